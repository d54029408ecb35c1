/*
 * Shows task tags. Each tag's selected look comes from the static isSelected map, keyed by
 * position. That map is shared by every instance and by any other code that uses the class. The
 * adapter only resets the map in its constructor and reads it in onBindViewHolder. A click does
 * not change selection: it passes the position and tag name to the listener. The listener has to
 * update isSelected and notify the adapter before the look changes.
 */
package com.project.renrenlexiang.view.adapter.ftagment.duty;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.duty.DutyTagBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIsteners;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务标签（多选）：选中状态按位置存于 isSelected，点击时回调 (位置, 标签名)
 */
public class DutyTagAdapter extends RecyclerView.Adapter<DutyTagAdapter.TagHolder> {

    /**
     * 各位置是否选中；新建适配器时只选中第 0 个（“全部”）
     */
    public static Map<Integer, Boolean> isSelected = new HashMap<>();

    private List<DutyTagBean> mList;
    private ICallBackInfoLIsteners mListener;

    public DutyTagAdapter(List<DutyTagBean> list) {
        this.mList = list;
        // The map is cleared first so entries from an earlier, longer list do not stay behind.
        // With four tags the result is {0: true, 1: false, 2: false, 3: false}.
        isSelected.clear();
        for (int i = 0; i < getItemCount(); i++) {
            isSelected.put(i, i == 0);
        }
    }

    public void setOnItemClickLitener(ICallBackInfoLIsteners listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_duty_tag, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TagHolder holder, int position) {
        final DutyTagBean bean = mList.get(position);
        // Boolean.TRUE.equals treats a missing or null entry as unselected, for example a position
        // added after the constructor ran.
        boolean selected = Boolean.TRUE.equals(isSelected.get(position));
        holder.tagName.setText(bean.name);
        holder.tagName.setSelected(selected);
        holder.tagName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                selected ? R.color.white : R.color.mine_txt2));
        // Selected tags use the main colour resource. Unselected tags use a fixed light-grey ARGB
        // constant, not a resource.
        holder.tagName.setBackgroundColor(selected
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.main_colors) : 0xFFF2F2F2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The bean is captured at bind time, while the position is read at click time.
                    mListener.callBackInfoListener(holder.getAdapterPosition(), bean.name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TextView tagName;

        TagHolder(View itemView) {
            super(itemView);
            tagName = itemView.findViewById(R.id.duty_tag_name);
        }
    }
}
