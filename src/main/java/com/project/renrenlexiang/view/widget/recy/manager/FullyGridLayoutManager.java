/*
 * Lays out RecyclerView items in a vertical grid of spanCount columns, relying entirely on
 * GridLayoutManager with nothing overridden or added.
 */
package com.project.renrenlexiang.view.widget.recy.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 纵向网格布局管理器：放在弹窗等容器中时，列表以 wrap_content 展开全部条目（RecyclerView 自动测量）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
