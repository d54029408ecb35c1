/*
 * Runs a customer-service chat screen that loads the message history on start and sends the user's
 * typed question. doBusiness builds the list and adapter once, wires the send button and the title
 * bar's back button, then requests the history. onClick posts the trimmed text, and both responses
 * come back through onSuccess, routed by request code. A history response replaces the adapter
 * contents. A send response either appends the entry the server returned or, when its total parses
 * to 0, appends a locally built default answer. contentStr is shared between onClick and the
 * response handling to fill in the question text.
 */
package com.project.renrenlexiang.view.ui.activity.view.msg.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.msg.MsgHistoryBean;
import com.project.renrenlexiang.base.entity.main.msg.MsgSentBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.convert.type.TypeConvertUtils;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.activity.main.msg.ChatAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//      客服 详情 Activity
@CreatePresenter(presenter = CurrencyPresenter.class)
public class ChatActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {

    @BindView(R.id.msg_recy)
    RecyclerView msgRecy;
    @BindView(R.id.msg_refreshLayout)
    SmartRefreshLayout msgRefreshLayout;
    @BindView(R.id.msg_sent_content)
    EditText msgSentContent;
    @BindView(R.id.msg_sent_btn)
    TextView msgSentBtn;
    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;
    @PresenterVariable
    CurrencyPresenter mPresenter;

    private Map<String, String> mParms;
    private ChatAdapter mChatAdapter;
    private List<MsgHistoryBean> mTest;
    /**
     * Tags each request so onSuccess can tell a history load from a sent message.
     */
    private final int MSG_HISTORY_CODE = 1034;
    private final int MSG_SENT_CODE = 1035;
    private List<MsgHistoryBean> mHistoryBeans;
    /**
     * Last text sent, read back when the send response arrives; a second send before that
     * overwrites it.
     */
    private String contentStr;
    private MsgSentBean mSentBean;
    private MsgHistoryBean mMsgHistoryBean;

    @Override
    protected int getContentView() {
        return R.layout.ac_chat;

    }

    @Override
    protected void initWindows() {
        // Pans the window rather than resizing it, so the focused input stays visible while the
        // soft keyboard is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public void doBusiness() {
        // Builds the list, adapter and parameter map only once, although listeners and the history
        // request run on every call.
        if (mChatAdapter == null) {
            msgRecy.setLayoutManager(new LinearLayoutManager(this));
            msgRecy.setHasFixedSize(true);
            mChatAdapter = new ChatAdapter(this);
            msgRecy.setAdapter(mChatAdapter);

            mParms = new HashMap<>();
            mTest = new ArrayList<>();

        }

        initListener();
        requestData();
    }

    private void initListener() {
        msgSentBtn.setOnClickListener(this);
        chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });


    }

    private void requestData() {
        // History request with no parameters, answered under MSG_HISTORY_CODE.
        mPresenter.setCurrencyParms(true, false, "http://member.example/member/set/CustomerHistory", null, MSG_HISTORY_CODE, false, true);
    }


    @Override
    public void onSuccess(Object object, Object other, int maxid, int requestCode) {
        if (requestCode == MSG_HISTORY_CODE) {
            // The response object is serialized back to JSON and parsed as a list of history
            // entries.
            mHistoryBeans = JSONUtils.parseStringList(JSONUtils.toJson(object), MsgHistoryBean.class);
            renderData(requestCode);
        }
        if (MSG_SENT_CODE == requestCode) {
            Log.e("SG_SENT_CODE", object + "");
            msgSentContent.setText("");
            mMsgHistoryBean = JSONUtils.fromJson(JSONUtils.toJson(object), MsgHistoryBean.class);
            // A total of 0 shows the built-in default reply instead of the server entry. Otherwise
            // the server entry is shown with its question text taken from contentStr.
            if (TypeConvertUtils.stringToInt(mMsgHistoryBean.total) == 0) {
                renderData(requestCode);
            } else {
                mMsgHistoryBean.question_content = contentStr;
                mChatAdapter.addItem(mMsgHistoryBean);
                // Scrolls to the newest row, e.g. with 5 items to position 4.
                msgRecy.scrollToPosition(mChatAdapter.getItemCount() - 1);
                mChatAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(String string) {
    }
    private void renderData(int requestCode) {
        if (requestCode == MSG_HISTORY_CODE) {
            mChatAdapter.update(mHistoryBeans);
            // Fresh history is shown from its first row.
            msgRecy.scrollToPosition(0);
        } else if (requestCode == MSG_SENT_CODE) {
            // Default reply for a question the server did not answer; its other string fields are
            // set to empty strings rather than left null.
            MsgHistoryBean bean = new MsgHistoryBean();
            bean.answer_content = "您的问题！目前我还无法回答！(客服人员会尽快给您回复)";
            bean.is_answer = 1;
            bean.question_content = contentStr;
            bean.id = "";
            bean.question_time = "";
            bean.answer_time = "";
            bean.username = "";
            bean.nickname = "";
            bean.user_type = "";
            mTest.add(bean);
            mChatAdapter.addItem(bean);
            msgRecy.scrollToPosition(mChatAdapter.getItemCount() - 1);
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.msg_sent_btn) {
            contentStr = msgSentContent.getText().toString().trim();
            // Input that is blank after trimming, e.g. "   ", is rejected with a toast and no
            // request is sent.
            if (contentStr.isEmpty()) {
                Toast.makeText(this, "亲,您发送的内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The same map is reused for every send, and these keys are overwritten each time.
            mParms.put("s", contentStr);
            mParms.put("ut", "0");

            mPresenter.setCurrencyParms(true, false, "http://member.example/index/customer/proGetToad", mParms, MSG_SENT_CODE, false, true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the loaded history list once the activity is destroyed.
        mHistoryBeans = null;
    }

}
