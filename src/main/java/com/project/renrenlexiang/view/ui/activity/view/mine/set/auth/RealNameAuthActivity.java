/*
 * Collects a real name, an ID number and exactly one photo, uploads the photo, then sends all
 * three as a verification request. On its first call, doBusiness sets up the lists, the maps and a
 * photo grid capped at one image, then wires the listeners. The picker result in onActivityResult
 * replaces selectList and refreshes the adapter. Tapping submit rebuilds upLoadImgeList from the
 * adapter, and upLoadImge validates the form and starts the upload. onSuccess stores the returned
 * key and calls submitData. Both network replies come back through the same presenter callbacks
 * and are told apart by request code.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.set.UploadImgeBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.photo.OpenCarmerUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.view.adapter.activity.main.mine.set.DisplayAdapter;
import com.project.renrenlexiang.view.ui.activity.view.webview.CommonWebViewActivity;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.recy.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证
 */
@CreatePresenter(presenter = CurrencyPresenter.class)
public class RealNameAuthActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {
    @PresenterVariable
    CurrencyPresenter mPresenter;

    @BindView(R.id.auth_title_layout)
    CommonTitleBar AuthTitleLayout;
    @BindView(R.id.display_recy)
    RecyclerView displayRecy;
    @BindView(R.id.auth_submit)
    TextView authSubmit;
    @BindView(R.id.auth_name)
    EditText authName;
    @BindView(R.id.auth_idcard)
    EditText authIdcard;
    @BindView(R.id.auth_example_title)
    TextView authExampleTitle;
    @BindView(R.id.auth_example_imge)
    ImageView authExampleImge;
    @BindView(R.id.auth_real_name)
    TextView authRealName;

    private List<LocalMedia> selectList;                                      //上传图片集合
    private List<String> upLoadImgeList;                                      //上传图片路径
    private List<String> mImagList;                                           //服务器返回图片集合
    /**
     * Guards the one-time setup in doBusiness so a repeated call keeps the current selection and
     * adapter instead of rebuilding them.
     */
    private boolean isFirstEnter = true;
    private DisplayAdapter mAdapter;
    /**
     * Passed with each request and handed back as pRequestCode, which is how onSuccess tells the
     * upload reply from the verification reply.
     */
    private final int UPLOAD_CODE = 1039;                                     //上传图片接口
    private final int REALNAME_AUTH_CODE = 1040;                              //实名认证接口
    /**
     * Counts successful replies since the last submit tap; onClick resets it to 0, and the upload
     * branch resets it again just before calling submitData.
     */
    private int count;
    private boolean isLock;
    /**
     * Holds the latest upload reply; submitData reads its img_from, so an upload must have
     * succeeded before submitData runs, which onSuccess ensures.
     */
    private UploadImgeBean mUploadImgeBean;
    private Map<String, Object> mparms;
    /**
     * One map reused for every upload request; its "file" entry is overwritten with each path in
     * turn.
     */
    private Map<String, String> mUplaodParms;
    /**
     * Captured in upLoadImge when the form is validated and read later by submitData, so the
     * request carries the text present when submit was tapped.
     */
    private String nameStr;
    private String icardStr;

    @Override
    protected int getContentView() {
        return R.layout.ac_real_name_auth;
    }

    @Override
    protected void initWindows() {

    }

    @Override
    public void doBusiness() {
        if (isFirstEnter) {
            PictureFileUtils.deleteCacheDirFile(mActivity);
            selectList = new ArrayList<>();
            upLoadImgeList = new ArrayList<>();
            mparms = new HashMap<>();
            mUplaodParms = new HashMap<>();
            mImagList = new ArrayList<>();

            // Three columns, but setSelectMax(1) below lets the grid hold only one photo.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
            displayRecy.setLayoutManager(manager);
            mAdapter = new DisplayAdapter(mActivity, onAddPicClickListener);
            // The adapter gets the same list instance as selectList; onActivityResult later swaps
            // in a new list, and it must pass that list to the adapter as well.
            mAdapter.setList(selectList);
            mAdapter.setSelectMax(1);
            displayRecy.setAdapter(mAdapter);
            isFirstEnter = false;

            authRealName.setText(SpannableBuilder.create(mActivity)
                    .append("提示：请上传本人真实有效的", R.dimen.f10, R.color.mine_txt2)
                    .append("手持身份证正面照", R.dimen.f10, R.color.main_colors)
                    .append(",地址信息可涂抹，为您信息安全加把锁\n\n", R.dimen.f10, R.color.mine_txt2)
                    .append("申明信息：本信息仅用于用户真实身份验证，且有严格保密机制", R.dimen.f10, R.color.mine_txt2)
                    .build());

        }
        // Runs on every doBusiness call, outside the guard; it needs mAdapter, which only the
        // first-call branch creates.
        initListener();
    }

