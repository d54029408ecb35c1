/*
 * Shows the "about us" page. On the first call to doBusiness it asks the shared CurrencyPresenter
 * for the about data, tagged with request code 1041, and shows a waiting dialog. onSuccess then
 * turns the returned object into an AboutMineBean, and renderData puts its logo image and HTML
 * text into the bound views. The title bar's left button closes the screen. A failure only
 * dismisses the dialog.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.about;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.mine.set.AboutMineBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;

/**
 * describe :
 * 个人中心模块  -----   关于我们
 */

@CreatePresenter(presenter = {


        CurrencyPresenter.class,


})
public class AboutMineActivity extends BaseActivity implements ICurrrencyView {
    // AboutMineActivity_ViewBinding assigns these fields directly from the layout ids, so they
    // must not be private.
    @BindView(R.id.about_title_layout)
    CommonTitleBar aboutTitleLayout;
    @BindView(R.id.about_display)
    ImageView aboutDisplay;
    @BindView(R.id.about_txt)
    TextView aboutTxt;
    //个人中心   关于我们
    private final int ABOUT_MINE_CODE=1041;

    private AboutMineBean mMineBean;

    @PresenterVariable
    CurrencyPresenter mPresenter;
    @Override
    protected int getContentView() {
        return R.layout.ac_about_mine;
    }

    @Override
    protected void initWindows() {

    }

    // Starts true and is cleared after the first request, so a repeated doBusiness does not resend
    // the request or reopen the dialog. The title bar listener is still set again each time.
    private  boolean isFirstEnter=true;
    @Override
    public void doBusiness() {
        if (isFirstEnter){
            requestData();
            isFirstEnter=false;
            showPleaseDialog();
        }

        initListener();
    }
    private void initListener(){
        aboutTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onSuccess(Object o, Object response, int maxid, int requestCode) {
        if (ABOUT_MINE_CODE==requestCode){
            dismissDialog();
            // Serialises the untyped response to JSON and parses it back, so the result becomes a
            // typed AboutMineBean whatever object the presenter handed over.
            mMineBean= JSONUtils.fromJson(JSONUtils.toJson(o),AboutMineBean.class);
        }
        renderData();
    }

    @Override
    public void onFailure(String msg) {
        dismissDialog();
    }
    private void requestData() {
        mPresenter.setCurrencyParms(true, false,"https://member.example/member/set/about", null,
                ABOUT_MINE_CODE, false,true);
    }
    private void renderData(){
        GlideImgManager.glideLoader(mActivity,mMineBean.logo,R.drawable.banner_empty,R.drawable.banner_empty,aboutDisplay);
        // content holds HTML markup, so it is rendered as styled text through Html.fromHtml rather
        // than shown raw.
        aboutTxt.setText(Html.fromHtml(mMineBean.content));
    }
}
