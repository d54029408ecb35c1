/*
 * Shows RecyclerSectionItem data. Header items use the section head layout and other items use the
 * item layout, both passed in by the caller. Both kinds of row display the item's header field:
 * heads put it into test_title and items into test_titles.
 */
package com.project.renrenlexiang.view.adapter.ftagment.home;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.home.RecyclerSectionItem;

import java.util.List;

public class SectionQuickAdapter extends BaseSectionQuickAdapter<RecyclerSectionItem, BaseViewHolder> {


    public SectionQuickAdapter(int layoutResId, int sectionHeadResId, List<RecyclerSectionItem> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, RecyclerSectionItem item) {
        helper.setText(R.id.test_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecyclerSectionItem item) {
        helper.setText(R.id.test_titles, item.header);
    }
}
