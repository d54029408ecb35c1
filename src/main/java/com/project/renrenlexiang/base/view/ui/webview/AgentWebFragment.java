/*
 * Builds its layout in code: a WebView filling a FrameLayout with a 3 dp horizontal progress bar
 * over its top edge. onViewCreated enables JavaScript and DOM storage, keeps navigation inside the
 * WebView, ties the bar to load progress and then loads the address from the arguments.
 */
package com.project.renrenlexiang.base.view.ui.webview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.project.renrenlexiang.base.interfaces.webview.IFragmentKeyDown;

/**
 * 带顶部进度条的网页Fragment，加载参数 "url_key" 指定的地址；返回键先在网页内后退
 */
public class AgentWebFragment extends Fragment implements IFragmentKeyDown {
    public static final String URL_KEY = "url_key";

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        mWebView = new WebView(getContext());
        // Added first, so the progress bar added next is drawn above the page.
        root.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // 3 dp in pixels, e.g. 9 px at density 3.0.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        root.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Hidden at 100 and shown again when a new load reports less.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With no arguments or no url, nothing loads and the page stays blank.
        String url = getArguments() == null ? null : getArguments().getString(URL_KEY);
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // True only when a step back in the page history was taken; false leaves the key to the
        // caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        mWebView.destroy();
        super.onDestroyView();
    }
}
