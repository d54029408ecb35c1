/* Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), which no registry here serves: an item that tells its row type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
