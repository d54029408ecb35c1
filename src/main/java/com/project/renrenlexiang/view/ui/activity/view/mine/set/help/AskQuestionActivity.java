/*
 * Takes a question typed by the user and posts it to the feedback endpoint through the presenter.
 * The submit button's click handler trims the text and shows a tip if it is empty; otherwise it
 * shows a progress dialog and sends the content. onSuccess or onFailure then dismisses the dialog
 * and shows a tip. doBusiness creates the parameter map, so it must run before the first submit
 * click.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.help;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class AskQuestionActivity extends BaseActivity implements ICurrrencyView,View.OnClickListener {

    // Request code sent with the submit request and matched in onSuccess.
    private final int ASK_QUESTION_CODE=1047;

    @PresenterVariable
    CurrencyPresenter mPresenter;
    // Created in doBusiness and reused: the "content" key is overwritten on each submit, so a
    // repeated submission sends only the latest text.
    private Map<String,String> mParms;
    private String contentStr;
    @BindView(R.id.question_title_layout)
    CommonTitleBar questionTitleLayout;
    @BindView(R.id.ask_question_content)
    MaterialEditText askQuestionContent;
    @BindView(R.id.question_submit)
    TextView questionSubmit;





    @Override
    protected int getContentView() {
        return R.layout.ac_ask_question;
    }

    @Override
    protected void initWindows() {
    }

    @Override
    public void doBusiness() {
        mParms=new HashMap<>();
        initListener();
    }

    private void initListener(){
        questionSubmit.setOnClickListener(this);
        //头部监听
        questionTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) finish();
            }
        });
    }



    @Override
    public void onSuccess(Object result, Object other, int maxid, int requestCode) {
        dismissDialog();
        // requestCode is the code passed to setCurrencyParms, so only the submit request shows
        // the success tip.
        if(ASK_QUESTION_CODE==requestCode){
            TipsDialogUtils.showTips(mActivity, "问题提交成功,系统审核中...",false,
                    false,true,30002);
        }
    }

    @Override
    public void onFailure(String str) {
        // A failed request shows the message passed in by the presenter rather than a fixed text.
        dismissDialog();
        TipsDialogUtils.showTips(mActivity,str,false,
                false,false,30002);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.question_submit){
            // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and is
            // rejected below.
            contentStr= askQuestionContent.getText().toString().trim();
            if(contentStr.isEmpty()){
                TipsDialogUtils.showTips(mActivity, "亲,您提的问题不能为空",false,
                        false,false,30002);
                return;
            }
            // The dialog opened here stays up until onSuccess or onFailure dismisses it.
            showPleaseDialog();
            submitData();
        }
    }

    /**
     * 提交问题的方法
     */
    private void submitData(){
        mParms.put("content",contentStr);
        // This call differs from HelpbackActivity's request only in the URL, the map and the sixth
        // argument, which is false here and true there.
        mPresenter.setCurrencyParms(true,false,"http://api.app.example/member/set/feedback",mParms,ASK_QUESTION_CODE,false,true);
    }
}
