/*
 * Shows one announcement. doBusiness reads the news id from the intent, configures the WebView,
 * then asks CurrencyPresenter for the item while a wait dialog shows. onSuccess parses the reply
 * into NewsMsgDeatilsBean when the request code matches, and renderData puts the title and time
 * into text views and the HTML body into the WebView. The settings step runs before the request,
 * so the WebView is configured before any content can arrive.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.home.NewsMsgDeatilsBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
@CreatePresenter(presenter = {CurrencyPresenter.class})
public class NewsMsgDeatilsActivity extends BaseActivity implements ICurrrencyView {

    // Intent key under which callers pass the news id as an int.
    public final static String NEW_ID = "new_id";
    @BindView(R.id.msg_title_layout)
    CommonTitleBar msgTitleLayout;
    @BindView(R.id.msg_news_title)
    TextView msgNewsTitle;
    @BindView(R.id.msg_news_times)
    TextView msgNewsTimes;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    @BindView(R.id.html_web)
    WebView htmlWeb;
    @PresenterVariable
    CurrencyPresenter mPresenter;
    private int newsId;
    private Map<String, String> mParms;
    // Request code compared in onSuccess to recognise this screen's reply.
    private final int NEWS_DEATILS_CODE = 1085;
    private NewsMsgDeatilsBean mDeatilsBean;
    private WebSettings mSettings;

    @Override
    protected int getContentView() {
        return R.layout.ac_news_msg_deatils;
    }

    @Override
    protected void initWindows() {

    }


    @Override
    public void doBusiness() {
        // Without the extra the id defaults to -1, and requestData still sends it, as "-1".
        newsId = getIntent().getIntExtra(NEW_ID,-1);
        // Created here because requestData only adds to this map.
        mParms = new HashMap<>();
        initSettings();
        requestData();
        initLIstener();
    }

    private void initLIstener() {
        msgTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 2 closes the page
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    private void requestData() {
        showPleaseDialog();
        mParms.put("id", String.valueOf(newsId));
        mPresenter.setCurrencyParms(true,false, "http://member-api.example/index/news/annountInfo",mParms,NEWS_DEATILS_CODE,false,true);
    }

    @Override
    public void onSuccess(Object result, Object extra, int maxid, int requestCode) {
        dismissDialog();
        if (NEWS_DEATILS_CODE == requestCode) {
            // Round-trips the result through JSON to get the typed bean.
            mDeatilsBean = JSONUtils.fromJson(JSONUtils.toJson(result), NewsMsgDeatilsBean.class);
        }
        // Called on every success, whether or not the code matched.
        renderData();
    }

    @Override
    public void onFailure(String message) {
        dismissDialog();
    }

    private void renderData() {
        // String.replace rewrites every <img tag, so <img src="a.png"> is loaded as <img
        // width="100%" src="a.png">, and the page is loaded with no base URL. A null bean or null
        // content throws; the exception is only printed, and the page stays without a body.
        try {
            msgNewsTitle.setText(mDeatilsBean.title);
            msgNewsTimes.setText(mDeatilsBean.create_time);
            //字符串中的img 标签加宽100%（即填满webview）
            htmlWeb.loadDataWithBaseURL(null, mDeatilsBean.content.replace("<img", "<img width=\"100%\""), "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The settings object is fetched once and changed in place, so everything set below applies to
    // later loads in this WebView.
    private void initSettings() {
        mSettings = htmlWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);                //支持js
        mSettings.setBlockNetworkImage(false);                //不阻止加载网络图片
        // Lets page scripts use DOM storage.
        mSettings.setDomStorageEnabled(true);
        mSettings.setLoadWithOverviewMode(true);            // 缩放至屏幕的大小

        mSettings.setSupportZoom(true);                     //支持缩放，默认为true。是下面那个的前提。
        mSettings.setBuiltInZoomControls(true);             //设置内置的缩放控件。若为false，则该WebView不可缩放
        // A wide viewport together with overview mode lets a page wider than the view be scaled
        // down to fit.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDisplayZoomControls(false);            //隐藏原生的缩放控件

        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);   //支持通过JS打开新窗口
        // SINGLE_COLUMN lays content out in one column that fits the view's width.
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        //setUseWideViewPort方法设置webview推荐使用的窗口，使html界面自适应屏幕
        //网页内容的宽度是否可大于WebView控件的宽度
        mSettings.setUseWideViewPort(true);
        //是否使用overview mode加载页面，若网页的宽度超过WebView控件，则以概览的模式呈现页面
        mSettings.setLoadWithOverviewMode(true);

        // setMixedContentMode exists only from Lollipop onward, hence the SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

}
