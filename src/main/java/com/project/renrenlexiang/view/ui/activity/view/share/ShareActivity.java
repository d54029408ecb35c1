/*
 * Shows a share menu whose corner buttons slide in from off-screen, and hands a chosen platform
 * name to OnekeyShare with a fixed title and text, a logo image saved to app storage and a
 * register link ending in the invitation code from the intent. doBusiness runs the setup in order:
 * it caches the screen width, reads the two intent extras, writes the logo PNG, then positions the
 * buttons and attaches click handlers. The scan button slides the buttons out and grows a QR image
 * placed over the content view. Tapping that image or pressing back reverses this, and a back
 * press with no QR image showing slides the buttons out and finishes the activity with no window
 * transition.
 */
package com.project.renrenlexiang.view.ui.activity.view.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.share.onekeyshare.OnekeyShare;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.screen.DensityUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 分享
 */

public class ShareActivity extends BaseActivity implements View.OnClickListener , PlatformActionListener {

    /**
     * Duration in milliseconds used by every move-in and move-out AnimatorSet, so the buttons and
     * the QR image always move in step.
     */
    private static final int ANIM_TIME = 500;

    @BindView(R.id.share_wx)
    TextView shareWx;
    @BindView(R.id.share_wx_friends)
    TextView shareWxFriends;
    @BindView(R.id.share_qq)
    TextView shareQq;
    @BindView(R.id.share_qzone)
    TextView shareQzone;
    @BindView(R.id.share_scan)
    TextView shareScan;
    @BindView(R.id.share_copy_Link)
    TextView shareCopyLink;
    @BindView(R.id.share_parent)
    AutoLinearLayout shareParent;

    /**
     * The window's content FrameLayout; the QR ImageView is added here so that Gravity.CENTER in
     * its FrameLayout.LayoutParams centres it over the share menu.
     */
    private ViewGroup rootView;
    private OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    /**
     * Created on the first scan tap and reused afterwards; null means the QR image was never
     * built, and back() also checks isShown to tell whether it is on screen now.
     */
    private ImageView scanImge = null;

    /**
     * Set to 0 for the Wechat and QQ buttons and 1 for the WechatMoments and QZone buttons in
     * onClick.
     */
    private int shareType;

    private Context context;

    /**
     * Screen width in pixels; 0 means not yet measured, which is the trigger getScreenWidth tests.
     * Half of it is the sideways offset that puts each corner button off-screen.
     */
    private int screenWidth = 0;


    /**
     * Read from the SCAN_CODE extra and passed to GlideImgManager as the QR image source.
     */
    private String invitationCodeUrls;  //二维码
    private String invitationCode; //邀请码


    /**
     * 分享二维码
     */
    public static final String SCAN_CODE = "scan_code";
    /**
     * Intent extra key read in doBusiness; its value is appended to the register link in
     * showShare.
     */
    public static final String INVITATION_CODE = "invitation_code";

    @Override
    protected void initWindows() {
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_share;
    }

    /**
     * Order matters: screenWidth must be set before the pre-draw listeners from initUI read it,
     * and saveImge must set mPath before any share button can reach showShare.
     */
    @Override
    public void doBusiness() {
        context = this;
        screenWidth = getScreenWidth(context);

        invitationCodeUrls= getIntent().getStringExtra(SCAN_CODE);
        invitationCode= getIntent().getStringExtra(INVITATION_CODE);
        saveImge();
        initUI();
        initListener();

    }

    private void initListener() {

        shareWx.setOnClickListener(this);
        shareWxFriends.setOnClickListener(this);
        shareQq.setOnClickListener(this);
        shareQzone.setOnClickListener(this);
        shareScan.setOnClickListener(this);
        shareCopyLink.setOnClickListener(this);

    }

