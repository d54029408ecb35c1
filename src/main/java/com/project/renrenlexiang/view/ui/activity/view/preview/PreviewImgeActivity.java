/*
 * Shows a swipeable full-screen preview of the image strings passed in the "list" extra, opening
 * at the page given by the "index" extra.
 */
package com.project.renrenlexiang.view.ui.activity.view.preview;

import butterknife.BindView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.view.adapter.activity.main.duty.PreviewPagerAdapter;
import com.project.renrenlexiang.view.widget.pager.PhotoViewPager;

import java.util.List;

public class PreviewImgeActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.ac_preview_imge;
    }

    @Override
    protected void initWindows() {

    }

    @BindView(R.id.preview_pager)
    PhotoViewPager previewPager;
    private PreviewPagerAdapter mAdapter;
    private int currentPostion;
    private List<String> mDataList;
    @Override
    public void doBusiness() {
        mDataList = getIntent().getStringArrayListExtra("list");
        // Falls back to -1 when the intent carries no index.
        currentPostion = getIntent().getIntExtra("index",-1);
        mAdapter = new PreviewPagerAdapter(mActivity,mDataList,currentPostion);
        previewPager.setAdapter(mAdapter);
        previewPager.setCurrentItem(currentPostion);
        // A page limit equal to the list size keeps every page alive once loaded, so swiping back
        // never reloads. This needs the "list" extra, since a null list would throw here.
        previewPager.setOffscreenPageLimit(mDataList.size());
    }
}
