/*
 * Lays out RecyclerView items in one top-to-bottom column, with auto-measure switched on so the
 * list can size itself from its items.
 */
package com.project.renrenlexiang.view.widget.recy.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直列表布局：放在滚动容器里时按全部条目的高度测量
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        setAutoMeasureEnabled(true);
    }
}
