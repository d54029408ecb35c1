/*
 * Binds task-detail image groups. Each outer row shows an optional title over a nested grid of
 * image URLs. The mType value given at construction sets several things for every row: 3 columns
 * and fixed 100dp cells when it is 0, or 1 column with wrap-content height and adjusted bounds
 * otherwise, plus which GlideImgManager loader runs. The inner ImgeAdapter is a non-static class
 * and reads the outer mContext and mType. A tap on an image goes back through the outer
 * openPreview, which starts PreviewImgeActivity with the group's whole list and the tapped index.
 */
package com.project.renrenlexiang.view.adapter.activity.main.duty;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.duty.DutyDeatilsDiplayBean;
import com.project.renrenlexiang.utils.screen.DensityUtils;
import com.project.renrenlexiang.view.ui.activity.view.preview.PreviewImgeActivity;
import com.project.renrenlexiang.view.widget.recy.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情的图片展示：每组一个标题和一组图片。
 * type 0：三列缩略图；type 1：整宽大图。点击图片进入图片预览
 */
public class DutyDeatilsDisplayAdapter extends RecyclerView.Adapter<DutyDeatilsDisplayAdapter.DisplayHolder> {

    private Context mContext;
    private List<DutyDeatilsDiplayBean> mList;
    /**
     * 0 selects the thumbnail grid. Any other value behaves like type 1.
     */
    private int mType;

    public DutyDeatilsDisplayAdapter(Context context, List<DutyDeatilsDiplayBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.mType = type;
    }

    @NonNull
    @Override
    public DisplayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ad_duty_deatils_display, parent, false);
        return new DisplayHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayHolder holder, int position) {
        DutyDeatilsDiplayBean bean = mList.get(position);
        // Holders are recycled, so the else branch has to set VISIBLE again. Otherwise a row
        // reused from a group with no title would keep its title hidden.
        if (bean.title == null || bean.title.isEmpty()) {
            holder.displayTitle.setVisibility(View.GONE);
        } else {
            holder.displayTitle.setVisibility(View.VISIBLE);
            holder.displayTitle.setText(bean.title);
        }
        // A new layout manager and a new ImgeAdapter are made on every bind, so a recycled row
        // never shows images from the group it held before.
        holder.displayImgeRecy.setLayoutManager(new FullyGridLayoutManager(mContext,
                mType == 0 ? 3 : 1, GridLayoutManager.VERTICAL, false));
        // The inner grid does not take part in nested scrolling, so scrolling is left to the outer
        // list.
        holder.displayImgeRecy.setNestedScrollingEnabled(false);
        // A null image list becomes an empty list, so ImgeAdapter never holds null and its
        // getItemCount is safe to call.
        holder.displayImgeRecy.setAdapter(new ImgeAdapter(bean.imgeList == null
                ? new ArrayList<String>() : bean.imgeList));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * The list is copied into an ArrayList because putStringArrayListExtra takes only that type.
     * The preview screen is handed the whole group under "list" and the tapped position under
     * "index".
     */
    private void openPreview(List<String> imges, int index) {
        Intent intent = new Intent(mContext, PreviewImgeActivity.class);
        intent.putStringArrayListExtra("list", new ArrayList<>(imges));
        intent.putExtra("index", index);
        mContext.startActivity(intent);
    }

    static class DisplayHolder extends RecyclerView.ViewHolder {
        TextView displayTitle;
        RecyclerView displayImgeRecy;

        DisplayHolder(View itemView) {
            super(itemView);
            displayTitle = itemView.findViewById(R.id.display_title);
            displayImgeRecy = itemView.findViewById(R.id.display_imge_recy);
        }
    }

    /**
     * 一组图片
     */
    private class ImgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> mImges;

        ImgeAdapter(List<String> imges) {
            this.mImges = imges;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is a bare ImageView built in code. It has 4dp margins on every side, so
            // two neighbouring images sit 8dp apart.
            ImageView imageView = new ImageView(mContext);
            int space = DensityUtils.dp2px(mContext, 4);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mType == 0 ? DensityUtils.dp2px(mContext, 100) : ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(space, space, space, space);
            imageView.setLayoutParams(params);
            // With adjustViewBounds on, a full-width type 1 image keeps its aspect ratio under
            // wrap-content height. Type 0 cells stay at a fixed 100dp.
            imageView.setAdjustViewBounds(mType != 0);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder makes the item view itself the ImageView.
            ImageView imageView = (ImageView) holder.itemView;
            if (mType == 0) {
                GlideImgManager.glideLoader(mContext, mImges.get(position),
                        R.drawable.banner_empty, R.drawable.banner_empty, imageView);
            } else {
                GlideImgManager.glideLoaderFix(mContext, mImges.get(position),
                        R.drawable.banner_empty, R.drawable.banner_empty, imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind, so
                    // it reflects the holder's current place in the adapter.
                    openPreview(mImges, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mImges.size();
        }
    }
}
