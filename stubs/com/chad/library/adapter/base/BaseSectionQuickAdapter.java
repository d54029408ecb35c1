/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), which no registry
 * here serves: a BaseQuickAdapter whose items are section headers (inflated from sectionHeadResId
 * and bound by convertHead) or content rows (layoutResId, bound by convert).
 */
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private static final int TYPE_SECTION_HEADER = 1;

    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(@LayoutRes int layoutResId, @LayoutRes int sectionHeadResId,
                                   @Nullable List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    /** Binds a section header item to its row. */
    protected abstract void convertHead(K helper, T item);

    @Override
    int getDataItemType(T item) {
        return item.isHeader ? TYPE_SECTION_HEADER : 0;
    }

    @Override
    int getLayoutResId(int viewType) {
        return viewType == TYPE_SECTION_HEADER ? mSectionHeadResId : super.getLayoutResId(viewType);
    }

    @Override
    void bindItem(K holder, T item) {
        if (item.isHeader) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }
}
