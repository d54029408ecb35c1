/*
 * Generic item click callback that carries the view, the item and its position; it is marked
 * deprecated.
 */
package com.project.renrenlexiang.view.ui.fragment.view.home;

import android.view.View;

@Deprecated
public interface OnItemClickListener<T> {

    void onItemClick(View view, T t, int position);
}
