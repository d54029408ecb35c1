/*
 * Shows a zoom-animated dialog at 85% of screen width that lists industry names as selectable
 * labels and reports a chosen name through a callback. The label text comes from static state
 * filled by setData. That call must therefore come before any instance builds its view, and every
 * instance shows the last list given. After onCreateView builds the content, setUiBeforShow
 * attaches the selection listener. The close icon dismisses the dialog.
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
import com.project.renrenlexiang.base.entity.main.mine.person.IndustryBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.widget.flowlayout.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class InDustryDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {

    private LabelsView lableTagList;
    private ImageView cicleIndustryClose;
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    /**
     * Static, so the beans and tags are shared by all instances rather than held per dialog.
     */
    private static List<IndustryBean> mBeans;
    private static List<String> mTagList;

    /**
     * Builds a new tag list from each bean's name, keeping the input order. Passing null throws
     * when the loop starts.
     */
    public static void setData(List<IndustryBean> beanList) {
        mBeans = beanList;
        mTagList = new ArrayList<>();
        for (IndustryBean bean : mBeans) {
            mTagList.add(bean.name);
        }
    }
    public InDustryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_dialog_industry, null);
        lableTagList = ViewFindUtils.find(inflate, R.id.lable_tag_list);
        // Takes whatever setData stored last. Calling setData after this point does not update
        // labels already on screen.
        lableTagList.setLabels(mTagList);
        cicleIndustryClose = ViewFindUtils.find(inflate, R.id.cicle_industry_close);
        cicleIndustryClose.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        lableTagList.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // The callback runs only when a label becomes selected, never on deselection. The
                // data object is converted with String.valueOf.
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
            case R.id.cicle_industry_close:
                // Requires an AppCompatActivity context for the cast. The dialog is not dismissed
                // while the activity is finishing.
                if (!((AppCompatActivity) mContext).isFinishing()) {
                    dismiss();
                }

                break;
        }
    }
}
