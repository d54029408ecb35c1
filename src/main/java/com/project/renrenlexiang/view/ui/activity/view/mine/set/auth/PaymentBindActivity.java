/*
 * Links or unlinks a WeChat account as the payout account. The is_bind extra chooses the start: 0
 * shows the bind panel, and any other value, including the -2 default, shows the unbind panel and
 * asks ShareSDK's WeChat platform for the user profile. The platform reports back through this
 * activity's PlatformActionListener callbacks. onComplete builds a WxAuthInfo and renderData posts
 * task, which fills the account panel and, when isBind is 0, sends the bind request through the
 * presenter. Unbinding drops the local WeChat authorization and sends the cancel request.
 * Presenter results return to onSuccess and onFailure by request code.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.auth;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.mine.set.WxAuthInfo;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * describe :
 * 个人中心   收款微信认证
 */
@CreatePresenter(presenter = {


        CurrencyPresenter.class,


})
public class PaymentBindActivity extends BaseActivity implements ICurrrencyView,View.OnClickListener,PlatformActionListener {
    // PaymentBindActivity_ViewBinding writes these fields directly, so they must not be private.
    @BindView(R.id.payment_title_layout)
    CommonTitleBar paymentTitleLayout;
    @BindView(R.id.payment_txt)
    TextView paymentTxt;
    @BindView(R.id.payment_intro)
    TextView paymentIntro;
    @BindView(R.id.bind_submit)
    TextView bindSubmit;
    @BindView(R.id.bind_payment_layout)
    AutoRelativeLayout bindPaymentLayout;
    @BindView(R.id.unpayment_intro)
    TextView unpaymentIntro;
    @BindView(R.id.unbind_submit)
    TextView unbindSubmit;
    @BindView(R.id.unbind_payment_layout)
    AutoLinearLayout unbindPaymentLayout;
    @BindView(R.id.payment_usr_imge)
    ImageView paymentUsrImge;
    @BindView(R.id.payment_nike_name)
    TextView paymentNikeName;
    @BindView(R.id.payment_phone_nums)
    TextView paymentPhoneNums;
    //收款微信认证  ---------      是否绑定   状态
    private  int  isBind;
    //     绑定微信    CODE
    private final int BIND_AUTH_CODE=1050;
    //     解除微信    CODE
    private final int RELIEVE_AUTH_CODE=1051;

    // Profile from the latest successful showUser. It stays null until onComplete runs, and task
    // does nothing while it is null.
    private WxAuthInfo  mAuthInfo;

    // Starts true, is set true again by the bind button and false at the end of task. task
    // therefore fills the panel, and may submit, once per profile fetch until the next bind tap.
    private  boolean isFirstEnter=true;
    @Override
    protected int getContentView() {
        return R.layout.ac_payment_bind;
    }

    @Override
    protected void initWindows() {

    }

    @PresenterVariable
    CurrencyPresenter mPresenter;

