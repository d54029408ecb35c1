package com.project.renrenlexiang.base.view.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items. Subclasses create the holders and bind them in
 * {@link #mBindViewHolder}.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Context mContext;
    private final List<T> mData = new ArrayList<>();

    /** @param data the first items, may be null */
    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        if (data != null) {
            mData.addAll(data);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public T getItemBean(int position) {
        return mData.get(position);
    }

    /** Replaces all items (null clears the list). */
    public void update(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends one item at the end. */
    public void addItem(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        mBindViewHolder(holder, position);
    }

    public abstract void mBindViewHolder(VH holder, int position);
}
