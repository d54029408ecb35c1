/*
 * Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration), which no
 * registry here serves. The only caller (HomeFragment) declares a field of this type and never
 * creates one, so this is an item decoration that draws nothing.
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.support.v7.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
}
