/*
 * Shows a web page whose URL comes in the intent extra URL_KEY, hosted in a
 * ProgressWebViewFragment inside webview_container. doBusiness adds the fragment once, and key
 * presses go to the fragment first, then to the activity.
 */
package com.project.renrenlexiang.view.ui.activity.view.webview;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.BindView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.webview.AgentWebFragment;
import com.project.renrenlexiang.view.ui.fragment.view.webview.ProgressWebViewFragment;
import com.zhy.autolayout.AutoFrameLayout;

/***
 * @Use:通用网页加载 只能传入url进行网页加载（带进度条）
 */

public class CommonWebViewActivity extends BaseActivity {
    @BindView(R.id.webview_container)
    AutoFrameLayout webviewContainer;

    /**
     * Callers put the page URL under this key, as WelcomeActivity does for an ad link.
     */
    public static final String URL_KEY = "url_key";

    private AgentWebFragment mAgentWebFragment;
    private String urls;
    private FragmentManager mFragmentManager;
    private Bundle bd;

    @Override
    public void doBusiness() {
        urls = getIntent().getStringExtra(URL_KEY);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        bd=new Bundle();
        // The fragment gets the bundle before the URL is put into it. The URL is added before
        // commit, so it is in place before the transaction runs.
        mAgentWebFragment = ProgressWebViewFragment.getInstance(bd);
        mTransaction.add(R.id.webview_container, mAgentWebFragment, ProgressWebViewFragment.class.getName());
        bd.putString(URL_KEY, urls);
        mTransaction.commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment handles keys first, for example stepping back in web history. Only keys it
        // does not consume fall through to the activity's default handling.
        if (mAgentWebFragment != null) {
            if (mAgentWebFragment.onFragmentKeyDown(keyCode, event)) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_common_web;
    }

    @Override
    protected void initWindows() {

    }
}
