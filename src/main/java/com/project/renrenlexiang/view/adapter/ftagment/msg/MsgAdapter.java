/*
 * Lists question rows. Tapping a question opens a ShowMsgDialog with that item's answer.
 */
package com.project.renrenlexiang.view.adapter.ftagment.msg;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.msg.MsgBean;
import com.project.renrenlexiang.view.widget.dialog.ShowMsgDialog;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgBean.DataBean, BaseViewHolder>{

    private Context mContext;
    public MsgAdapter(Context context, @Nullable List<MsgBean.DataBean> data) {
        super(R.layout.ad_msg, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgBean.DataBean item) {
        helper.setText(R.id.msg_title,item.question);
        // The listener is set again on each bind, so a recycled row shows the answer of its
        // current item.
        helper.getView(R.id.msg_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is passed through a static call, made before the dialog is
                // constructed.
                ShowMsgDialog.setContent(item.answer);
                ShowMsgDialog showMsgDialog = new ShowMsgDialog(mContext);
                // mContext must be an AppCompatActivity, or this cast throws on click. The dialog
                // is not shown while the activity is finishing.
                if(!((AppCompatActivity) mContext).isFinishing()){
                    showMsgDialog.show();
                }
            }
        });
    }
}
