/*
 * Shows the user's account settings as a grouped list and sends each tap to the matching screen.
 * On first entry and on every resume it sends a settings request through the presenter. onSuccess
 * parses the reply into a SetBean, caches the phone number and calls renderData, which rebuilds
 * every list item and section from that bean. One click listener dispatches on each item's visible
 * label, so the labels set in renderData and the case strings in onClick must stay identical.
 * mSetBean is read by both rendering and clicks, and it is null until the first successful reply.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.set.SetBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.photo.OpenCarmerUtils;
import com.project.renrenlexiang.utils.system.PkgUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.modify.ModifyPassWordActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.about.AboutMineActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.auth.PaymentBindActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.auth.RealNameAuthActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.auth.WxUserNumsActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.help.HelpbackActivity;
import com.project.renrenlexiang.view.widget.dialog.CustomSignOutDialog;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.layout.item.QMUICommonListItemView;
import com.project.renrenlexiang.view.widget.layout.item.QMUIGroupListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class SettingActivity extends BaseActivity implements ICurrrencyView, PlatformActionListener {

    @BindView(R.id.set_title_layout)
    CommonTitleBar setTitleLayout;
    @BindView(R.id.set_item_list)
    QMUIGroupListView setItemList;

    @PresenterVariable
    CurrencyPresenter mPresenter;


    // Request code attached to the settings fetch; onSuccess compares against it to recognise the
    // reply as a settings payload.
    private final int MINE_SET_CODE = 1038;
    private Map<String, String> mParms;

    private SetBean mSetBean;
    private int type;
    // Becomes true after the first renderData, so every later render clears the list before adding
    // the sections again.
    private boolean isFrist;

    private QMUICommonListItemView item_Authentication;
    private QMUICommonListItemView item_Auth_WxFriends;
    private QMUICommonListItemView item_Bind_Payment;
    private QMUICommonListItemView item_Bindphone;
    private QMUICommonListItemView item_Modify_pwd;
    private QMUICommonListItemView item_Version;
    private QMUICommonListItemView item_Help_Feedback;
    private QMUICommonListItemView item_About_Mine;
    private QMUICommonListItemView item_Comment;
    private QMUICommonListItemView item_Singn_Out;
    // Guards the one-time setup in doBusiness: creating the map and list, deleting the crop cache
    // and sending the first request.
    private boolean isFirstEnter = true;
    // Scratch label shared by the three status blocks in renderData; each block overwrites it,
    // together with type, just before its setDetailText call.
    private String bindStr = "";

    private List<LocalMedia> selectList;
    private static final int REQUEST_CODE_CHOOSE = 23;

    @Override
    protected int getContentView() {
        return R.layout.ac_set;
    }

    @Override
    protected void initWindows() {
    }

    @Override
    public void doBusiness() {
        if (isFirstEnter) {
            mParms = new HashMap<>();
            selectList = new ArrayList<>();
            // 删除图片裁剪后的缓存数据
            PictureFileUtils.deleteCacheDirFile(mActivity);
            // mParms must already exist here, because requestData writes into it.
            requestData();
            isFirstEnter = false;
        }
        setTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches each time the screen comes back, so statuses changed in the screens opened
        // from here are shown on return; the null check skips this once onDestroy has cleared the
        // presenter.
        if (mPresenter!=null){
            requestData();
        }

    }

    /**
     * 请求网络
     */
    private void requestData() {
        showPleaseDialog();
        // The same key is written on every call, so the map keeps a single is_app entry however
        // often this runs.
        mParms.put("is_app", "1");
        // The reply comes back through onSuccess or onFailure, and MINE_SET_CODE is handed back as
        // the request code.
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/index/getSet", mParms, MINE_SET_CODE, false, true);
    }

    @Override
    public void onSuccess(Object data, Object other, int maxid, int requestCode) {
        dismissDialog();
        if (MINE_SET_CODE == requestCode) {
            Log.e("MINE_SET_CODE", data + "");
            // The payload is serialised to JSON and parsed again so its fields land on a SetBean.
            String jsonData = JSONUtils.toJson(data);
            mSetBean = JSONUtils.fromJson(jsonData, SetBean.class);
             //缓存手机号
            ACache.get(mActivity).put("phone",mSetBean.phone_num);

        }

        // renderData runs for any request code; if no bean has been parsed yet, the resulting null
        // access is caught inside renderData.
        renderData();

    }

    @Override
    public void onFailure(String msg) {
        // Only the loading dialog is closed; the list keeps whatever was rendered last, or stays
        // empty.
        dismissDialog();
    }

    /**
     * 渲染数据
     */
    private void renderData() {
        // Because everything is inside one try, a failure part way through leaves the list partly
        // built and only prints the stack trace.
        try {


            // Mapping shared with the WeChat block: 0 gives "立即认证" with type 1, 2 gives "待审核" with
            // type 1, and any other value, such as 1, gives "已认证" with type 0.
            if (mSetBean.is_realname_approve == 0) {
                bindStr = "立即认证";
                type = 1;
            } else {
                if (mSetBean.is_realname_approve == 2) {
                    bindStr = "待审核";
                    type = 1;
                } else {
                    bindStr = "已认证";
                    type = 0;
                }

            }

            item_Authentication = setItemList.createItemView("实名认证");
            item_Authentication.setDetailText(bindStr, type);
            item_Authentication.setOrientation(1);
            item_Authentication.setAccessoryType(0);


            if (mSetBean.is_wx_auth == 0) {
                bindStr = "立即认证";
                type = 1;
            } else {
                if (mSetBean.is_wx_auth == 2) {
                    bindStr = "待审核";
                    type = 1;
                } else {
                    bindStr = "已认证";
                    type = 0;
                }
            }

            item_Auth_WxFriends = setItemList.createItemView("微信好友数认证");
            item_Auth_WxFriends.setDetailText(bindStr, type);
            item_Auth_WxFriends.setOrientation(1);
            item_Auth_WxFriends.setAccessoryType(0);

            // Payment binding has two states: 0 shows "立即绑定" with type 1, and any other value
            // shows "已绑定" with type 0.
            if (mSetBean.is_wxpay_bind == 0) {
                bindStr = "立即绑定";
                type = 1;
            } else {
                bindStr = "已绑定";
                type = 0;
            }

            // The first render starts from an empty list. On later renders, for example from
            // onResume, removeAllViews drops the old sections so they are not duplicated. The two
            // items built above are new views and are attached only after this clear.
            if (!isFrist) {
                isFrist = true;

            } else {
                setItemList.removeAllViews();
            }

            item_Bind_Payment = setItemList.createItemView("收付款微信绑定");
            item_Bind_Payment.setDetailText(bindStr, type);
            item_Bind_Payment.setOrientation(1);
            item_Bind_Payment.setAccessoryType(0);
            item_Bindphone = setItemList.createItemView("绑定手机");
            // The phone number comes straight from the bean and is passed with type 0.
            item_Bindphone.setDetailText(mSetBean.phone_num, 0);
            item_Bindphone.setOrientation(1);
            item_Bindphone.setAccessoryType(0);
            item_Modify_pwd = setItemList.createItemView("登录密码");
            item_Modify_pwd.setOrientation(1);
            item_Modify_pwd.setAccessoryType(0);

            item_Version = setItemList.createItemView("当前版本");
            item_Version.setOrientation(1);
            item_Version.setAccessoryType(0);
            // Shows the version name of the installed app, with type 1.
            item_Version.setDetailText(PkgUtils.getVersionName(mActivity), 1);

            item_Help_Feedback = setItemList.createItemView("帮助反馈");
            item_Help_Feedback.setOrientation(1);
            item_Help_Feedback.setAccessoryType(0);
            item_About_Mine = setItemList.createItemView("关于我们");
            item_About_Mine.setOrientation(1);
            item_About_Mine.setAccessoryType(0);
            item_Comment = setItemList.createItemView("给我评分");
            item_Comment.setOrientation(1);
            item_Comment.setAccessoryType(0);
            item_Singn_Out = setItemList.createItemView("退出登录");
            item_Singn_Out.setOrientation(1);
            item_Singn_Out.setAccessoryType(0);


            // Items attach in this order, so the first group holds real-name, phone, WeChat
            // friends, payment binding and version, and each later item gets its own section.
            QMUIGroupListView.newSection(mActivity).setTitle("") .
                    setDescription("").
                    addItemView(item_Authentication, onClickListener).
                    addItemView(item_Bindphone, onClickListener).

                    addItemView(item_Auth_WxFriends, onClickListener).
                    addItemView(item_Bind_Payment, onClickListener).
                    addItemView(item_Version, onClickListener).
                    addTo(setItemList);


            QMUIGroupListView.newSection(mActivity).
                    setTitle("")//这里的title通常不用，UI规范里，title通常显示在每个group的上方，作为一个groupListView里各个分组的简单说明。
                    .setDescription("").
                    addItemView(item_Modify_pwd, onClickListener).
                    addTo(setItemList);

            QMUIGroupListView.newSection(mActivity).
                    setTitle("").
                    setDescription("").
                    addItemView(item_Help_Feedback, onClickListener).
                    addTo(setItemList);

            QMUIGroupListView.newSection(mActivity).
                    setTitle("").
                    setDescription("").
                    addItemView(item_About_Mine, onClickListener).
                    addTo(setItemList);
            QMUIGroupListView.newSection(mActivity).
                    setTitle("").
                    setDescription("").
                    addItemView(item_Comment, onClickListener).
                    addTo(setItemList);
            QMUIGroupListView.newSection(mActivity).
                    setTitle("").
                    setDescription("").
                    addItemView(item_Singn_Out, onClickListener).
                    addTo(setItemList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only list item views are handled, and the switch key is the item's visible label.
            if (v instanceof QMUICommonListItemView) {
                switch (((QMUICommonListItemView) v).getText().toString()) {
                    case "实名认证":
                        // Real-name taps stop with a tip when the status is approved (1) or
                        // pending (2); only other values, such as 0, open RealNameAuthActivity.
                        if (mSetBean.is_realname_approve == 1) {
                            TipsDialogUtils.showTips(mActivity, "已认证过了", false, false, false, 30002);
                            return;
                        }
                        if (mSetBean.is_realname_approve == 2) {
                            TipsDialogUtils.showTips(mActivity, "系统审核中...", false, false, false, 30002);
                            return;
                        }
                        AppTools.startForwardActivity(mActivity, RealNameAuthActivity.class, null, false);

                        break;
                    case "微信好友数认证":
                        // Only the pending state 2 blocks here; an approved user can still open
                        // WxUserNumsActivity.
                        if (mSetBean.is_wx_auth == 2) {
                            TipsDialogUtils.showTips(mActivity, "系统审核中...", false, false, false, 30002);
                            return;
                        }
                        AppTools.startForwardActivity(mActivity, WxUserNumsActivity.class, null, false);
                        break;
                    case "收付款微信绑定":
                        Bundle bundle = new Bundle();
                        // The current binding state goes to PaymentBindActivity under the key
                        // "is_bind".
                        bundle.putInt("is_bind", mSetBean.is_wxpay_bind);
                        AppTools.startForwardActivity(mActivity, PaymentBindActivity.class, bundle, false);
                        break;

                    // Tapping the phone item does nothing.
                    case "绑定手机":

                        break;


                    case "登录密码"://修改密码
                        AppTools.startForwardActivity(mActivity, ModifyPassWordActivity.class, null, false);
                        break;
                    case "帮助反馈":
                        AppTools.startForwardActivity(mActivity, HelpbackActivity.class, null, false);
                        break;
                    case "关于我们":
                        AppTools.startForwardActivity(mActivity, AboutMineActivity.class, null, false);
                        break;
                    case "给我评分":
                        // Builds a market URI from this app's package name and opens it through a
                        // chooser titled "评价".
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(Intent.createChooser(intent, "评价"));
                        break;
                    case "退出登录":
                        CustomSignOutDialog dialog = new CustomSignOutDialog(mActivity);
                        // The dialog is shown only while the activity is not finishing, and a
                        // touch outside it does not close it.
                        if (!isFinishing()) {
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);

                        }
                        break;
                }
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OpenCarmerUtils.CHOOSE_REQUEST (188) is matched here. It is not REQUEST_CODE_CHOOSE (23).
        if (resultCode == RESULT_OK && requestCode == OpenCarmerUtils.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
            }
        }
    }

    // ShareSDK callbacks: each of the three platform results only shows a tip dialog with its own
    // fixed text.
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        TipsDialogUtils.showTips(mActivity, "11111111", false, false, false, 30002);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        TipsDialogUtils.showTips(mActivity, "2222222", false, false, false, 30002);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        TipsDialogUtils.showTips(mActivity, "33333333", false, false, false, 30002);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter reference that onResume checks before requesting.
        mPresenter = null;
    }
}
