/*
 * A FlycoDialog BaseDialog that shows DutyTagBean tags in a three-column grid. Position 0 is an
 * exclusive choice, while the other positions can be selected together. Tag data comes from the
 * static setData, which must run before the view is created. The selection lives in the static map
 * DutyTagAdapter.isSelected, which the adapter shares. On submit, the selected tag ids are joined
 * by StringUtils.listToString and sent to the ICallBackInfoLIstener. The selected positions are
 * kept in the static mOldList so the next dialog instance can restore them.
 */
package com.project.renrenlexiang.view.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.duty.DutyTagBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIsteners;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.adapter.ftagment.duty.DutyTagAdapter;
import com.project.renrenlexiang.view.widget.dialog.user.NikeNameDialog;
import com.project.renrenlexiang.view.widget.recy.manager.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DutyTagsDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {
    /**
     * Static, so every instance shares the last list passed to setData.
     */
    private static List<DutyTagBean> mTagList;
    private Context mContext;
    private ImageView cicleClose;
    private RecyclerView mRecyclerView;
    private TextView editorSubmit;
    private DutyTagAdapter mAdapter;
    /**
     * Positions selected at the last submit. Static so that a new dialog instance can restore
     * them.
     */
    private static List<Integer> mOldList = new ArrayList<>();
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    /**
     * Tag ids collected on each submit, held per instance.
     */
    private List<Integer> mPosition;

    public static void setData(List<DutyTagBean> mTagList) {
        DutyTagsDialog.mTagList = mTagList;
    }

    public DutyTagsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        mPosition = new ArrayList<>();
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_dialog_layout, null);
        cicleClose = ViewFindUtils.find(inflate, R.id.cicle_screen_close);
        mRecyclerView = ViewFindUtils.find(inflate, R.id.tag_recy);
        editorSubmit = ViewFindUtils.find(inflate, R.id.editor_submit);
        cicleClose.setOnClickListener(this);
        editorSubmit.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3));
        mAdapter = new DutyTagAdapter(mTagList);
        mRecyclerView.setAdapter(mAdapter);
        // restore the previously submitted selection
        if (mOldList.size() > 0) {
            // Position 0 is cleared before the saved positions are marked true, so the exclusive
            // first tag is off unless it was saved itself. Entries not in mOldList keep whatever
            // isSelected already held.
            DutyTagAdapter.isSelected.put(0, false);
            for (int i = 0; i < mOldList.size(); i++) {
                DutyTagAdapter.isSelected.put(mOldList.get(i), true);
            }
        }
        mAdapter.notifyDataSetChanged();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mAdapter.setOnItemClickLitener(new ICallBackInfoLIsteners() {
            @Override
            public void callBackInfoListener(int position, String text) {
                // Click rules: tapping an unselected position 0 selects it and clears every other
                // entry. Tapping another unselected position clears 0 and selects that one.
                // Tapping any selected position unselects only that one. For example, with 2 and 4
                // selected, tapping 0 leaves only 0, and tapping 4 leaves only 2.
                if (!DutyTagAdapter.isSelected.get(position)) {
                    if (position == 0) {
                        // Walks indices 0 to size-1 of isSelected, setting index 0 true and all
                        // the others false.
                        for (int i = 0; i < DutyTagAdapter.isSelected.size(); i++) {
                            if (i == 0) {
                                DutyTagAdapter.isSelected.put(i, true);
                            } else {
                                DutyTagAdapter.isSelected.put(i, false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        DutyTagAdapter.isSelected.put(0, false);
                        DutyTagAdapter.isSelected.put(position, true);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    DutyTagAdapter.isSelected.put(position, false);
                    // Only the changed cell is refreshed, because no other entry changes when a
                    // tag is unselected.
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cicle_screen_close:
                // mContext must be an AppCompatActivity; the dialog is closed only while that
                // activity is not finishing.
                if (!((AppCompatActivity) mContext).isFinishing()) {
                    dismiss();
                }
                break;
            case R.id.editor_submit:
                try {
                    // mOldList and mPosition are rebuilt from the current selection.
                    if (mOldList.size() > 0) {
                        mOldList.clear();
                    }
                    mPosition.clear();
                    // Index i of isSelected is read as index i of mTagList. For example,
                    // selections at 1 and 3 send the ids of mTagList.get(1) and mTagList.get(3)
                    // and save [1, 3] for restoring. The dialog stays open after submit.
                    for (int i = 0; i < DutyTagAdapter.isSelected.size(); i++) {
                        if (DutyTagAdapter.isSelected.get(i)) {
                            mPosition.add(Integer.valueOf(mTagList.get(i).id));
                            mOldList.add(i);
                        }
                    }
                    // The listener must be set through setOnCallBackListener first; otherwise the
                    // NullPointerException is caught below and only printed. The same happens when
                    // an id is not numeric and Integer.valueOf throws.
                    mICallBackInfoLIstener.callBackInfoListener(StringUtils.listToString(mPosition, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void setOnCallBackListener(ICallBackInfoLIstener mICallBackInfoLIstener) {
        this.mICallBackInfoLIstener = mICallBackInfoLIstener;
    }
}
