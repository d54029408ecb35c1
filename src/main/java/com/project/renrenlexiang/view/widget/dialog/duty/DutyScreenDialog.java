/*
 * Shows a list of tags as selectable labels and reports each newly selected tag to a caller-set
 * listener. A caller stores the tags with the static setData before the view is built.
 * onCreateView hands them to the LabelsView, and setUiBeforShow attaches the selection listener.
 * The tag list is static, so all instances share the latest list. The close icon dismisses the
 * dialog unless the activity is finishing.
 */
package com.project.renrenlexiang.view.widget.dialog.duty;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.widget.dialog.user.NikeNameDialog;
import com.project.renrenlexiang.view.widget.flowlayout.LabelsView;

import java.util.List;

/**
 * <b>描 述</b> 筛选器
 */

public class DutyScreenDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {

    private LabelsView lableTagList;
    private ImageView cicleClose;

    /**
     * Read only by onCreateView, so a later setData changes nothing for a dialog that is already
     * built.
     */
    private static List<String> mTagList;

    public static void setData(List<String> tagList) {
        mTagList = tagList;
    }

    /**
     * May stay null, in which case selections are simply not reported.
     */
    private ICallBackInfoLIstener mICallBackInfoLIstener ;

    public DutyScreenDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    public View onCreateView() {
        //设置 dialog宽度
        widthScale(0.85f);
        //设置 dialog显示动画
        showAnim(new ZoomInEnter());
        //设置 dialog消失动画
        dismissAnim(new ZoomOutExit());

        View inflate = View.inflate(mContext, R.layout.view_dialog_screen, null);
        cicleClose = ViewFindUtils.find(inflate, R.id.cicle_screen_close);
        lableTagList = ViewFindUtils.find(inflate, R.id.lable_tag_list);
        lableTagList.setLabels(mTagList);

        cicleClose.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        lableTagList.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Deselection events are ignored, and the dialog stays open after a pick.
                // String.valueOf turns a null data value into the text "null".
                if (isSelect) {
                    if (mICallBackInfoLIstener != null) {
                        mICallBackInfoLIstener.callBackInfoListener(String.valueOf(data));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cicle_screen_close:
                // Needs mContext to be an AppCompatActivity, or the cast throws.
                if (((AppCompatActivity)mContext).isFinishing()){
                    return;
                }
                dismiss();
                break;
        }
    }

    public void setOnCallBackListener(ICallBackInfoLIstener iCallBackInfoLIstener) {

        this.mICallBackInfoLIstener = iCallBackInfoLIstener;
    }
}