    private void initUI() {

        // android.R.id.content holds the inflated layout, so a view added to it is drawn over the
        // share menu.
        rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

        // Each corner button is moved off-screen in its first pre-draw, when its height is known
        // but before it is painted, and returning false skips that frame so it never flashes at
        // its laid-out spot. The listener removes itself so later layouts keep the animated
        // translation. Example: on a 1080 px wide screen with a 120 px high shareWx, it starts at
        // (-540, -240).
        shareWx.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                shareWx.getViewTreeObserver().removeOnPreDrawListener(this);
                shareWx.setTranslationX(-screenWidth / 2);
                shareWx.setTranslationY(-shareWx.getHeight() * 2);

                return false;
            }
        });
        // Mirror of shareWx toward the top right; the vertical offset also uses shareWx's height,
        // so all four buttons move by the same distance.
        shareWxFriends.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                shareWxFriends.getViewTreeObserver().removeOnPreDrawListener(this);
                shareWxFriends.setTranslationX(screenWidth / 2);
                shareWxFriends.setTranslationY(-shareWx.getHeight() * 2);
                return false;
            }
        });
        // shareScan starts bottom left and shareCopyLink bottom right; shareQq and shareQzone are
        // never translated and stay where the layout puts them.
        shareScan.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                shareScan.getViewTreeObserver().removeOnPreDrawListener(this);
                shareScan.setTranslationX(-screenWidth / 2);
                shareScan.setTranslationY(shareWx.getHeight() * 2);
                return false;
            }
        });

        shareCopyLink.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                shareCopyLink.getViewTreeObserver().removeOnPreDrawListener(this);
                shareCopyLink.setTranslationX(screenWidth / 2);
                shareCopyLink.setTranslationY(shareWx.getHeight() * 2);
                return false;
            }
        });

        // Posting defers the slide-in until after the current layout and pre-draw pass, so the
        // animators start from the off-screen translations set above.
        shareWx.post(new Runnable() {
            @Override
            public void run() {
                moveInAnim(false);
            }
        });

    }

    /**
     * Each ObjectAnimator gets only an end value, so it starts from the view's current translation
     * or scale. With showButton true the QR image shrinks to 0.1 alongside the buttons and is
     * hidden when the set ends; with false, the first entrance, a FastOutSlowIn curve is used and
     * scanImge is never touched, so it may still be null.
     */
    private void moveInAnim(boolean showButton) {
        ObjectAnimator wx_X = ObjectAnimator.ofFloat(this.shareWx, "TranslationX", 0);
        ObjectAnimator wx_Y = ObjectAnimator.ofFloat(this.shareWx, "TranslationY", 0);
        ObjectAnimator wx_X2 = ObjectAnimator.ofFloat(this.shareWxFriends, "TranslationX", 0);
        ObjectAnimator wx_Y2 = ObjectAnimator.ofFloat(this.shareWxFriends, "TranslationY", 0);
        ObjectAnimator wx_X3 = ObjectAnimator.ofFloat(this.shareScan, "TranslationX", 0);
        ObjectAnimator wx_Y3 = ObjectAnimator.ofFloat(this.shareScan, "TranslationY", 0);
        ObjectAnimator wx_X4 = ObjectAnimator.ofFloat(this.shareCopyLink, "TranslationX", 0);
        ObjectAnimator wx_Y4 = ObjectAnimator.ofFloat(this.shareCopyLink, "TranslationY", 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIM_TIME);
        if (showButton) {
            ObjectAnimator wx_SX = ObjectAnimator.ofFloat(this.scanImge, "ScaleX", .1f);
            ObjectAnimator wx_SY = ObjectAnimator.ofFloat(this.scanImge, "ScaleY", .1f);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    scanImge.setVisibility(View.INVISIBLE);
                }
            });
            set.playTogether(
                    wx_X, wx_Y,
                    wx_X2, wx_Y2,
                    wx_X3, wx_Y3,
                    wx_X4, wx_Y4,
                    wx_SX, wx_SY
            );
        } else {
            set.setInterpolator(new FastOutSlowInInterpolator());
            set.playTogether(
                    wx_X, wx_Y,
                    wx_X2, wx_Y2,
                    wx_X3, wx_Y3,
                    wx_X4, wx_Y4
            );
        }
        set.start();
    }


    /**
     * On later calls only makes the existing image visible again, still at the 0.1 scale
     * moveInAnim left it at. The first call builds a 300 dp square ImageView, passes
     * invitationCodeUrls and the banner_empty drawable twice to GlideImgManager, centres it over
     * the content and routes its clicks to this activity.
     */
    private void addQrcode() {
        if (scanImge != null) {
            scanImge.setVisibility(View.VISIBLE);
        } else {
            scanImge = new ImageView(context);
            scanImge.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImgManager.glideLoaders(mActivity, invitationCodeUrls, R.drawable.banner_empty, R.drawable.banner_empty, scanImge);

            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                    (DensityUtils.dp2px(mActivity, 300), DensityUtils.dp2px(mActivity, 300));
            params.gravity = Gravity.CENTER;
            // Starts small so the scale animators in moveOutAnim grow it to full size.
            scanImge.setScaleX(.1f);
            scanImge.setScaleY(.1f);
            // The id lets onClick send taps on the image to the R.id.scan_imge case.
            scanImge.setId(R.id.scan_imge);

            rootView.addView(scanImge, params);
            scanImge.setOnClickListener(this);
        }
    }


    /**
     * Reverse of moveInAnim: each button goes back to its initUI off-screen offset. With
     * hasQrcode, addQrcode runs first so scanImge is non-null before its animators are built, and
     * it overshoots up to scale 1. With exist, the activity finishes when the set ends, and
     * overridePendingTransition(0, 0) suppresses the window exit animation so the slide-out is the
     * only visible exit.
     */
    private void moveOutAnim(boolean exist, final boolean hasQrcode) {
        ObjectAnimator wx_X = ObjectAnimator.ofFloat(this.shareWx, "TranslationX", -screenWidth / 2);
        ObjectAnimator wx_Y = ObjectAnimator.ofFloat(this.shareWx, "TranslationY", -shareWx.getHeight() * 2);
        ObjectAnimator wx_X2 = ObjectAnimator.ofFloat(this.shareWxFriends, "TranslationX", screenWidth / 2);
        ObjectAnimator wx_Y2 = ObjectAnimator.ofFloat(this.shareWxFriends, "TranslationY", -shareWx.getHeight() * 2);
        ObjectAnimator wx_X3 = ObjectAnimator.ofFloat(this.shareScan, "TranslationX", -screenWidth / 2);
        ObjectAnimator wx_Y3 = ObjectAnimator.ofFloat(this.shareScan, "TranslationY", shareWx.getHeight() * 2);
        ObjectAnimator wx_X4 = ObjectAnimator.ofFloat(this.shareCopyLink, "TranslationX", screenWidth / 2);
        ObjectAnimator wx_Y4 = ObjectAnimator.ofFloat(this.shareCopyLink, "TranslationY", shareWx.getHeight() * 2);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIM_TIME);
        if (hasQrcode) {
            addQrcode();
            ObjectAnimator wx_SX = ObjectAnimator.ofFloat(this.scanImge, "ScaleX", 1f);
            ObjectAnimator wx_SY = ObjectAnimator.ofFloat(this.scanImge, "ScaleY", 1f);
            wx_SX.setInterpolator(overshootInterpolator);
            wx_SY.setInterpolator(overshootInterpolator);
            set.playTogether(
                    wx_X, wx_Y,
                    wx_X2, wx_Y2,
                    wx_X3, wx_Y3,
                    wx_X4, wx_Y4,
                    wx_SX, wx_SY
            );
        } else {
            set.playTogether(
                    wx_X, wx_Y,
                    wx_X2, wx_Y2,
                    wx_X3, wx_Y3,
                    wx_X4, wx_Y4
            );
        }
        if (exist) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        }
        set.start();
    }

    /**
     * Copies a fixed link as plain text to the system clipboard and confirms with a short toast.
     */
    private void copyToClipBoard() {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text","http://share.example/");
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "分享链接已复制到剪切板",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Two-step exit: if the QR image is on screen, back only shrinks it and brings the buttons
     * back; otherwise the buttons slide out and the activity finishes when the animation ends.
     */
    private void back() {
        if (scanImge != null&&scanImge.isShown()) {
            moveInAnim(true);
        } else {
            moveOutAnim(true, false);
        }
    }

    /**
     * Replaces the immediate default finish so that every back press goes through the animated
     * back().
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Queries the display only while the field is still 0, so later calls return the width
     * measured in doBusiness.
     */
    private int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            Point point = new Point();
            display.getSize(point);
            screenWidth = point.x;
        }

        return screenWidth;
    }

    /**
     * Share buttons record shareType and pass the platform's registered name to showShare; the
     * scan button and the QR image toggle the overlay in opposite directions.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.share_wx:
                shareType = 0;
                showShare(ShareSDK.getPlatform(Wechat.NAME).getName());
                break;
            case R.id.share_wx_friends:
                shareType=1;
                showShare(ShareSDK.getPlatform(WechatMoments.NAME).getName());
                break;
            case R.id.share_qq:
                shareType=0;
                showShare(ShareSDK.getPlatform(QQ.NAME).getName());
                break;
            case R.id.share_qzone:
                shareType=1;
                showShare(ShareSDK.getPlatform(QZone.NAME).getName());
                break;
            case R.id.share_scan:
                moveOutAnim(false,true);
                break;
            case R.id.share_copy_Link:
                copyToClipBoard();
                break;
            case R.id.scan_imge:
                moveInAnim(true);
                break;


        }
    }

    /**
     * Set in saveImge before the file is opened, and given to OnekeyShare as the image path.
     */
    private String mPath;

    /**
     * Writes the app logo bitmap as PNG to image_share.png in internal storage, replacing any
     * earlier copy, so the share request can reference it by file path. Errors are only printed.
     */
    private void saveImge() {
        FileOutputStream fOut = null;
        try {
            Bitmap mBackgroundBitmap = ((BitmapDrawable) (UIUtils.getResources().getDrawable(R.mipmap.ic_logo))).getBitmap();

            mPath = this.getFilesDir()
                    + File.separator + "image_share.png";
            fOut = new FileOutputStream(mPath);
            mBackgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one OnekeyShare request for the given platform name with fixed title and text, the
     * saved logo path and the register link ending in invitationCode, then shows it from
     * mActivity; any exception is printed and the tap has no further effect.
     */
    private void showShare(String platform) {
        try {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(platform);
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            // title标题
            oks.setTitle("邀请好友 - 指尖微赚");
            // text是分享文本
            oks.setText("点击注册，做转发朋友圈任务，佣金1-10元立返。微信秒到账");
            oks.setImagePath(mPath);

            oks.setUrl("http://user.share.example/?from=groupmessage&isappinstalled=0#/register?code=" + invitationCode);


            // 启动分享GUI
            oks.show(mActivity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * PlatformActionListener callbacks; all three bodies are empty, so share outcomes produce no
     * reaction here.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }


}
