/*
 * A ViewFlipper with only a constructor, plus a generic adapter type that holds an item list and
 * declares how views for bulletin items are created and bound.
 */
package com.project.renrenlexiang.view.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 公告轮播视图，条目由 {@link BulletinViewadapter} 提供
 */
public class BulletinView extends ViewFlipper {

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 公告条目适配器
     */
    public abstract static class BulletinViewadapter<T> {

        private final List<T> mData;

        /**
         * Stores the given list itself, and getData returns that same list, so later changes to it
         * show through the adapter.
         */
        public BulletinViewadapter(List<T> data) {
            mData = data;
        }

        public List<T> getData() {
            return mData;
        }

        /**
         * The count is left to the subclass and is not tied to mData's size here.
         */
        public abstract int getItemCount();

        public abstract View onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

        public abstract View onBindViewHolder(View view, int position, T item);
    }
}
