/*
 * Shows a grid of picked media thumbnails, up to selectMax, with an add cell after the last item
 * while there is room. setList and getList share the list by reference, so the caller and this
 * adapter see the same removals. getItemCount, getItemViewType and isShowAddItem together decide
 * whether the extra last position is the add cell. Tapping the add cell calls the add-picture
 * listener, and tapping a picture's layout removes that picture in place with item animations. An
 * optional item listener receives taps on the pictures.
 */
package com.project.renrenlexiang.view.adapter.activity.main.mine.set;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DisplayAdapter extends RecyclerView.Adapter<DisplayAdapter.DisPlayHolder> {

    /**
     * View type of the add cell, which always sits at the position just past the last picture.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once the list reaches this size, the add cell is no longer counted.
     */
    private int selectMax = 9;
    protected OnItemClickListener mItemClickListener;
    private onAddPicClickListener mOnAddPicClickListener;


    /**
     * The add-picture listener is called on every add cell tap without a null check, so it must be
     * supplied here.
     */
    public DisplayAdapter(Context mContext, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }


    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Stores the caller's list itself, so later changes from either side are shared; call
     * changData or another notify method afterwards to redraw.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With selectMax at 9, three pictures give four cells and nine pictures give nine cells
        // with no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public DisPlayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; onBindViewHolder then switches each cell
        // between add cell and picture.
        View view = mInflater.inflate(R.layout.ad_display, parent, false);
        return new DisPlayHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DisPlayHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add image is loaded through Glide from an android.resource URI built with the
            // app's package name, with banner_empty as both placeholder and error image.
            String addmipmap = "android.resource://" + UIUtils.getPackageName() + "/mipmap/2131230810";
            GlideImgManager.glideLoader(mContext, addmipmap, R.drawable.banner_empty, R.drawable.banner_empty, holder.displayImge);
            holder.displayImge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // Hiding the layout means the add cell cannot be used for removal; INVISIBLE keeps its
            // space, so all cells stay the same size.
            holder.displayLayout.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is restored here because a recycled holder may last have been an add
            // cell.
            holder.displayLayout.setVisibility(View.VISIBLE);
            holder.displayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, because the bound position goes stale
                    // after earlier removals. NO_POSITION means the holder is in the middle of a
                    // change, so the tap is ignored.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // A full grid had no add cell; it comes back at the end.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // Rebinds the cells from the removed index on, so their positions match
                        // the shorter list. For example, removing index 2 of 5 leaves 4 pictures
                        // and refreshes 4 cells starting at 2.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });

            LocalMedia media = list.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // A cut-only image uses the cut path, any compressed image uses the compressed path,
            // and everything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // Logs the compressed file size in whole kilobytes by integer division; for
                // example, 20480 bytes logs as 20k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            // Audio items get a fixed placeholder because there is no image to load; other media
            // go through Glide with the extra arguments 1 and 6.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.displayImge.setImageResource(R.drawable.audio_placeholder);
            } else {
                GlideImgManager.glideLoader(mContext, path, R.drawable.banner_empty, R.drawable.banner_empty, holder.displayImge, 1, 6);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Attached only if an item listener is registered at the time this row is bound;
                // the position passed to it is read at tap time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, view);
                    }
                });
            }
        }
    }

    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // True only at the index equal to the picture count, one past the last picture.
        // getItemCount includes that index only while the count is below selectMax.
        return position == size;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    /**
     * Returns the live list rather than a copy, so the caller sees deletions made by taps.
     */
    public List<LocalMedia> getList() {
        return list;
    }

    /**
     * Looks up the views of ad_display once per holder, so binding does not search the view tree
     * again.
     */
    class DisPlayHolder extends RecyclerView.ViewHolder {
        public ImageView displayImge;
        public ImageView displayDelete;
        public AutoLinearLayout displayLayout;

        public DisPlayHolder(View itemView) {
            super(itemView);
            displayImge = (ImageView) ViewFindUtils.find(itemView, R.id.display_imge);
            displayDelete = (ImageView) ViewFindUtils.find(itemView, R.id.display_delete);
            displayLayout = (AutoLinearLayout) ViewFindUtils.find(itemView, R.id.display_layout);
        }
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * 添加图片点击监听
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Redraws every cell; use it after the list is replaced or changed outside the adapter.
     */
    public void changData() {
        notifyDataSetChanged();
    }
}