    private void initListener() {
        authSubmit.setOnClickListener(this);
        authExampleImge.setOnClickListener(this);
        AuthTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left (back) button
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // Tapping an existing thumbnail reopens the picker with the current selection; with
        // nothing selected the tap does nothing, and adding goes through onAddPicClickListener
        // instead.
        mAdapter.setOnItemClickListener(new DisplayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    OpenCarmerUtils.openAlum(mActivity, 1, selectList);
                }
            }
        });

    }

    /**
     * Built as a field initializer, so it already exists when doBusiness hands it to
     * DisplayAdapter; it reads selectList at click time and so sees the latest list.
     */
    private DisplayAdapter.onAddPicClickListener onAddPicClickListener = new DisplayAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            OpenCarmerUtils.openAlum(mActivity, 1, selectList);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector result
                case OpenCarmerUtils.CHOOSE_REQUEST:
                    // Replaces the whole selection, and the path list is rebuilt to match; onClick
                    // rebuilds the path list again from the adapter before uploading.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (upLoadImgeList.size() > 0) {
                        upLoadImgeList.clear();
                    }
                    for (LocalMedia media : selectList) {
                        upLoadImgeList.add(media.getPath());
                    }
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onSuccess(Object pBean, Object other, int maxid, int pRequestCode) {
        // Incremented for every successful reply, upload or verification; only the upload branch
        // reads it.
        count++;
        if (UPLOAD_CODE == pRequestCode) {
            mUploadImgeBean = JSONUtils.fromJson(JSONUtils.toJson(pBean), UploadImgeBean.class);
                mImagList.add(mUploadImgeBean.key);
                // upLoadImge allows exactly one path, so the single upload reply completes the
                // set. Example: one photo sends one upload; the reply gives count 1 and one key in
                // mImagList, so submitData runs.
                if (count == 1) {
                    count=0;
                    submitData();
                }

        }
        // This is the final reply. It closes the progress dialog opened in upLoadImge and shows a
        // pending-review notice.
        if (REALNAME_AUTH_CODE == pRequestCode) {
            dismissDialog();
            TipsDialogUtils.showTips(mActivity, "等待系统审核...", false, false, true, 30001);
        }
    }

    @Override
    public void onFailure(String pError) {
        // A failed upload or submit only closes the progress dialog; no message is shown, and the
        // form keeps its values, so submit can be tapped again.
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auth_submit:
                // Clears the count, the keys and the paths left from an earlier attempt, so a
                // retry starts from zero.
                count = 0;
                if (mImagList.size() > 0) {
                    mImagList.clear();
                }
                if (upLoadImgeList.size() > 0) {
                    upLoadImgeList.clear();
                }
                // Paths are taken from the adapter's list, which is what the grid currently shows.
                for (int i = 0; i < mAdapter.getList().size(); i++) {
                    List<LocalMedia> list = mAdapter.getList();
                    String path = list.get(i).getPath();
                    upLoadImgeList.add(path);
                }
                upLoadImge();
                break;
            case R.id.auth_example_imge:
                // The example image opens CommonWebViewActivity and passes the page address under
                // "url_key".
                Bundle bundle = new Bundle();
                bundle.putString("url_key", "https://members.example/#/mine/settingCenter/nameExample");
                AppTools.startForwardActivity(mActivity, CommonWebViewActivity.class, bundle, false);
                break;
        }
    }

    /**
     * The checks run in order: name, ID number, a photo present, then exactly one photo. The first
     * check that fails shows a tip and returns before any dialog or request.
     */
    private void upLoadImge() {
        nameStr = authName.getText().toString().trim();
        icardStr = authIdcard.getText().toString().trim();
        if (nameStr.isEmpty()) {
            TipsDialogUtils.showTips(mActivity, "亲，姓名不能为空", false, false, false, 30002);
            return;
        }
        if (icardStr.isEmpty()) {
            TipsDialogUtils.showTips(mActivity, "亲，您的身份证号不能为空", false, false, false, 30002);
            return;
        }
        if (upLoadImgeList.size() == 0) {
            TipsDialogUtils.showTips(mActivity, "亲，您还没有选择上传图片", false, false, false, 30002);
            return;
        }
        // After the empty check, this rejects any count other than exactly one, even though
        // setSelectMax(1) normally keeps the list at 0 or 1.
        if (upLoadImgeList.size() != 1) {
            TipsDialogUtils.showTips(mActivity, "亲,至少上传一张图片", false, false, false, 30002);
            return;
        }
        // The dialog stays up through the upload and the verification request; it is closed in
        // onSuccess's final branch or in onFailure.
        showPleaseDialog();
        // Sends one upload per path, all sharing mUplaodParms; with the single allowed path this
        // makes one request.
        for (String str : upLoadImgeList) {
            mUplaodParms.put("file", str);
            mPresenter.setCurrencyParms(true, true, "https://members.example/index/index/upload_user", mUplaodParms, UPLOAD_CODE, false, false);
        }
    }

    /**
     * Sends the trimmed name and ID, the list of upload keys and img_from from the latest upload
     * reply as a string; the reply returns with REALNAME_AUTH_CODE.
     */
    private void submitData() {
        mparms.put("realname", nameStr);
        mparms.put("card_id", icardStr);
        mparms.put("card_img", mImagList);
        mparms.put("card_img_from", String.valueOf(mUploadImgeBean.img_from));
        mPresenter.setModifyCurrencyParms(true, false, "https://members.example/member/Index/realName", mparms, REALNAME_AUTH_CODE, false, true);
    }
}
