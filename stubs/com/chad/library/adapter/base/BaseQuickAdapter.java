/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), which no registry
 * here serves. A RecyclerView.Adapter over a List<T>: each row is inflated from the given layout
 * and bound through the subclass's convert(holder, item). Header views added with addHeaderView
 * sit together in one row at the top; a view given to setEmptyView is shown (below the headers)
 * while the list is empty.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_EMPTY = 0x10000222;

    /** The context of the RecyclerView, set when the first row is created. */
    protected Context mContext;

    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data != null ? data : new ArrayList<T>();
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    // Hooks for BaseSectionQuickAdapter: row type, layout and binding per item.

    int getDataItemType(T item) {
        return 0;
    }

    int getLayoutResId(int viewType) {
        return mLayoutResId;
    }

    void bindItem(K holder, T item) {
        convert(holder, item);
    }

    private int getHeaderCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean isShowingEmpty() {
        return mData.isEmpty() && mEmptyLayout != null && mEmptyLayout.getChildCount() > 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (isShowingEmpty() ? 1 : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        if (isShowingEmpty()) {
            return TYPE_EMPTY;
        }
        return getDataItemType(mData.get(position - getHeaderCount()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_HEADER || viewType == TYPE_EMPTY) {
            // A fresh row; onBindViewHolder moves the header (or empty) layout into it, so an old
            // row that is still animating out never shares its view with the new one.
            view = new FrameLayout(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewType == TYPE_HEADER ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutResId(viewType), parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_EMPTY) {
            FrameLayout row = (FrameLayout) holder.itemView;
            row.removeAllViews();
            row.addView(detach(type == TYPE_HEADER ? mHeaderLayout : mEmptyLayout));
            return;
        }
        bindItem(holder, mData.get(position - getHeaderCount()));
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** Accepted but not played: rows appear without an entry animation. */
    public void openLoadAnimation(int animationType) {
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        }
        boolean first = getHeaderCount() == 0;
        mHeaderLayout.addView(detach(header));
        if (first) {
            notifyItemInserted(0);
        }
    }

    public void removeAllHeaderView() {
        if (getHeaderCount() > 0) {
            mHeaderLayout.removeAllViews();
            notifyItemRemoved(0);
        }
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        notifyDataSetChanged();
    }

    /** Uses {@code data} itself as the adapter's list. */
    public void setNewData(@Nullable List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Copies {@code data} into the adapter's list in place of what it held. */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** Removes the item at {@code position} of the data list (headers not counted). */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderCount());
        notifyItemRangeChanged(position + getHeaderCount(), mData.size() - position);
    }
}
