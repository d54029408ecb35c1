/*
 * A GridLayoutManager that only forwards its constructor arguments and adds no layout or measuring
 * logic of its own.
 */
package com.project.renrenlexiang.view.widget.recy;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器：放在滚动容器中时，列表以 wrap_content 展开全部条目（RecyclerView 自动测量）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