    @Override
    public void doBusiness() {
        //获取是否绑定     状态
        isBind = getIntent().getIntExtra("is_bind", -2);

        // Both parameter maps must exist before submitBindData or submitRelieveData runs, since
        // those methods only put into them.
        mBindParms=new HashMap<>();
        mRelieveParms=new HashMap<>();
        // Example: is_bind 0 shows just the bind panel with no platform call. A missing extra
        // gives -2, which takes the else branch, fetches the profile and shows the unbind panel.
        if (isBind==0){
            bindPaymentLayout.setVisibility(View.VISIBLE);
            unbindPaymentLayout.setVisibility(View.GONE);
        }else {
          //   调起第三方后台  获取信息
            showPleaseDialog();
            initPlatform();
            bindPaymentLayout.setVisibility(View.GONE);
            unbindPaymentLayout.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    // Stays null until initPlatform runs, which happens on a non-zero is_bind start or a bind tap.
    private  Platform weChat;
    // The listener is registered before showUser so the result reaches onComplete, onError or
    // onCancel on this activity.
    private void initPlatform(){
        //  微信登录
        weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        weChat.SSOSetting(false);
        //获取用户资料
        weChat.showUser(null);
    }
    private void initListener(){
        bindSubmit.setOnClickListener(this);
        unbindSubmit.setOnClickListener(this);
        paymentTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }
    @Override
    public void onSuccess(Object o, Object response, int maxid, int requestCode) {
        // The dialog is closed for every request code, before the code is checked.
        dismissDialog();
        if (BIND_AUTH_CODE==requestCode){
           Log.e("BIND_AUTH_CODE",""+o);
        }
        if (RELIEVE_AUTH_CODE==requestCode){
           TipsDialogUtils.showTips(mActivity,"解除绑定成功",false,false,true,30001);
        }
    }

    // Any presenter failure, for either request, falls back to the bind panel and shows the
    // server's message.
    @Override
    public void onFailure(String msg) {
        Log.e("BIND_AUTH_CODE",""+msg);
        dismissDialog();
        bindPaymentLayout.setVisibility(View.VISIBLE);
        unbindPaymentLayout.setVisibility(View.GONE);
        TipsDialogUtils.showTips(mActivity,msg,false,false,false,30002);
    }

    private   Map<String,String>   mBindParms;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
          // Resetting isFirstEnter lets the next onComplete and task round fill the panel again
          // and, when isBind is 0, submit the bind request.
          case R.id.bind_submit:
             isFirstEnter=true;
              showPleaseDialog();
              initPlatform();
            break;

          // The local authorization is removed only while it is still valid, but the cancel
          // request is sent either way.
          case R.id.unbind_submit:
             showPleaseDialog();
             if (weChat.isAuthValid()){
               //解除第三方授权登录
               weChat.removeAccount(true);
             }
             submitRelieveData();
            break;
        }
    }
    private void authorize() {
        if(weChat==null){
            return;
        }
        //解除第三方授权登录
        weChat.removeAccount(true);
        //判断是否存在授权凭条的用户平台，只要是authorize、showUser、share方法，都会根据这个平台是否有授权信息来触发ACTION_AUTHORIZING此动作
        if (weChat.isAuthValid()){
            PlatformDb platformDb = weChat.getDb();//获取数平台数据DB
            String id=platformDb.getUserId();//用户信息
            if (id!=null){
                return;
            }
        }
    }
    private String  mOpenid;
    private  String mUnionid;
    private  String  mHeadimgurl;
    private  String  mNickname;
    private  int  mUserSex;
    // Reads openid, unionid, headimgurl and nickname as strings. sex must be present as an
    // Integer, because it is unboxed into an int.
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        dismissDialog();
        //遍历hashMap
        for(Map.Entry<String, Object> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
        }
        //获取用户资料返回openId
        mOpenid=(String)hashMap.get("openid");
        //unionid：需要在微信开放平台认证才能获取
        mUnionid=(String)hashMap.get("unionid");
        //获取用户的头像地址
        mHeadimgurl=(String)hashMap.get("headimgurl");
        //获取用户昵称
        mNickname=(String)hashMap.get("nickname");
        //获取用户的性别
        mUserSex=(Integer)hashMap.get("sex");

        // mAuthInfo is non-null from here on, so renderData always takes one of its task-posting
        // branches when called from this method.
        mAuthInfo=new WxAuthInfo();
        mAuthInfo.openid=mOpenid;
        mAuthInfo.unionid=mUnionid;
        mAuthInfo.headimgurl=mHeadimgurl;
        mAuthInfo.nickname=mNickname;
        mAuthInfo.sex=mUserSex;

