/*
 * Shows an invitation page whose avatar, nickname, address, invitation code, code image and reward
 * lines all come from one InvitationBean fetched over the network. doBusiness sends that request
 * through the injected CurrencyPresenter and then attaches the click listeners. The presenter
 * answers through onSuccess or onFailure, and onSuccess checks the request id before it parses the
 * response and calls renderData. mInvitationBean and invitationCodeUrl are set while rendering and
 * later read by the share-tag click, which hands them to ShareActivity. A long press on the code
 * image opens a one-item action sheet that saves the image to the gallery.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.Invitation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.mine.invitation.InvitationBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.convert.type.TypeConvertUtils;
import com.project.renrenlexiang.utils.file.SaveUtils;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.view.ui.activity.view.share.ShareActivity;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.zhy.autolayout.AutoRelativeLayout;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class InvitationApprenticeActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener{
    @PresenterVariable
    CurrencyPresenter mPresenter;
    // Request id that goes to the presenter with the request and is matched in onSuccess, so only
    // this request's response gets parsed.
    private final int MINE_INVITATION_CODE = 1064;
    @BindView(R.id.advertiser_title_layout)
    CommonTitleBar advertiserTitleLayout;

    @BindView(R.id.invication_head_imge)
    ImageView invicationHeadImge;
    @BindView(R.id.invication_nikename)
    TextView invicationNikename;
    @BindView(R.id.invication_address)
    TextView invicationAddress;
    @BindView(R.id.invication_info_layout)
    AutoRelativeLayout invicationInfoLayout;
    @BindView(R.id.invication_code)
    TextView invicationCode;
    @BindView(R.id.invication_code_imge)
    ImageView invicationCodeImge;
    @BindView(R.id.invication_intro)
    TextView invicationIntro;
    @BindView(R.id.invitation_tag)
    ImageView invitationTag;
    @BindView(R.id.invication_bonus)
    TextView invicationBonus;

    // Stays null until a matching response has been parsed. onClick checks it before it builds the
    // share bundle.
    private InvitationBean mInvitationBean;
    // Assigned in renderData. It is both loaded into the code image and passed to ShareActivity
    // under "scan_code".
    private String invitationCodeUrl;
    private String invitationHeadUrl;

    @Override
    protected void initWindows() {

    }

    @Override
    protected int getContentView() {
        return R.layout.ac_invitation;
    }

    @Override
    public void doBusiness() {
               requestData();
               initListener();

    }

    private void initListener() {
        invitationTag.setOnClickListener(this);
        // Only the left title-bar button does anything here: it finishes the activity. Every other
        // action is ignored.
        advertiserTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        invicationCodeImge.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ActionSheetDialogNoTitle(invicationCodeImge);
                return false;
            }
        });
    }

    private void requestData() {
        // The waiting dialog shown here is closed in onSuccess or in onFailure, so either outcome
        // of the request removes it.
        showPleaseDialog();
        mPresenter.setCurrencyParms(true, false,
                "http://api.example/member/Member/inviteQrcode", null,
                MINE_INVITATION_CODE, false, true);
    }

    @Override
    public void onSuccess(Object dataValue, Object extra, int maxid, int requestId) {
        // The dialog is dismissed before the request id is checked, so a response for any id
        // closes it.
        dismissDialog();
        if( MINE_INVITATION_CODE == requestId){
            Log.e("MINE_INVITATION",dataValue+"");
            // Serializing dataValue to JSON and reading it back turns whatever object the
            // presenter delivers into InvitationBean's typed fields.
            mInvitationBean = JSONUtils.fromJson(JSONUtils.toJson(dataValue), InvitationBean.class);
            renderData();
        }
    }

    @Override
    public void onFailure(String message) {
        dismissDialog();
    }

    private void renderData() {
        // Any exception here is printed and swallowed. Views that come after the failing statement
        // simply keep their layout defaults.
        try{
            invitationCodeUrl = mInvitationBean.invition_code_url;
            // The avatar URL is the domain and the path joined with no separator, so "d/" and
            // "a.png" give "d/a.png". Under Java string concatenation, a null part becomes the
            // text "null".
            invitationHeadUrl = mInvitationBean.head_domain +mInvitationBean.head_imgurl;

           GlideImgManager.glideLoader(mActivity,invitationHeadUrl,R.mipmap.ic_payment_usr_bind,R.mipmap.ic_payment_usr_bind,invicationHeadImge
                   ,0);

            GlideImgManager.glideLoaders(mActivity,invitationCodeUrl,R.drawable.banner_empty,R.drawable.banner_empty,invicationCodeImge);

            // The intro text is fixed. Two of its phrases are drawn in main_colors and the rest in
            // mine_txt4, all at size f8.
            invicationIntro.setText(SpannableBuilder.create(mActivity)
                    .append("邀请徒弟进入平台,\n", R.dimen.f8, R.color.mine_txt4)
                    .append("徒弟完成", R.dimen.f8, R.color.mine_txt4)
                    .append("首次提现", R.dimen.f8, R.color.main_colors)
                    .append(",即可获得", R.dimen.f8, R.color.mine_txt4)
                    .append("1元", R.dimen.f8, R.color.main_colors).
                            append("奖励", R.dimen.f8, R.color.mine_txt4)
                    .build());

            // The reward string goes through TypeConvertUtils.stringToInts before it is shown. A
            // tab separates it from the preceding text.
            invicationBonus.setText(SpannableBuilder.create(mActivity)
                    .append("您已获得", R.dimen.f10, R.color.mine_txt4)
                    .append("\t"+TypeConvertUtils.stringToInts(mInvitationBean.reward)+"元", R.dimen.f10, R.color.main_colors)
                    .append("奖励", R.dimen.f10, R.color.mine_txt4)
                    .build());

            invicationNikename.setText(mInvitationBean.nickname);
            invicationAddress.setText(mInvitationBean.address);
            invicationCode.setText("邀请码:"+"\t\t"+mInvitationBean.invition_code);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The share screen needs mInvitationBean, which stays null until the first response is
            // rendered, so a tap before then does nothing.
            case R.id.invitation_tag:
                if (mInvitationBean == null) {
                    break;
                }
                // ShareActivity gets the code image URL under "scan_code" and the code text under
                // "invitation_code".
                Bundle bundle = new Bundle();
                bundle.putString("scan_code", invitationCodeUrl);
                bundle.putString("invitation_code", mInvitationBean.invition_code);
                AppTools.startForwardActivity(mActivity, ShareActivity.class,
                        bundle,
                        false,
                        0, 0);
                break;
            default:
                break;
        }
    }

    private void ActionSheetDialogNoTitle(final ImageView imageView) {
        // The sheet is skipped if the activity is already finishing, since a dialog cannot be
        // shown on a window that is going away.
        if(!isFinishing()){
            final String[] stringItems = {"保存到手机"};
            // The sheet has only one item, so the click handler acts without checking position.
            final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, stringItems, null);
            dialog.isTitleShow(false).show();

            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This saves whatever bitmap the view holds at the moment of the tap, not a
                    // fresh download of invitationCodeUrl.
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    try{
                        // Any exception thrown while saving shows the second tip instead of the
                        // success tip.
                        SaveUtils.saveAndInsertImageToGallery(mActivity, bitmap);
                        TipsDialogUtils.showTips(mActivity,"保存图片成功",false,false,false, 30001);
                    }catch (Exception e){
                        TipsDialogUtils.showTips(mActivity,"保存失败,请打开存储权限",false,false,false, 30002);
                    }
                    // The sheet is dismissed after either tip, whether the save worked or not.
                    dialog.dismiss();

                }
            });

        }

    }
}
