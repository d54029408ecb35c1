/*
 * Web page fragment whose behaviour comes from AgentWebFragment. It adds only a factory that
 * attaches the caller's bundle as arguments and returns the fragment typed as the base class.
 */
package com.project.renrenlexiang.view.ui.fragment.view.webview;

import android.os.Bundle;

import com.project.renrenlexiang.base.view.ui.webview.AgentWebFragment;

/**
 * 通用网页Fragment（带进度条），地址由参数 "url_key" 给出
 */
public class ProgressWebViewFragment extends AgentWebFragment {

    /**
     * 保留传入的Bundle本身，调用方可以在这之后再放入地址
     */
    public static AgentWebFragment getInstance(Bundle bundle) {
        ProgressWebViewFragment fragment = new ProgressWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
