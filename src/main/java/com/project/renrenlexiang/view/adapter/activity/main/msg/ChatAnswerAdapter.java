/*
 * Renders each question/answer pair of a chat entry as one ad_chat_answer row, and ChatAdapter
 * uses it as the nested list inside a chat row. The constructor's type argument plays no part in
 * layout choice: every row uses the same layout.
 */
package com.project.renrenlexiang.view.adapter.activity.main.msg;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.msg.MsgHistoryBean;

import java.util.List;

public class ChatAnswerAdapter extends BaseQuickAdapter<MsgHistoryBean.QuestionBean,BaseViewHolder> {
    public ChatAnswerAdapter(int type, @Nullable List<MsgHistoryBean.QuestionBean> data) {
        super(R.layout.ad_chat_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgHistoryBean.QuestionBean item) {
        // Chained setText puts the question into question_title and the answer into
        // answer_content.
        helper.setText(R.id.question_title,item.question)
                .setText(R.id.answer_content,item.answer);
    }



}
