/*
 * An image view that keeps a liked flag and shows the matching drawable; the constructor starts it
 * unliked, and the nested interface is the callback ThumbUpView fires after a tap.
 */
package com.project.renrenlexiang.view.widget.thumb;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.project.renrenlexiang.R;

/**
 * 点赞图标：已赞与未赞两种图
 */
public class ThumbView extends AppCompatImageView {

    private boolean isThumbUp;

    public ThumbView(Context context) {
        super(context);
        setThumbUp(false);
    }

    public boolean isThumbUp() {
        return isThumbUp;
    }

    public void setThumbUp(boolean thumbUp) {
        isThumbUp = thumbUp;
        setImageResource(thumbUp ? R.drawable.ic_thumb_up : R.drawable.ic_thumb_normal);
    }

    /**
     * 点赞、取消点赞完成的回调
     */
    public interface ThumbUpClickListener {
        void thumbUpFinish();

        void thumbDownFinish();
    }
}
