/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves. Video
 * playback is a device feature, so this player only shows its visible parts: the thumbnail view
 * given, a title line and a back button. It plays nothing.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final FrameLayout mThumbContainer;
    private final TextView mTitleTextView;
    private final ImageView mBackButton;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        topBar.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(0xFFFFFFFF);
        topBar.addView(mTitleTextView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Shows view (e.g. a frame of the video) in the player area, replacing any earlier one. */
    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        mThumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /**
     * Takes the video to show: the title goes on the title line. url and cacheWithPlay are
     * accepted for the caller's sake; nothing is played here.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mTitleTextView.setText(title);
    }
}