        renderData();


    }

    // Errors close the dialog and show a tip; the visible panel is left as it was. onCancel below
    // does the same.
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        dismissDialog();
        TipsDialogUtils.showTips(mActivity,"授权失败.",false,false,false,30002);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        dismissDialog();
        TipsDialogUtils.showTips(mActivity,"授权取消",false,false,false,30002);
    }
    private  Map<String,String> mRelieveParms;

      // With a valid authorization, or a profile already fetched, task is queued on mHandler. With
      // neither, the bind panel is shown with the warning text and the waiting dialog is opened
      // again.
      private void renderData(){
          if (weChat.isAuthValid()){
              mHandler.post(task);
          }else {
              //第三方授权过期---
              if (mAuthInfo==null){
                  //调起授权失败
                  showPleaseDialog();
                  bindPaymentLayout.setVisibility(View.VISIBLE);
                  unbindPaymentLayout.setVisibility(View.GONE);
                  paymentIntro.setText(SpannableBuilder.create(mActivity)
                          .append("提示：此微信号将用作", R.dimen.f10, R.color.mine_txt2)
                          .append("提现微信收款账户", R.dimen.f10, R.color.mine_txt)
                          .append("，请注意操作，因用户设置错误导致的任务收款问题，系统无法追回款项，后果自负！", R.dimen.f10, R.color.mine_txt2)
                          .build());
              }else {
                  mHandler.post(task);
              }

          }

      }
    // Fills the unbind panel from mAuthInfo and the cached phone, then submits the bind only for
    // an is_bind 0 start. The isFirstEnter check keeps a repeated post from doing this twice.
    private final  Runnable task = new Runnable() {
        @Override
        public void run() {
      if (isFirstEnter&&mAuthInfo!=null){
         bindPaymentLayout.setVisibility(View.GONE);
         unbindPaymentLayout.setVisibility(View.VISIBLE);
         unpaymentIntro.setText(SpannableBuilder.create(mActivity)
                 .append("提示：此微信号将用作", R.dimen.f10, R.color.mine_txt2)
                 .append("提现微信收款账户", R.dimen.f10, R.color.mine_txt)
                 .append("，请注意操作，因用户设置错误导致的任务收款问题，系统无法追回款项，后果自负！", R.dimen.f10, R.color.mine_txt2)
                 .build());
        paymentNikeName.setText(mAuthInfo.nickname);
        paymentPhoneNums.setText("暂无");
        //渲染微信头像
        GlideImgManager.glideLoader(mActivity,mHeadimgurl,R.mipmap.ic_payment_usr_bind, R.mipmap.ic_payment_usr_bind,
                paymentUsrImge, 0);
        // Replaces the placeholder set just above with the phone cached under the key "phone" in
        // ACache.
        paymentPhoneNums.setText(ACache.get(mActivity).getAsString("phone"));
        // Only an activity opened with is_bind 0 sends the bind request; any other start just
        // shows the current account.
        if (isBind==0) {
          if (mAuthInfo==null){
              TipsDialogUtils.showTips(mActivity,"第三方授权失败",false,false,false,30002);
              return;
          }
            submitBindData();
        }
        // Clearing the flag turns later runs of task into no-ops until the bind button sets it
        // again.
        isFirstEnter=false;
      }
        }
    };
    // Sends the profile's nickname, headimgurl, openid and unionid under BIND_AUTH_CODE. The map
    // is reused, so a later submit overwrites the same four keys.
    private void submitBindData(){
      mBindParms.put("nickname",mAuthInfo.nickname);
      mBindParms.put("headimgurl",mAuthInfo.headimgurl);
      mBindParms.put("openid",mAuthInfo.openid);
      mBindParms.put("unionid",mAuthInfo.unionid);
        mPresenter.setCurrencyParms(true, false, "https://member.example/member/index/wechatPaySet",
        mBindParms, BIND_AUTH_CODE, false,true);
    }
    // Sends only is_app with the value "1" under RELIEVE_AUTH_CODE. The reused map means repeated
    // taps send the same single entry.
    private void submitRelieveData(){
        mRelieveParms.put("is_app","1");
        mPresenter.setCurrencyParms(true, false,"https://member.example/member/index/wechatCancel", mRelieveParms,
                RELIEVE_AUTH_CODE, false,true);
    }
}
