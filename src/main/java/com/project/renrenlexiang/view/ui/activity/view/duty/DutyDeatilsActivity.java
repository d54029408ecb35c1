/*
 * Shows one task's details and lets the user claim it, submit proof images, give it up, appeal or
 * withdraw from review, with timers on screen. doBusiness reads the task id and type from the
 * intent and asks for the details. That response is stored and followed by a countdown request,
 * and only the second response calls renderData, which fills every section and picks the buttons
 * from the task's state code. Each action sends its request through the shared CurrencyPresenter
 * and, on success, fetches the details again, so the page is rebuilt from the server's state.
 * onSuccess tells responses apart by the request-code fields, and one RxJava timer in mdDisposable
 * is replaced whenever a new countdown starts.
 */
package com.project.renrenlexiang.view.ui.activity.view.duty;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.app.Constant;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.ImgeBean;
import com.project.renrenlexiang.base.entity.main.duty.DutyDeatilsBean;
import com.project.renrenlexiang.base.entity.main.duty.DutyDeatilsDiplayBean;
import com.project.renrenlexiang.base.entity.main.mine.set.UploadImgeBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.rxbus.news.RxBus;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.convert.type.TypeConvertUtils;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.photo.OpenCarmerUtils;
import com.project.renrenlexiang.utils.photo.VideoUtils;
import com.project.renrenlexiang.utils.photo.news.ImgeUtils;
import com.project.renrenlexiang.utils.share.ShareManager;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.adapter.activity.main.duty.DutyDeatilsDisplayAdapter;
import com.project.renrenlexiang.view.adapter.activity.main.mine.set.DisplayAdapter;
import com.project.renrenlexiang.view.widget.dialog.CenterDialog;
import com.project.renrenlexiang.view.widget.dialog.duty.DutyAppealDialog;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.recy.FullyGridLayoutManager;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class DutyDeatilsActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {
    // Every API request in this activity goes through this presenter. Results come back to
    // onSuccess with the request code that was passed in, or to onFailure with a message.
    @PresenterVariable
    CurrencyPresenter mPresenter;
    // Request codes passed with each presenter call and compared in onSuccess to tell which
    // response has arrived. Each value must differ from the others, or two handlers would run for
    // one response.
    private final int DUTY_DEATILS_CODE = 1075;
    private final int GIVEUP_DUTY_CODE = 1076;
    private final int UPLOAD_TASK_IMGE_CODE = 1077;
    private final int SUBMIT_DUTY_CODE = 1078;
    private final int ROBBING_DUTY_CODE = 1079;
    private final int APPEAL_DUTY_CODE = 1080;
    private final int COUNT_DOWN_TIME_CODE = 1089;
    private final int GIVE_UP_REVIEW_CODE = 1091;
    // One parameter map per endpoint, kept as fields and refilled before each call, so a repeat
    // call overwrites the same keys instead of adding new ones.
    private Map<String, String> mParms;
    private Map<String, String> mGiveupParms;
    private Map<String, String> robbingParms;
    // Task id from the intent, or -1 when the extra is absent. It is sent as the id parameter of
    // every task request.
    private int dutyId;
    // Holds only the file entry of the image being uploaded. upLoadImge overwrites that entry for
    // each path before it sends the request.
    private Map<String, Object> mUplaodParms;
    private Map<String, Object> submitParms;
    // Images chosen in the album. The list is passed to OpenCarmerUtils.openAlum and shown by
    // mAdapter, and onActivityResult replaces it with the picker's result.
    private List<LocalMedia> selectList;
    // Local paths queued for upload. Each submit rebuilds the queue from mAdapter's list.
    private List<String> upLoadImgeList;
    private FullyGridLayoutManager manager;
    private DisplayAdapter mAdapter;
    // tipCount counts duplicate-image failures. count counts upload responses in the current batch
    // and is compared with the number of picked images before the submission is sent.
    private int tipCount, count;
    // Latest parsed details response. renderData, several click handlers and the timer completion
    // all read it without a null check, so they depend on the first details request having
    // succeeded.
    private DutyDeatilsBean mDutyDeatilsBean;
    private DutyDeatilsDisplayAdapter mDeatilsAdapter;
    private List<DutyDeatilsDiplayBean> mDiplayBeans;
    // Full URLs of the task's display images, built as base URL + name + Constant.CROP_IMGE. The
    // save button hands this list to ImgeUtils.
    private List<String> pictureList;
    private List<Uri> pictureThumbList;
    private List<String> dutyPictureList;
    private Map<String, String> appealParms;
    private ShareManager mManager;
    private List<DutyDeatilsDiplayBean> mTaskBeans;
    private DutyDeatilsDisplayAdapter mTaskAdapter;
    // Keys returned by the upload endpoint, kept in the order the responses arrive and sent as
    // authen_imgurl when the task is submitted.
    private List<String> mImagList;
    // Last upload response. Its img_from is sent with the submission, so it must be set before
    // submitData runs.
    private UploadImgeBean mUploadImgeBean;
    private List<DutyDeatilsDiplayBean> mSubmitBeans;
    private DutyDeatilsDisplayAdapter mSubmitAdapter;
    private List<String> submitImgeList;
    private Map<String, String> mGiveupReviewParms;
    private CenterDialog mDialog;
    private ImgeUtils mUtils;
    // Type passed in the intent, or -1 if absent. The value 4 takes its own branch in the
    // unclaimed state in renderData.
    private int dutyType;
    // Wait returned by the countdown endpoint: the converted text, the same value parsed as
    // seconds, and whether it is non-zero. All three keep their previous values when a response
    // has no '.'.
    private String waitTimeStr;
    private long waiteTimes;
    private boolean isWait;

    // Intent extra keys under which callers pass the task id and task type.
    public static final String DUTY_ID = "duty_id";
    public static final String DUTY_TYPE = "duty_type";
    // Base URLs put in front of the submitted-proof and display image names. renderData copies
    // them from the details before it builds any image URL.
    private String submitHttpImgeUrls;
    private String httpImgeUrls;
    // The single running countdown. countDownTimes disposes it before starting another, and it is
    // also disposed on submit, on give-up and in onDestroy.
    private Disposable mdDisposable;
    // Copied from task_user_state in renderData. The main button's handler, the state switch and
    // the timer's completion all branch on it.
    private int duty_status_code;//任务状态
    // Views bound by ButterKnife from ac_duty_deatils. dutyDeatilsStatus to dutyDeatilsStatus5 are
    // the action and status labels, whose visibility and text renderData sets for each task state.
    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;
    @BindView(R.id.duty_deatils_player_layout)
    AutoLinearLayout dutyDeatilsPlayerLayout;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    @BindView(R.id.duty_deatils_status)
    TextView dutyDeatilsStatus;
    @BindView(R.id.duty_deatils_status2)
    TextView dutyDeatilsStatus2;
    @BindView(R.id.duty_deatils_status3)
    TextView dutyDeatilsStatus3;
    @BindView(R.id.duty_deatils_status4)
    TextView dutyDeatilsStatus4;
    @BindView(R.id.duty_deatils_status5)
    TextView dutyDeatilsStatus5;
    @BindView(R.id.duty_deatils_title)
    TextView dutyDeatilsTitle;
    @BindView(R.id.duty_deatils_type_tag)
    TextView dutyDeatilsTypeTag;
    @BindView(R.id.duty_deatils_surplus)
    TextView dutyDeatilsSurplus;
    @BindView(R.id.duty_deatils_profit)
    TextView dutyDeatilsProfit;
    @BindView(R.id.duty_deatils_seller_name)
    TextView dutyDeatilsSellerName;
    @BindView(R.id.duty_deatils_end_time)
    TextView dutyDeatilsEndTime;
    @BindView(R.id.duty_additional_info_txt)
    TextView dutyAdditionalInfoTxt;
    @BindView(R.id.duty_deatils_layout)
    AutoLinearLayout dutyDeatilsLayout;
    @BindView(R.id.duty_deatils_copy)
    TextView dutyDeatilsCopy;
    @BindView(R.id.duty_deatils_comment)
    TextView dutyDeatilsComment;
    @BindView(R.id.duty_deatils_comment_copy)
    TextView dutyDeatilsCommentCopy;
    @BindView(R.id.duty_deatils_term)
    TextView dutyDeatilsTerm;
    @BindView(R.id.duty_term_title)
    TextView dutyTermTitle;
    @BindView(R.id.duty_deatils_rquire)
    TextView dutyDeatilsRquire;
    @BindView(R.id.duty_deatils_display_layout)
    AutoLinearLayout dutyDeatilsDisplayLayout;
    @BindView(R.id.duty_deatils_disply_recy)
    RecyclerView dutyDeatilsDisplyRecy;
    @BindView(R.id.duty_deatils_rquire_recy)
    RecyclerView dutyDeatilsRquireRecy;
    @BindView(R.id.duty_submited_recy)
    RecyclerView dutySubmitedRecy;
    @BindView(R.id.duty_deatils_share_times)
    TextView dutyDeatilsShareTimes;
    @BindView(R.id.duty_deatils_share_times_layout)
    AutoRelativeLayout dutyDeatilsShareTimesLayout;
    @BindView(R.id.duty_deatils_share_times_title)
    TextView dutyDeatilsShareTimesTitle;
    @BindView(R.id.duty_deatils_share_title)
    TextView dutyDeatilsShareTitle;
    @BindView(R.id.duty_deatils_share_type)
    TextView dutyDeatilsShareType;
    @BindView(R.id.duty_deatils_copy_url)
    TextView dutyDeatilsCopyUrl;
    // Video player, set up only when the details carry a video URL.
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.duty_deatils_save)
    TextView dutyDeatilsSave;
    @BindView(R.id.additional_info_layout)
    AutoLinearLayout additionalInfoLayout;
    @BindView(R.id.duty_deatils_additional_info)
    EditText dutyDeatilsAdditionalInfo;
    @BindView(R.id.duty_deatils_space_layout)
    TextView dutyDeatilsSpaceLayout;
    @BindView(R.id.duty_deatils_space_layout2)
    TextView dutyDeatilsSpaceLayout2;
    @BindView(R.id.duty_deatils_space_layout3)
    TextView dutyDeatilsSpaceLayout3;
    @BindView(R.id.duty_choose_recy)
    RecyclerView dutyChooseRecy;
    @BindView(R.id.duty_deatils_submit_imge_layout)
    AutoLinearLayout dutyDeatilsSubmitImgeLayout;
    @BindView(R.id.duty_deatils_submited_imge_layout)
    AutoLinearLayout dutyDeatilsSubmitedImgeLayout;
    @BindView(R.id.duty_deatils_top_layout)
    AutoLinearLayout dutyDeatilsTopLayout;
    @BindView(R.id.duty_deatils_share)
    TextView dutyDeatilsShare;
    @BindView(R.id.duty_deatils_reject_layout)
    AutoLinearLayout dutyDeatilsRejectLayout;
    @BindView(R.id.bh_txt_title)
    TextView bhTxtTitle;
    @BindView(R.id.duty_deatils_reject)
    TextView dutyDeatilsReject;
    @BindView(R.id.duty_deatils_count_times)
    TextView dutyDeatilsCountTimes;
    @BindView(R.id.duty_deatils_count_times_layout)
    AutoLinearLayout dutyDeatilsCountTimesLayout;
    @BindView(R.id.duty_deatils_count_times_title)
    TextView dutyDeatilsCountTimesTitle;
    @BindView(R.id.duty_deatils_link)
    TextView dutyDeatilsLink;
    @BindView(R.id.duty_deatils_link_copy)
    TextView dutyDeatilsLinkCopy;
    @BindView(R.id.duty_deatils_link_layout)
    AutoLinearLayout dutyDeatilsLinkLayout;
    @BindView(R.id.duty_deatils_link_see)
    TextView dutyDeatilsLinkSee;
    // new Handler() binds to the looper of the thread that builds the activity, which is the main
    // thread. saveImageToPhotos can therefore post results from its worker thread, and this code
    // may touch views.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    // Each successful save raises the counter and starts saving the next URL, so
                    // images are saved one after another. When the counter reaches
                    // pictureList.size() the batch ends: the dialog closes, the counter resets and
                    // the save button can be clicked again.
                    saveCount++;
                    saveImge(pictureList.get(saveCount));
                    Log.e("SAVE_SUCCESS", "图片保存成功,请到相册查找");
                    if (saveCount == pictureList.size()) {
                        dismissDialog();
                        saveCount = 0;
                        dutyDeatilsSave.setClickable(true);
                        TipsDialogUtils.showTips(mActivity, "保存图片成功", false, false, false, 30001);
                    }
                    break;
                // A failed gallery insert is only logged. No further save is started and saveCount
                // keeps its value.
                case SAVE_FAILURE:
                    Log.e("SAVE_SUCCESS", "图片保存失败,请稍后再试...");
                    break;
                case SAVE_BEGIN:
                    Log.e("SAVE_SUCCESS", "开始保存图片...");
                    break;
            }
        }
    };
    // Assigned in the instance initializer near the end of the class. That runs at construction,
    // before any renderData call passes this listener to DisplayAdapter.
    private DisplayAdapter.onAddPicClickListener onAddPicClickListener;
    private String dutyCommentStr;
    private String additionalInfoStr;
    private String dutyTermStr;
    private String dutyLinkStr;
    // Set once the guide highlights have been added, so later layout passes do not add and show
    // them again.
    public boolean isfrsit;
    private HighLight mHightLight;
    // Texts for the reject panel. Each falls back to 暂无信息 when its field in the details is null.
    private String rejectAdvertiserStr;
    private String rejectUserStr;
    private String rejectSyStemStr;
    private String rejectbackendStr;

    @Override
    protected int getContentView() {
        return R.layout.ac_duty_deatils;
    }

    @Override
    public void doBusiness() {
        // A missing extra gives -1, and that value is still sent as the id.
        dutyId = getIntent().getIntExtra(DUTY_ID, -1);
        dutyType = getIntent().getIntExtra(DUTY_TYPE, -1);
        mUtils = new ImgeUtils();
        // Order matters here. initList must create the lists and maps before anything uses them,
        // and requestData starts the details → countdown → renderData chain, which later creates
        // mAdapter for the picker.
        initList();
        initView();
        requestData();
        initListener();
        // Shows a toast when an ImgeBean with a full or partial save status arrives through RxBus;
        // both statuses give the same text. The subscription is stored under this activity and
        // released in onDestroy.
        Disposable disposable = RxBus.getInstance().register(ImgeBean.class, new Consumer<ImgeBean>() {
            @Override
            public void accept(@NonNull ImgeBean imgeBean) throws Exception {
                switch (imgeBean.status) {
                    case ImgeUtils.SAVE_ALL:
                        Toast.makeText(mActivity, "保存图片成功", Toast.LENGTH_SHORT).show();
                        break;
                    case ImgeUtils.SAVE_PART:
                        Toast.makeText(mActivity, "保存图片成功", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        RxBus.getInstance().addSubscription(this, disposable);
    }

    // Creates every list and parameter map once. Later code clears and refills them rather than
    // replacing them, except selectList, which onActivityResult replaces.
    private void initList() {
        selectList = new ArrayList<>();
        upLoadImgeList = new ArrayList<>();
        pictureList = new ArrayList<>();
        pictureThumbList = new ArrayList<>();
        mDiplayBeans = new ArrayList<>();
        dutyPictureList = new ArrayList<>();
        mTaskBeans = new ArrayList<>();
        mImagList = new ArrayList<>();
        mSubmitBeans = new ArrayList<>();
        submitImgeList = new ArrayList<>();
        mParms = new HashMap<>();
        mGiveupParms = new HashMap<>();
        mUplaodParms = new HashMap<>();
        submitParms = new HashMap<>();
        robbingParms = new HashMap<>();
        appealParms = new HashMap<>();
        mGiveupReviewParms = new HashMap<>();
    }

    private void initView() {
        // The display and requirement image lists stack vertically. The submitted-image and picker
        // lists get their layout managers in renderData.
        dutyDeatilsDisplyRecy.setLayoutManager(new LinearLayoutManager(mActivity));
        dutyDeatilsRquireRecy.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    // Sends the copy, link, share, save and status buttons to onClick and the title bar's left
    // button to finish. The main status button gets a throttled handler of its own.
    private void initListener() {
        dutyDeatilsSave.setOnClickListener(this);
        dutyDeatilsCopy.setOnClickListener(this);
        dutyDeatilsCommentCopy.setOnClickListener(this);
        dutyDeatilsStatus.setOnClickListener(this);
        dutyDeatilsStatus2.setOnClickListener(this);
        dutyDeatilsStatus3.setOnClickListener(this);
        dutyDeatilsStatus4.setOnClickListener(this);
        dutyDeatilsStatus5.setOnClickListener(this);
        dutyDeatilsLinkCopy.setOnClickListener(this);
        dutyDeatilsLinkSee.setOnClickListener(this);
        dutyDeatilsShare.setOnClickListener(this);
        dutyDeatilsCopyUrl.setOnClickListener(this);
        chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                }
            }
        });
        // RxView.clicks installs its own click listener on this view, taking the place of the one
        // set above, so this handler serves the main button rather than onClick. throttleFirst(300
        // ms) drops clicks that come within 300 ms of the first, so a double tap does not send two
        // submissions or claims.
        RxView.clicks(dutyDeatilsStatus).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // Clears the upload queue and the keys left from any earlier attempt, because
                // upLoadImge and the upload responses append to both lists.
                if (upLoadImgeList.size() > 0) {
                    upLoadImgeList.clear();
                }
                if (mImagList.size() > 0) {
                    mImagList.clear();
                }
                // The text is read only while the field is shown; otherwise additionalInfoStr
                // keeps its last value. While it is still null, the empty check below is skipped.
                if (additionalInfoLayout.getVisibility() == View.VISIBLE) {
                    additionalInfoStr = dutyDeatilsAdditionalInfo.getText().toString().trim();
                }
                // States 1116 and 1023 both check the extra text, then upload and submit; state 0
                // claims the task. Any other state does nothing on this button.
                if (duty_status_code == 1116) {
                    if (additionalInfoStr != null && additionalInfoStr.isEmpty()) {
                        TipsDialogUtils.showTips(mActivity, "亲，附加信息不能为空", false, false, false, 30002);
                        return;
                    }
                    // Resets the response counter so that the completion check in onSuccess counts
                    // only this batch.
                    count = 0;
                    upLoadImge();
                } else if (duty_status_code == 1023) {
                    if (additionalInfoStr != null && additionalInfoStr.isEmpty()) {
                        TipsDialogUtils.showTips(mActivity, "亲，附加信息不能为空", false, false, false, 30002);
                        return;
                    }
                    count = 0;
                    upLoadImge();
                } else if (duty_status_code == 0) {
                    robbingDuty();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case OpenCarmerUtils.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The picker result replaces selectList entirely, so the path queue is rebuilt
                    // from it and the grid is refreshed. mAdapter is created in renderData on the
                    // paths that show the picker.
                    if (upLoadImgeList.size() > 0) {
                        upLoadImgeList.clear();
                    }
                    for (LocalMedia localMedia : selectList) {
                        upLoadImgeList.add(localMedia.getPath());
                    }
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    // Fetches the task details. The response does not render anything itself; it leads to
    // countDownData, and renderData runs when that second response arrives. Every successful
    // action calls this again to rebuild the page.
    private void requestData() {
        showPleaseDialog();
        mParms.put("id", String.valueOf(dutyId));
        mPresenter.setCurrencyParms(true, false,
                "http://app.example/api/task/taskDetail", mParms, DUTY_DEATILS_CODE,
                false, true);
    }

    // Claims the task. On success the details are fetched again, which moves the page into its new
    // state.
    private void robbingDuty() {
        robbingParms.put("id", String.valueOf(dutyId));
        mPresenter.setCurrencyParms(true, false,
                "http://app.example/api/task/robTask", robbingParms, ROBBING_DUTY_CODE,
                false, true);
    }

    // Gives up the task after the confirm dialog. On success the details are fetched again.
    private void applyGiveupDutyData() {
        mGiveupParms.put("id", String.valueOf(dutyId));
        mPresenter.setCurrencyParms(true, false,
                "http://app.example/api/task/giveout", mGiveupParms, GIVEUP_DUTY_CODE,
                false, true);
    }

    /**
     * 上传图片
     */
    private void upLoadImge() {
        // With no picked image the user is told and no request is sent.
        if (mAdapter.getList().size() == 0) {
            Log.e("upLoadImge", "" + mAdapter.getList().size());
            TipsDialogUtils.showTips(mActivity, "亲，提交图片不能为空", false, false, false, 30002);
            return;
        }
        // Copies the adapter's local paths into the upload queue. They are appended after anything
        // already there, which is why the main button clears the queue first.
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            List<LocalMedia> medias = mAdapter.getList();
            upLoadImgeList.add(medias.get(i).getPath());
        }
        showPleaseDialog();
        // Sends one upload per path, reusing the map with only its file entry changed. onSuccess
        // counts the responses and sends the submission when the count equals the number of picked
        // images: three picked images give three requests, and the third success triggers
        // submitData.
        for (String imgeUrls : upLoadImgeList) {
            mUplaodParms.put("file", imgeUrls);
            mPresenter.setModifyCurrencyParms(true, true,
                    "http://app.example/index/index/uploadTask",
                    mUplaodParms, UPLOAD_TASK_IMGE_CODE,
                    false, true);
        }
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // Sends the task id, the extra text (null if it was never read), the list of upload keys
        // and the img_from of the last upload response. mUploadImgeBean is set by then, because
        // this runs only after an upload succeeds.
        submitParms.put("id", String.valueOf(dutyId));
        submitParms.put("additional_content", additionalInfoStr);
        submitParms.put("authen_imgurl", mImagList);
        submitParms.put("imgurl_from", String.valueOf(mUploadImgeBean.img_from));
        mPresenter.setModifyCurrencyParms(true, false,
                "http://app.example/api/task/finishTask",
                submitParms, SUBMIT_DUTY_CODE,
                false, true);
    }


    /**
     * 提交申诉
     *
     * @param reason 申诉原因
     */
    private void submitAppeal(String reason) {
        // The reason typed into the appeal dialog is sent with the task id. On success the details
        // are fetched again.
        appealParms.put("id", String.valueOf(dutyId));
        appealParms.put("reason", reason);
        mPresenter.setCurrencyParms(true, false,
                "http://app.example/api/task/submitComplain",
                appealParms, APPEAL_DUTY_CODE,
                false, true);
    }

    /**
     * 计时时间
     */
    private void countDownData() {
        // Asks for the wait time, with no parameters. In onSuccess the answer sets isWait and
        // waiteTimes before renderData runs.
        mPresenter.setCurrencyParms(true, false,
                "http://app.example/api/task/countDown", null, COUNT_DOWN_TIME_CODE,
                false, true);
    }

    /**
     * 放弃审核
     */
    private void giveUpReviewData() {
        // Withdraws the submitted task from review. On success a tip is shown and the details are
        // fetched again.
        mGiveupReviewParms.put("id", String.valueOf(dutyId));
        mPresenter.setCurrencyParms(true, false,
                "http://app.example/api/task/noaudit",
                mGiveupReviewParms, GIVE_UP_REVIEW_CODE,
                false, true);
    }

    @Override
    public void onSuccess(Object successbean, Object other, int maxid, int requestCode) {
        // The progress dialog is closed for every response before the code-specific handling
        // starts.
        dismissDialog();
        if (DUTY_DEATILS_CODE == requestCode) {
            Log.e("DUTY_DEATILS_CODE", "" + successbean);
            dismissDialog();
            // Converts the response to JSON and back to get a typed bean. Rendering waits for the
            // countdown response, so isWait is known when the buttons are chosen.
            mDutyDeatilsBean = JSONUtils.fromJson(JSONUtils.toJson(successbean), DutyDeatilsBean.class);
            countDownData();
        }
        // After a give-up succeeds, the details are fetched again so the page shows the new state.
        if (GIVEUP_DUTY_CODE == requestCode) {
            requestData();
        }
        if (UPLOAD_TASK_IMGE_CODE == requestCode) {
            // Counts this response and keeps its key. Keys are stored in the order the responses
            // arrive.
            count++;
            mUploadImgeBean = JSONUtils.fromJson(JSONUtils.toJson(successbean), UploadImgeBean.class);
            mImagList.add(mUploadImgeBean.key);
            Log.e("UPLOAD_TASK_IMGE_CODE", "" + count + "=======>" + mAdapter.getList().size());
            // Only the response that brings the count up to the number of picked images sends the
            // submission, and the counter is reset first. With two images, the first response
            // leaves count at 1 and nothing happens; the second makes it 2 and submits.
            if (count == mAdapter.getList().size()) {
                dismissDialog();
                count = 0;
                submitData();
            }
        }
        if (SUBMIT_DUTY_CODE == requestCode) {
            // The running timer is stopped before the refetch, because the page is rebuilt from
            // the submitted state.
            if (mdDisposable != null) {
                mdDisposable.dispose();
            }
            requestData();
        }

        // Claiming and appealing both just fetch the details again, so renderData shows the
        // resulting state.
        if (ROBBING_DUTY_CODE == requestCode) {
            requestData();
        }

        if (APPEAL_DUTY_CODE == requestCode) {
            requestData();
        }

        // The response is the wait time. A null response renders with the previous wait values. A
        // value whose text holds '.' is converted with TypeConvertUtils.stringToInts and parsed,
        // and isWait becomes whether it is non-zero. Any other value renders without touching the
        // wait fields.
        if (COUNT_DOWN_TIME_CODE == requestCode) {
            try {
                if (successbean == null) {
                    renderData();
                } else {
                    if (String.valueOf(successbean).contains(".")) {
                        waitTimeStr = TypeConvertUtils.stringToInts(String.valueOf(successbean));
                        waiteTimes = Long.parseLong(waitTimeStr);
                        if (waiteTimes == 0) {
                            isWait = false;
                        } else {
                            isWait = true;
                        }
                        renderData();
                    } else {
                        renderData();
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Withdrawing from review confirms with a tip and then fetches the details again.
        if (GIVE_UP_REVIEW_CODE == requestCode) {
            TipsDialogUtils.showTips(mActivity, "成功放弃审核!", false, false, false, 30002);
            requestData();
        }
    }

    @Override
    public void onFailure(String message) {
        dismissDialog();
        count = 0;
        if ("请勿上传重复图片".equals(message)) {
            // Counts duplicate-image failures; both branches show the same tip.
            tipCount++;
            if (tipCount == 1) {
                TipsDialogUtils.showTips(mActivity, message, false, false, false, 30002);
            } else {
                TipsDialogUtils.showTips(mActivity, message, false, false, false, 30002);
            }
        } else {
            TipsDialogUtils.showTips(mActivity, message, false, false, false, 30002);
        }
    }

    // Downloads one image on a new thread, because Android does not allow network access on the
    // main thread, and saves it to the gallery. Progress is reported to mHandler.
    private void saveImge(String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                Bitmap bitmap = returnBitMap(imageUrl);
                // A failed download or decode gives null. Saving stops for this URL and no
                // SAVE_SUCCESS is posted, so the next image is not started.
                if (bitmap == null) {
                    TipsDialogUtils.showTips(mActivity, "图片链接有问题", false, false, false, 30002);
                    Log.e("saveImge", "this imgeurls is Format error");
                    return;
                }
                saveImageToPhotos(mActivity, bitmap);
            }
        }).start();
    }

    // Runs on the save thread. It writes the bitmap as a JPEG at quality 100 into a folder on
    // external storage, named by the current time in milliseconds. It then registers the file with
    // MediaStore, broadcasts a media scan so the gallery lists it, and posts SAVE_SUCCESS.
    private void saveImageToPhotos(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "zjwzapp");
        // Creates the folder the first time it is needed.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            // If the insert throws, a failure message is posted and the scan broadcast is skipped.
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
    }

    // What codes for mHandler messages. SAVE_SUCCESS is the one that moves on to the next image.
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    // Index into pictureList of the next image to save. It is reset when the batch ends.
    private int saveCount;

    // Opens an HTTP connection to the URL and decodes the response body into a bitmap. Returns
    // null for a malformed URL, for an I/O error, or for data that BitmapFactory cannot decode.
    // The call blocks, so it must run off the main thread.
    public static final Bitmap returnBitMap(String url) {
        URL imageUrl = null;
        try {
            imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            return BitmapFactory.decodeStream(connection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Callbacks for ShareSDK share actions; each one only logs.
    public PlatformActionListener shareListener = new PlatformActionListener() {

        @Override
        public void onCancel(Platform platform, int action) {
            Log.e("platform", "onCancel");
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> result) {
            Log.e("platform", "onComplete");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Log.e("platform", "onError");
        }

    };

    // Fills the page from mDutyDeatilsBean and the wait fields, and chooses which layouts and
    // buttons show for duty_status_code. The whole body sits in one try, so an exception, such as
    // a null field read without a check, stops rendering at that point and leaves the later
    // sections as they were.
    private void renderData() {
        try {
            dutyDeatilsShareType.setText(mDutyDeatilsBean.share_type);
            // The base URLs must be read before the image loops below build full URLs from them.
            submitHttpImgeUrls = mDutyDeatilsBean.authen_img_from;
            httpImgeUrls = mDutyDeatilsBean.imgurl_from;
            // The state is stored here; the main button's handler and the timer's completion read
            // this field later.
            duty_status_code = mDutyDeatilsBean.task_user_state;
            dutyDeatilsTitle.setText(mDutyDeatilsBean.task_title);
            dutyDeatilsTypeTag.setText(mDutyDeatilsBean.task_type_name);
            dutyDeatilsSurplus.setText("剩余" + mDutyDeatilsBean.remain_num + "份");
            dutyDeatilsSellerName.setText("商家昵称:\t\t" + mDutyDeatilsBean.nickname);
            dutyDeatilsEndTime.setText("截止时间:\t\t" +
                    DateUtils.timestampToDate(mDutyDeatilsBean.expiration_time, "yyyy-MM-dd HH:mm"));
            dutyDeatilsProfit.setText(mDutyDeatilsBean.task_price + "元");
            dutyDeatilsTerm.setText(mDutyDeatilsBean.content);
            if (mDutyDeatilsBean.comment != null) {
                dutyDeatilsComment.setText(mDutyDeatilsBean.comment);
            }
            dutyDeatilsRquire.setText(mDutyDeatilsBean.task_description);
            // The link row shows only for a non-empty link. The open and copy buttons read the
            // link from there.
            if (mDutyDeatilsBean.task_link == null) {
                dutyDeatilsLinkLayout.setVisibility(View.GONE);
            } else {
                if (mDutyDeatilsBean.task_link.isEmpty()) {
                    dutyDeatilsLinkLayout.setVisibility(View.GONE);
                } else {
                    dutyDeatilsLinkLayout.setVisibility(View.VISIBLE);
                    dutyDeatilsLink.setText(mDutyDeatilsBean.task_link);
                }
            }

            // The comment section is hidden when the comment is null or empty.
            if (mDutyDeatilsBean.comment != null) {
                if (mDutyDeatilsBean.comment.isEmpty()) {
                    dutyDeatilsLayout.setVisibility(View.GONE);
                }
            } else {
                dutyDeatilsLayout.setVisibility(View.GONE);
            }

            // When proof images have been submitted, they are listed from authen_img with
            // authen_img_from in front and Constant.CROP_IMGE after. On this branch the picker
            // grid is built only in states 1023 and 1116, while with no proof images it is built
            // in every state.
            if (mDutyDeatilsBean.authen_img != null) {
                if (mDutyDeatilsBean.authen_img.size() > 0) {
                    dutyDeatilsSubmitedImgeLayout.setVisibility(View.VISIBLE);
                    if (submitImgeList.size() > 0) {
                        submitImgeList.clear();
                    }

                    if (mSubmitBeans.size() > 0) {
                        mSubmitBeans.clear();
                    }
                    for (int i = 0; i < mDutyDeatilsBean.authen_img.size(); i++) {
                        submitImgeList.add(submitHttpImgeUrls + mDutyDeatilsBean.authen_img.get(i) + Constant.CROP_IMGE);
                    }
                    // The submitted images are wrapped in a single display bean and shown with
                    // adapter mode 0, the same mode used for the display images.
                    dutySubmitedRecy.setLayoutManager(new LinearLayoutManager(mActivity));
                    DutyDeatilsDiplayBean subimtBean = new DutyDeatilsDiplayBean("", 0, submitImgeList);
                    mSubmitBeans.add(subimtBean);
                    mSubmitAdapter = new DutyDeatilsDisplayAdapter(this, mSubmitBeans, 0);
                    dutySubmitedRecy.setAdapter(mSubmitAdapter);
                    if (duty_status_code == 1023 || duty_status_code == 1116) {
                        dutyDeatilsSubmitImgeLayout.setVisibility(View.VISIBLE);
                        dutyDeatilsSubmitedImgeLayout.setVisibility(View.VISIBLE);
                        // Three-column picker grid allowing up to nine images, the same nine
                        // passed to openAlum. The adapter shows selectList.
                        manager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
                        dutyChooseRecy.setLayoutManager(manager);
                        dutyChooseRecy.setLayoutManager(manager);
                        mAdapter = new DisplayAdapter(mActivity, onAddPicClickListener);
                        mAdapter.setList(selectList);
                        mAdapter.setSelectMax(9);
                        dutyChooseRecy.setAdapter(mAdapter);
                    } else {
                        dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                    }
                } else {
                    dutyDeatilsSubmitImgeLayout.setVisibility(View.VISIBLE);
                    dutyDeatilsSubmitedImgeLayout.setVisibility(View.GONE);
                    manager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
                    dutyChooseRecy.setLayoutManager(manager);
                    dutyChooseRecy.setNestedScrollingEnabled(false);
                    dutyChooseRecy.setHasFixedSize(true);
                    mAdapter = new DisplayAdapter(mActivity, onAddPicClickListener);
                    mAdapter.setList(selectList);
                    mAdapter.setSelectMax(9);
                    dutyChooseRecy.setAdapter(mAdapter);
                }
            } else {
                dutyDeatilsSubmitImgeLayout.setVisibility(View.VISIBLE);
                dutyDeatilsSubmitedImgeLayout.setVisibility(View.GONE);
                manager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
                dutyChooseRecy.setLayoutManager(manager);
                dutyChooseRecy.setNestedScrollingEnabled(false);
                dutyChooseRecy.setHasFixedSize(true);
                mAdapter = new DisplayAdapter(mActivity, onAddPicClickListener);
                mAdapter.setList(selectList);
                mAdapter.setSelectMax(9);
                dutyChooseRecy.setAdapter(mAdapter);
            }

            // The display images feed both the on-screen list and the save button: pictureList
            // gets full URLs ending in Constant.CROP_IMGE and pictureThumbList the plain URLs. The
            // section is hidden when there are none.
            if (mDutyDeatilsBean.local_title_img != null) {
                if (mDutyDeatilsBean.local_title_img.size() > 0) {
                    if (pictureList.size() > 0) {
                        pictureList.clear();
                    }
                    for (int i = 0; i < mDutyDeatilsBean.local_title_img.size(); i++) {
                        pictureList.add(httpImgeUrls + mDutyDeatilsBean.local_title_img.get(i) + Constant.CROP_IMGE);
                        pictureThumbList.add(Uri.parse(httpImgeUrls + mDutyDeatilsBean.local_title_img.get(i)));
                    }
                    if (mDiplayBeans.size() > 0) {
                        mDiplayBeans.clear();
                    }

                    DutyDeatilsDiplayBean subimtBean = new DutyDeatilsDiplayBean("", 0, pictureList);
                    mDiplayBeans.add(subimtBean);
                    mDeatilsAdapter = new DutyDeatilsDisplayAdapter(this, mDiplayBeans, 0);
                    dutyDeatilsDisplyRecy.setAdapter(mDeatilsAdapter);
                } else {
                    dutyDeatilsDisplayLayout.setVisibility(View.GONE);
                }
            } else {
                dutyDeatilsDisplayLayout.setVisibility(View.GONE);
            }

            // Requirement images use adapter mode 1. When task_img is null or empty nothing
            // changes here.
            if (mDutyDeatilsBean.task_img != null) {
                if (mDutyDeatilsBean.task_img.size() != 0) {
                    if (dutyPictureList.size() > 0) {
                        dutyPictureList.clear();
                    }
                    for (int i = 0; i < mDutyDeatilsBean.task_img.size(); i++) {
                        dutyPictureList.add(httpImgeUrls + mDutyDeatilsBean.task_img.get(i) + Constant.CROP_IMGE);
                    }
                    if (mTaskBeans.size() > 0) {
                        mTaskBeans.clear();
                    }
                    DutyDeatilsDiplayBean srquisBean = new DutyDeatilsDiplayBean("", 0, dutyPictureList);
                    mTaskBeans.add(srquisBean);
                    mTaskAdapter = new DutyDeatilsDisplayAdapter(this, mTaskBeans, 1);
                    dutyDeatilsRquireRecy.setAdapter(mTaskAdapter);
                }
            }

            // Extra-info rules. A flag of 0 hides the section. Otherwise an empty value, or state
            // 1023 or 1116, shows the editable field; a non-empty value in other states shows it
            // as plain text; a null value in other states hides the section.
            if (mDutyDeatilsBean.is_additional_content == 0) {
                additionalInfoLayout.setVisibility(View.GONE);
            } else {
                if (mDutyDeatilsBean.additional_content != null) {
                    if (mDutyDeatilsBean.additional_content.isEmpty()) {
                        additionalInfoLayout.setVisibility(View.VISIBLE);
                        dutyDeatilsAdditionalInfo.setVisibility(View.VISIBLE);
                        dutyAdditionalInfoTxt.setVisibility(View.GONE);
                    } else {
                        if (duty_status_code == 1023 || duty_status_code == 1116) {
                            additionalInfoLayout.setVisibility(View.VISIBLE);
                            dutyDeatilsAdditionalInfo.setVisibility(View.VISIBLE);
                            dutyAdditionalInfoTxt.setVisibility(View.GONE);
                        } else {
                            dutyDeatilsAdditionalInfo.setVisibility(View.GONE);
                            dutyAdditionalInfoTxt.setVisibility(View.VISIBLE);
                            dutyAdditionalInfoTxt.setText(mDutyDeatilsBean.additional_content);
                        }
                    }
                } else {
                    if (duty_status_code == 1023 || duty_status_code == 1116) {
                        additionalInfoLayout.setVisibility(View.VISIBLE);
                        dutyDeatilsAdditionalInfo.setVisibility(View.VISIBLE);
                        dutyAdditionalInfoTxt.setVisibility(View.GONE);
                    } else {
                        additionalInfoLayout.setVisibility(View.GONE);
                    }
                }
            }

            // The reject panel shows when talk has any of ad, user, sys or reason set. ad, user
            // and reason are written into it, each falling back to 暂无信息, and state 1023 only
            // changes the heading and the first label.
            if (mDutyDeatilsBean.talk != null) {
                dutyDeatilsRejectLayout.setVisibility(View.VISIBLE);
                if (mDutyDeatilsBean.talk.ad == null && mDutyDeatilsBean.talk.user == null &&
                        mDutyDeatilsBean.talk.sys == null && mDutyDeatilsBean.talk.reason == null) {
                    dutyDeatilsRejectLayout.setVisibility(View.GONE);
                } else {
                    dutyDeatilsRejectLayout.setVisibility(View.VISIBLE);
                    if (mDutyDeatilsBean.talk.ad != null) {
                        rejectAdvertiserStr = mDutyDeatilsBean.talk.ad;
                    } else {
                        rejectAdvertiserStr = "暂无信息";
                    }

                    if (mDutyDeatilsBean.talk.user != null) {
                        rejectUserStr = mDutyDeatilsBean.talk.user;
                    } else {
                        rejectUserStr = "暂无信息";
                    }

                    if (mDutyDeatilsBean.talk.sys != null) {
                        rejectSyStemStr = mDutyDeatilsBean.talk.sys;
                    } else {
                        rejectSyStemStr = "暂无信息";
                    }

                    if (mDutyDeatilsBean.talk.reason != null) {
                        rejectbackendStr = mDutyDeatilsBean.talk.reason;
                    } else {
                        rejectbackendStr = "暂无信息";
                    }

                    if (duty_status_code == 1023) {
                        bhTxtTitle.setText("驳回重做原因:");
                        dutyDeatilsReject.setText(SpannableBuilder.create(mActivity)
                                .append("广告主驳回重做原因:\t", R.dimen.f9, R.color.mine_txt4)
                                .append(rejectAdvertiserStr + "\n", R.dimen.f9, R.color.main_colors)
                                .append("用户申诉原因:\t", R.dimen.f9, R.color.mine_txt4)
                                .append(rejectUserStr + "\n", R.dimen.f9, R.color.main_colors)
                                .append("系统申诉结果:\t", R.dimen.f9, R.color.mine_txt4)
                                .append(rejectbackendStr, R.dimen.f9, R.color.main_colors)
                                .build());
                    } else {
                        bhTxtTitle.setText("驳回原因:");
                        dutyDeatilsReject.setText(SpannableBuilder.create(mActivity)
                                .append("广告主驳回原因:\t", R.dimen.f9, R.color.mine_txt4)
                                .append(rejectAdvertiserStr + "\n", R.dimen.f9, R.color.main_colors)
                                .append("用户申诉原因:\t", R.dimen.f9, R.color.mine_txt4)
                                .append(rejectUserStr + "\n", R.dimen.f9, R.color.main_colors)
                                .append("系统申诉结果:\t", R.dimen.f9, R.color.mine_txt4)
                                .append(rejectbackendStr, R.dimen.f9, R.color.main_colors)
                                .build());
                    }
                }
            } else {
                dutyDeatilsRejectLayout.setVisibility(View.GONE);
            }

            Log.e("countDownTimes", waiteTimes + "<========>" + duty_status_code);
            // The timer row stays visible only for an unclaimed task with a wait. The state switch
            // below may show it again, for state 1116 or for the cooldown.
            if (duty_status_code == 0) {
                if (!isWait) {
                    dutyDeatilsCountTimesLayout.setVisibility(View.GONE);
                }
            } else {
                dutyDeatilsCountTimesLayout.setVisibility(View.GONE);
            }

            // Chooses the action and status labels for the task state. Each case sets only the
            // views it needs, so the others keep what the layout or an earlier render gave them.
            switch (duty_status_code) {
                case 0:
                    //未抢单
                    dutyDeatilsStatus3.setVisibility(View.GONE);
                    // Type 4 and the general branch stop any timer and offer the claim button
                    // unless remain_num is 0. Task types 66 and 68 may instead show a cooldown of
                    // waiteTimes seconds while isWait is true.
                    if (dutyType == 4) {
                        if (mdDisposable != null) {
                            if (!mdDisposable.isDisposed()) {
                                mdDisposable.dispose();
                            }
                        }
                        if (mDutyDeatilsBean.remain_num == 0) {
                            dutyDeatilsCountTimesLayout.setVisibility(View.GONE);
                            dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                            dutyDeatilsStatus.setVisibility(View.GONE);
                            dutyDeatilsStatus4.setVisibility(View.VISIBLE);
                            dutyDeatilsStatus4.setText("已抢完");
                        } else {
                            dutyDeatilsCountTimesLayout.setVisibility(View.GONE);
                            dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                            dutyDeatilsStatus4.setVisibility(View.GONE);
                            dutyDeatilsStatus.setVisibility(View.VISIBLE);
                            dutyDeatilsStatus.setText("立即抢单");
                        }
                    } else if (mDutyDeatilsBean.task_type == 66
                            || mDutyDeatilsBean.task_type == 68) {
                        if (mDutyDeatilsBean.remain_num == 0) {
                            if (isWait == true) {
                                dutyDeatilsCountTimesLayout.setVisibility(View.GONE);
                            }
                            dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                            dutyDeatilsStatus.setVisibility(View.GONE);
                            dutyDeatilsStatus4.setVisibility(View.VISIBLE);
                            dutyDeatilsStatus4.setText("已抢完");
                        } else {
                            // With copies left and a wait, the submit layout is hidden, the timer
                            // row shows 冷却时间 and counts down waiteTimes. The claim button's
                            // visibility is not set on this path.
                            if (isWait == true) {
                                dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                                dutyDeatilsCountTimesLayout.setVisibility(View.VISIBLE);
                                dutyDeatilsCountTimesTitle.setText("冷却时间");
                                Log.e("countDownTimes", "countDownTimes");
                                countDownTimes(waiteTimes);
                            } else {
                                dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                                dutyDeatilsStatus4.setVisibility(View.GONE);
                                dutyDeatilsStatus.setVisibility(View.VISIBLE);
                                dutyDeatilsStatus.setText("立即抢单");
                            }
                        }
                    } else {
                        if (mdDisposable != null) {
                            if (!mdDisposable.isDisposed()) {
                                mdDisposable.dispose();
                            }
                        }
                        if (mDutyDeatilsBean.remain_num == 0) {
                            dutyDeatilsCountTimesLayout.setVisibility(View.GONE);
                            dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                            dutyDeatilsStatus.setVisibility(View.GONE);
                            dutyDeatilsStatus4.setVisibility(View.VISIBLE);
                            dutyDeatilsStatus4.setText("已抢完");
                        } else {
                            dutyDeatilsCountTimesLayout.setVisibility(View.GONE);
                            dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                            dutyDeatilsStatus4.setVisibility(View.GONE);
                            dutyDeatilsStatus.setVisibility(View.VISIBLE);
                            dutyDeatilsStatus.setText("立即抢单");
                        }
                    }
                    break;
                case 1073:
                    //已抢完
                    dutyDeatilsStatus2.setVisibility(View.GONE);
                    dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                    dutyDeatilsStatus4.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus4.setText("已抢完");
                    break;
                case 2293:
                    //任务过期
                    dutyDeatilsStatus2.setVisibility(View.GONE);
                    dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                    dutyDeatilsStatus4.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus4.setText("任务逾期");
                    break;
                case 2296:
                    dutyDeatilsStatus2.setVisibility(View.GONE);
                    dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                    dutyDeatilsCountTimesLayout.setVisibility(View.GONE);
                    //审核失败,显示已失败
                    dutyDeatilsStatus.setVisibility(View.GONE);
                    dutyDeatilsStatus3.setVisibility(View.GONE);
                    dutyDeatilsStatus4.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus4.setText("已失败");
                    break;
                // The main button, handled in initListener, uploads again and resubmits; Status5
                // opens the appeal dialog.
                case 1023:
                    //驳回重做,可重新提交或申诉
                    dutyDeatilsStatus2.setVisibility(View.GONE);
                    dutyDeatilsStatus.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus.setText("重新提交");
                    dutyDeatilsStatus5.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus5.setText("我要申诉");
                    break;
                // While the task is under review, the timer stops and 放弃审核 is the only action
                // left.
                case 1117:
                    if (mdDisposable != null) {
                        if (!mdDisposable.isDisposed()) {
                            mdDisposable.dispose();
                        }
                    }
                    //已提交 待审核
                    dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                    dutyDeatilsCountTimesLayout.setVisibility(View.GONE);
                    dutyDeatilsStatus3.setVisibility(View.GONE);
                    dutyDeatilsStatus.setVisibility(View.GONE);
                    dutyDeatilsStatus5.setVisibility(View.GONE);
                    dutyDeatilsStatus2.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus2.setText("放弃审核");
                    dutyDeatilsStatus4.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus4.setText("任务审核中");
                    break;
                case 1116:
                    //待提交
                    dutyDeatilsStatus2.setVisibility(View.GONE);
                    dutyDeatilsStatus4.setVisibility(View.GONE);
                    dutyDeatilsCountTimesLayout.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus3.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus3.setText("放弃任务");
                    dutyDeatilsStatus.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus.setText("提交任务");
                    // The default title 提交审核时间 makes the timer text end in 后提交. It changes to
                    // 剩余时间, ending in 前提交, when count_down is 0 and audit_down is counted instead.
                    dutyDeatilsCountTimesTitle.setText("提交审核时间");
                    try {
                        // audit_down is read through its text. If it has a '.', it is converted
                        // with stringToInts and counted (unless it is 0.0); the last block then
                        // parses the raw text, parseLong rejects the '.', and the catch leaves the
                        // first timer running. Without a '.', the same value is started twice and
                        // countDownTimes disposes the first. A non-zero count_down is counted only
                        // when the text has a '.'.
                        if (String.valueOf(mDutyDeatilsBean.audit_down).contains(".")) {
                            if (mDutyDeatilsBean.count_down == 0) {
                                dutyDeatilsCountTimesTitle.setText("剩余时间");
                                if (!String.valueOf(mDutyDeatilsBean.audit_down).equals("0.0")) {
                                    countDownTimes(
                                            Long.parseLong(TypeConvertUtils.stringToInts(String.valueOf(mDutyDeatilsBean.audit_down))));
                                }
                            } else {
                                Log.e("mDutyDeatilsBean", "" + mDutyDeatilsBean.count_down);
                                countDownTimes(mDutyDeatilsBean.count_down);
                                Log.e("countDownTimes", "countDownTimes3");
                            }
                        } else {
                            if (mDutyDeatilsBean.count_down == 0) {
                                dutyDeatilsCountTimesTitle.setText("剩余时间");
                                countDownTimes(Long.parseLong("" + mDutyDeatilsBean.audit_down));
                                Log.e("countDownTimes", "countDownTimes4");
                            }
                        }
                        if (mDutyDeatilsBean.count_down == 0) {
                            dutyDeatilsCountTimesTitle.setText("剩余时间");
                            if (!String.valueOf(mDutyDeatilsBean.audit_down).equals("0.0")) {
                                countDownTimes(Long.parseLong("" + mDutyDeatilsBean.audit_down));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Appeal state. If is_complain converts to something other than "0", an appeal
                // exists and complain_status 0, 1 or 2 picks its label. "0" offers the appeal
                // button, and null shows the failed label.
                case 1118:
                    //可申诉状态
                    dutyDeatilsStatus2.setVisibility(View.GONE);
                    dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                    dutyDeatilsStatus.setVisibility(View.GONE);
                    if (mDutyDeatilsBean.is_complain != null) {
                        if (!TypeConvertUtils.stringToInts(mDutyDeatilsBean.is_complain).equals("0")) {
                            dutyDeatilsStatus5.setVisibility(View.GONE);
                            dutyDeatilsStatus4.setVisibility(View.VISIBLE);
                            if (mDutyDeatilsBean.complain_status == 0) {
                                dutyDeatilsStatus4.setText("申诉待审核");
                            } else if (mDutyDeatilsBean.complain_status == 1) {
                                dutyDeatilsStatus4.setText("已完成");
                            } else if (mDutyDeatilsBean.complain_status == 2) {
                                dutyDeatilsStatus4.setText("已失败");
                            }
                        } else {
                            dutyDeatilsStatus5.setVisibility(View.VISIBLE);
                            dutyDeatilsStatus5.setText("我要申诉");
                        }
                    } else {
                        dutyDeatilsStatus5.setVisibility(View.GONE);
                        dutyDeatilsStatus4.setVisibility(View.VISIBLE);
                        dutyDeatilsStatus4.setText("已失败");
                    }
                    break;
                // Completed: only the status label shows, reading 已完成.
                case 1119:
                    dutyDeatilsStatus2.setVisibility(View.GONE);
                    dutyDeatilsSubmitImgeLayout.setVisibility(View.GONE);
                    dutyDeatilsStatus4.setVisibility(View.VISIBLE);
                    dutyDeatilsStatus4.setText("已完成");
                    break;
            }
            if (dutyDeatilsSpaceLayout2.getVisibility() == View.VISIBLE) {
                Log.e("dutyDeatilsSpaceLayout2", "dutyDeatilsSpaceLayout2");
            }

            if (dutyDeatilsSpaceLayout.getVisibility() == View.VISIBLE) {
                Log.e("dutyDeatilsSpaceLayout2", "dutyDeatilsSpaceLayout2");
            }

            // Task types 66, 68 and 2266 label the text section 任务用语 and all other types 任务步骤.
            // Only those three types may show a share duration, shown as share_length plus 小时 when
            // it is neither empty nor "0".
            if (mDutyDeatilsBean.task_type != 66
                    && mDutyDeatilsBean.task_type != 68
                    && mDutyDeatilsBean.task_type != 2266) {
                dutyTermTitle.setText("任务步骤");
            } else {
                dutyTermTitle.setText("任务用语");
            }

            if (mDutyDeatilsBean.task_type == 66
                    || mDutyDeatilsBean.task_type == 68
                    || mDutyDeatilsBean.task_type == 2266) {
                if (StringUtils.isNullOrEmpty(mDutyDeatilsBean.share_length)) {
                    dutyDeatilsShareTimesLayout.setVisibility(View.GONE);
                } else {
                    if (mDutyDeatilsBean.share_length.equals("0")) {
                        dutyDeatilsShareTimesLayout.setVisibility(View.GONE);
                    } else {
                        dutyDeatilsShareTimesLayout.setVisibility(View.VISIBLE);
                        dutyDeatilsShareTimes.setText(mDutyDeatilsBean.share_length + "小时");
                    }
                }
            } else {
                dutyDeatilsShareTimesLayout.setVisibility(View.GONE);
            }

            // The video section shows only when there is a video URL. Glide loads the thumbnail
            // from that URL with a frame query appended, using banner_empty as placeholder and
            // error image, and the player's title and back button are hidden.
            if (StringUtils.isNullOrEmpty(mDutyDeatilsBean.video_url)) {
                dutyDeatilsPlayerLayout.setVisibility(View.GONE);
            } else {
                dutyDeatilsPlayerLayout.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideImgManager.glideLoader(mActivity, mDutyDeatilsBean.video_url + "?vframe/jpg/offset/0",
                        R.drawable.banner_empty, R.drawable.banner_empty, imageView);
                detailPlayer.setThumbImageView(imageView);
                detailPlayer.getTitleTextView().setVisibility(View.GONE);
                detailPlayer.getBackButton().setVisibility(View.GONE);
                detailPlayer.setUp(mDutyDeatilsBean.video_url, true, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 申请权限
     */
    public void requestAllPower() {
        // Requests storage permission only when it is missing and no rationale is due. The request
        // runs asynchronously, so the caller carries on without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 添加图片时申请权限并打开相册
     */
    {
        // Tapping add asks for permission and opens the album for up to nine images, passing the
        // current selection; the choice comes back in onActivityResult.
        onAddPicClickListener = new DisplayAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                requestAllPower();
                OpenCarmerUtils.openAlum(mActivity, 9, selectList);
            }
        };
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        Intent intent;
        switch (v.getId()) {
            case R.id.duty_deatils_save:
                //保存图片
                Log.e("pictureList", "" + pictureList.size());
                // Passes the display image URLs to ImgeUtils. The RxBus subscription in doBusiness
                // shows toasts for ImgeUtils save statuses.
                mUtils.uploadeImge(pictureList);
                break;
            case R.id.duty_deatils_copy:
                //复制任务文案信息
                dutyTermStr = dutyDeatilsTerm.getText().toString().trim();
                copyClipboard(dutyTermStr);
                break;
            case R.id.duty_deatils_copy_url:
                // Passes the video URL to VideoUtils together with this activity.
                new VideoUtils().setData(mActivity, mDutyDeatilsBean.video_url);
                break;
            case R.id.duty_deatils_link_copy:
                //复制任务链接
                dutyLinkStr = dutyDeatilsLink.getText().toString().trim();
                copyClipboard(dutyLinkStr);
                break;
            case R.id.duty_deatils_link_see:
                bundle = new Bundle();
                if (!isFinishing()) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Opens task_link with an app that handles ACTION_VIEW for it. The link row,
                    // and so this button, shows only when the link is non-empty.
                    intent.setData(Uri.parse(mDutyDeatilsBean.task_link));
                    startActivity(intent);
                }
                break;
            case R.id.duty_deatils_comment_copy:
                //复制任务评论信息
                dutyCommentStr = dutyDeatilsComment.getText().toString().trim();
                copyClipboard(dutyCommentStr);
                break;
            case R.id.duty_deatils_status2:
                //放弃审核
                giveUpReviewData();
                break;
            case R.id.duty_deatils_status3:
                //放弃任务
                if (mdDisposable != null) {
                    mdDisposable.dispose();
                }
                mDialog = new CenterDialog(mActivity, R.layout.view_duty_tip_layout,
                        new int[]{R.id.cancle, R.id.confirrm}, 2);
                if (!isFinishing()) {
                    mDialog.show();
                }
                mDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(CenterDialog dialog, View view) {
                        // Only the confirm button gives up the task; both buttons close the
                        // dialog.
                        if (view.getId() == R.id.confirrm) {
                            DutyDeatilsActivity.this.applyGiveupDutyData();
                        }
                        if (!isFinishing()) {
                            mDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.duty_deatils_status5:
                //申诉
                DutyAppealDialog appealDialog = new DutyAppealDialog(mActivity, R.style.basedialog_style);
                appealDialog.setCanceledOnTouchOutside(false);
                if (!isFinishing()) {
                    appealDialog.show();
                }
                appealDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                    @Override
                    public void callBackInfoListener(String inputContentStr) {
                        if (!isFinishing()) {
                            submitAppeal(inputContentStr);
                            appealDialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 复制内容到剪切板
     */
    private void copyClipboard(String copyStr) {
        // Uses the older android.text.ClipboardManager, which stores plain text. The same tip is
        // shown after every copy.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(copyStr);
        TipsDialogUtils.showTips(mActivity, "复制成功", false, false, false, 30001);
    }

    /**
     * rxjava实现倒计时
     */
    private void countDownTimes(long times) {
        // Only one timer runs at a time: the previous one is disposed before the new one is
        // stored.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        // intervalRange(0, times, 0, 1 s) emits 0 to times−1, one value per second starting at
        // once, then completes. Values are observed on the main thread so the views can be
        // updated. For times = 3 the screen shows 3, 2 and 1 seconds left, and completion follows
        // the last tick.
        mdDisposable = Flowable.intervalRange(0, times, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // diff is the number of seconds left. Over an hour, the hours come first,
                        // then minutes and seconds from the remainder: 3725 gives mins = 125 and
                        // hours = 1, then s = 5 and mins = 2, shown as 1时2分5秒. Otherwise 125 gives
                        // 2 minutes and 5 seconds, with hours at 0.
                        long diff = times - aLong;
                        int s = 0;
                        int mins = 0;
                        int hours = 0;
                        mins = (int) (diff % 3600);
                        if (diff > 3600) {
                            hours = (int) (diff / 3600);
                            if (mins != 0) {
                                if (mins > 60) {
                                    s = mins % 60;
                                    mins = mins / 60;
                                } else {
                                    s = mins;
                                    mins = 0;
                                }
                            }
                        } else {
                            mins = (int) (diff / 60);
                            s = (int) (diff % 60);
                            if (s != 0) {
                                s = (int) (diff % 60);
                            }
                        }
                        // The suffix depends on the title that renderData set: 剩余时间 ends in 前提交,
                        // 提交审核时间 ends in 后提交, and others, such as 冷却时间, have none.
                        if (dutyDeatilsCountTimes != null) {
                            if (dutyDeatilsCountTimesTitle.getText().toString().trim().equals("剩余时间")) {
                                dutyDeatilsCountTimes.setText(hours + "时" + mins + "分" + s + "秒" + "前提交");
                            } else if (dutyDeatilsCountTimesTitle.getText().toString().trim().equals("提交审核时间")) {
                                dutyDeatilsCountTimes.setText(hours + "时" + mins + "分" + s + "秒" + "后提交");
                            } else {
                                dutyDeatilsCountTimes.setText(hours + "时" + mins + "分" + s + "秒");
                            }
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // When the timer ends with isWait set, an unclaimed task with copies left
                        // is fetched again. Another state is fetched again when count_down is 0,
                        // and otherwise a second countdown on audit_down starts under 剩余时间.
                        // Without isWait, state 1116 is fetched again and other states take the
                        // same count_down check.
                        if (dutyDeatilsCountTimesTitle != null) {
                            if (isWait == true) {
                                Log.e("剩余时间", "剩余时间1");
                                if (duty_status_code == 0) {
                                    if (mDutyDeatilsBean.remain_num != 0) {
                                        requestData();
                                    }
                                } else {
                                    Log.e("剩余时间", "剩余时间2");
                                    if (mDutyDeatilsBean.count_down == 0) {
                                        requestData();
                                    } else {
                                        // audit_down text with a '.' goes through stringToInts
                                        // before parsing; any other text is parsed as it is.
                                        if (String.valueOf(mDutyDeatilsBean.audit_down).contains(".")) {
                                            dutyDeatilsCountTimesTitle.setText("剩余时间");
                                            countDownTimes(Long.parseLong("" +
                                                    TypeConvertUtils.stringToInts(String.valueOf(mDutyDeatilsBean.audit_down))));
                                        } else {
                                            dutyDeatilsCountTimesTitle.setText("剩余时间");
                                            countDownTimes(Long.parseLong("" + String.valueOf(mDutyDeatilsBean.audit_down)));
                                        }
                                    }
                                }
                            } else {
                                Log.e("剩余时间", "剩余时间3");
                                if (duty_status_code == 1116) {
                                    Log.e("DutyDeatilsBean", "666666");
                                    requestData();
                                } else {
                                    if (mDutyDeatilsBean.count_down == 0) {
                                        Log.e("DutyDeatilsBean", "88888888");
                                        requestData();
                                    } else {
                                        Log.e("DutyDeatilsBean", "99999999");
                                        if (String.valueOf(mDutyDeatilsBean.audit_down).contains(".")) {
                                            dutyDeatilsCountTimesTitle.setText("剩余时间");
                                            countDownTimes(Long.parseLong("" +
                                                    TypeConvertUtils.stringToInts(String.valueOf(mDutyDeatilsBean.audit_down))));
                                        } else {
                                            dutyDeatilsCountTimesTitle.setText("剩余时间");
                                            countDownTimes(Long.parseLong("" + String.valueOf(mDutyDeatilsBean.audit_down)));
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * 是否是Long
     */
    public static boolean isValidLong(String str) {
        boolean flag = true;
        try {
            Long.parseLong(str);
        } catch (NumberFormatException num) {
            flag = false;
        }
        return flag;
    }

    @Override
    protected void initWindows() {
    }

    // Builds a step-by-step guide overlay anchored on the top layout. After layout, and only the
    // first time, it highlights the profit label with a circle, then the remaining-copies label
    // and the main button with rectangles, placed by the left, right and top position callbacks,
    // and shows the overlay. Each click moves to the next highlight.
    public void showNextTipViewOnCreated() {
        mHightLight = new HighLight(mActivity).anchor(dutyDeatilsTopLayout)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        if (!isfrsit) {
                            Log.e("onLayouted", "onLayouted");
                            mHightLight.addHighLight(R.id.duty_deatils_profit, R.layout.view_guide_duty_layout,
                                    new OnLeftPosCallback(45), new CircleLightShape())
                                    .addHighLight(R.id.duty_deatils_surplus, R.layout.view_guide_duty_layout,
                                            new OnRightPosCallback(5), new RectLightShape())
                                    .addHighLight(R.id.duty_deatils_status, R.layout.view_guide_duty_layout,
                                            new OnTopPosCallback(), new RectLightShape());
                            mHightLight.show();
                            isfrsit = true;
                        }
                    }
                }).setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.next();
                    }
                });
    }
}
