/*
 * Binds chat history entries into a list where each row shows the user's question in the right
 * bubble and an answer on the left. A row whose is_answer is not 1 and whose data list is
 * non-empty also shows a nested list of question/answer pairs through ChatAnswerAdapter. For those
 * rows, every bind reads the user's avatar URL from ACache under "user_imge" and loads it into
 * chatToImge with GlideImgManager. The view holder finds each view once, and mBindViewHolder only
 * switches visibility and text on them.
 */
package com.project.renrenlexiang.view.adapter.activity.main.msg;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.msg.MsgHistoryBean;
import com.project.renrenlexiang.base.view.ui.adapter.BaseRecyclerAdapter;
import com.project.renrenlexiang.utils.cache.ACache;

import java.util.List;

public class ChatAdapter extends BaseRecyclerAdapter<MsgHistoryBean,RecyclerView.ViewHolder> {
    /**
     * Holds only the nested adapter created by the latest bind, because each unanswered row with
     * data gets a new ChatAnswerAdapter.
     */
    private ChatAnswerAdapter mAdapter;
    private String kfImge = "";
    /**
     * Reread from the cache on every bind, so a changed avatar shows the next time a row binds.
     */
    private String headUrs;
    /**
     * Kept for the cache lookup, the nested layout manager and Glide loading.
     */
    private Context mContext;

    public ChatAdapter(Context mContext) {
        // Starts with no list; the base class receives null.
        this(mContext,null);
    }

    public ChatAdapter(Context mContext, List<MsgHistoryBean> mData) {
        super(mContext, mData);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself and rejects views
        // that already have a parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_chat,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void mBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        headUrs = ACache.get(mContext).getAsString("user_imge");
        MsgHistoryBean itemBean = getItemBean(position);
        // The cast holds because onCreateViewHolder never returns any type but MyViewHolder.
        MyViewHolder leftHolder = (MyViewHolder) holder;
        // An answered row shows both bubbles and hides the nested list and titles.
        if (itemBean.is_answer == 1){
            leftHolder.chatTitles.setVisibility(View.GONE);
            leftHolder.leftMsgRecy.setVisibility(View.GONE);
            leftHolder.leftMsgLayout.setVisibility(View.VISIBLE);
            leftHolder.leftTxtContent.setText(itemBean.answer_content);
            leftHolder.rightMsgLayout.setVisibility(View.VISIBLE);
            leftHolder.rightTxtContent.setText(itemBean.question_content);
        }else{
            // Unanswered rows show the question bubble in both branches below.
            leftHolder.rightMsgLayout.setVisibility(View.VISIBLE);
            leftHolder.rightTxtContent.setText(itemBean.question_content);
            // data must be non-null here; an empty list falls through to the plain answer bubble
            // with the nested list hidden.
            if (itemBean.data.size() > 0){
                leftHolder.chatTitles.setVisibility(View.VISIBLE);
                leftHolder.leftMsgLayout.setVisibility(View.VISIBLE);
                leftHolder.leftTxtContent.setText(itemBean.answer_content);
                leftHolder.leftMsgRecy.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are set on every bind, so a recycled holder
                // never keeps the previous row's nested items.
                leftHolder.leftMsgRecy.setLayoutManager(new LinearLayoutManager(mContext));
                mAdapter = new ChatAnswerAdapter(0,null);
                leftHolder.leftMsgRecy.setAdapter(mAdapter);
                // The pairs are handed over after setAdapter, so the nested list draws this row's
                // data.
                mAdapter.setNewData(itemBean.data);
            }else{
                leftHolder.chatTitles.setVisibility(View.GONE);
                leftHolder.leftMsgRecy.setVisibility(View.GONE);
                leftHolder.leftMsgLayout.setVisibility(View.VISIBLE);
                leftHolder.leftTxtContent.setText(itemBean.answer_content);
            }

            // The same drawable serves as placeholder and error image, so a missing or failed URL
            // still shows an avatar.
            GlideImgManager.glideLoader(mContext, headUrs, R.mipmap.ic_payment_usr_bind
                    , R.mipmap.ic_payment_usr_bind, leftHolder.chatToImge,0);
        }
    }


    /**
     * Looks up the row's views by id once per holder, so each bind only changes visibility and
     * text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView historyTxt,leftTxtContent,rightTxtContent,chatKf,chatTitles;
        public RelativeLayout leftMsgLayout,rightMsgLayout;
        public RecyclerView leftMsgRecy;
        public ImageView chatFromImge,chatToImge;

        public MyViewHolder(View itemView) {
            super(itemView);

            leftMsgLayout = itemView.findViewById(R.id.left_msg_layout);
            rightMsgLayout = itemView.findViewById(R.id.right_msg_layout);
            leftTxtContent = itemView.findViewById(R.id.left_txt_content);
            rightTxtContent = itemView.findViewById(R.id.right_txt_content);
            leftMsgRecy = itemView.findViewById(R.id.left_msg_recy);
            chatFromImge = itemView.findViewById(R.id.chat_from_imge);
            chatToImge = itemView.findViewById(R.id.chat_to_imge);
            chatKf = itemView.findViewById(R.id.chat_kf);
            chatTitles = itemView.findViewById(R.id.chat_titles);
        }
    }

}
