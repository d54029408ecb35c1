/*
 * Shows a zoom-animated dialog at 85% of screen width that lists education names as selectable
 * labels and reports a chosen name through a callback. The names come from static state that
 * setData fills. setData must therefore run before any instance builds its view, and every
 * instance shows the last list passed in. The base dialog builds the content in onCreateView and
 * then wires the selection listener in setUiBeforShow. The close icon dismisses the dialog.
 */
package com.project.renrenlexiang.view.widget.dialog.user;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.person.EduCationBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.widget.flowlayout.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class EducationDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {
    private LabelsView lableTagList;
    private ImageView cirleClose;
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    /**
     * Static, so this list is shared by every instance and outlives any single dialog.
     */
    private static List<EduCationBean> mBeans;
    private static List<String> mTagList;

    /**
     * Copies each bean's name, in order, into a fresh tag list. A null list throws as soon as the
     * loop iterates it.
     */
    public static void setData(List<EduCationBean> beanList) {
        mBeans = beanList;
        mTagList = new ArrayList<>();
        for (EduCationBean bean : mBeans) {
            mTagList.add(bean.name);
        }
    }

    public EducationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_dialog_education, null);
        lableTagList = ViewFindUtils.find(inflate, R.id.lable_tag_list);
        cirleClose = ViewFindUtils.find(inflate, R.id.cicle_education_close);
        // Reads the static list filled by setData, so a later call to setData does not change
        // labels that are already shown.
        lableTagList.setLabels(mTagList);
        cirleClose.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        lableTagList.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Only a selection fires the callback, and deselecting a label reports nothing.
                // The label's data is turned into text with String.valueOf before it is passed on.
                if (isSelect) {
                    if (mICallBackInfoLIstener != null) {
                        mICallBackInfoLIstener.callBackInfoListener(String.valueOf(data));
                    }
                }
            }
        });
    }

    public void setOnCallBackListener(ICallBackInfoLIstener iCallBackInfoLIstener) {
        this.mICallBackInfoLIstener = iCallBackInfoLIstener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cicle_education_close:
                // The context must be an AppCompatActivity or this cast throws. Dismiss is skipped
                // while the activity is finishing.
                if (!((AppCompatActivity) mContext).isFinishing()) {
                    dismiss();
                }

                break;
        }
    }
}
