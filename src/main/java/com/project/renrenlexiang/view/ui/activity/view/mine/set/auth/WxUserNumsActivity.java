/*
 * Collects a WeChat ID, a friend count and one screenshot, uploads the screenshot, then submits
 * all three for review. On its first call, doBusiness creates the lists and maps and a one-column
 * photo grid capped at one image. The picker result replaces the selection, and submit rebuilds
 * the path list from the adapter. upLoadImge validates the form and starts one upload per path.
 * onSuccess gathers the returned keys and calls submitData, while onFailure closes the dialog and
 * shows the error text. Replies are told apart by request code.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.auth;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.photo.OpenCarmerUtils;
import com.project.renrenlexiang.view.adapter.activity.main.mine.set.DisplayAdapter;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.recy.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微信好友数
 */
@CreatePresenter(presenter = CurrencyPresenter.class)
public class WxUserNumsActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {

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
    @BindView(R.id.auth_user_nums)
    EditText authUserNums;
    private List<LocalMedia> selectList;                                      //上传图片集合
    private List<String> upLoadImgeList;                                      //上传图片路径
    private List<String> mImagList;                                           //服务器返回图片集合
    /**
     * Makes the setup in doBusiness run once, so a repeated call keeps the chosen photo and the
     * adapter.
     */
    private boolean isFirstEnter = true;
    private DisplayAdapter mAdapter;
    private final int UPLOAD_CODE = 1048;                                     //上传图片接口
    private final int WXUSERUMS_AUTH_CODE = 1049;                             //微信好友数接口
    /**
     * Counts successful replies since the last submit tap; it is reset in onClick and again just
     * before submitData.
     */
    private int count;
    private boolean isLock;
    /**
     * Holds the latest upload reply; submitData reads its img_from, so an upload must have
     * succeeded first.
     */
    private UploadImgeBean mUploadImgeBean;
    private Map<String, Object> mparms;
    /**
     * Read in upLoadImge at validation time and sent later by submitData.
     */
    private String nameStr;
    private String userNumStr;
    /**
     * One map reused for every upload; its "file" entry is overwritten per path.
     */
    private Map<String, String> mUplaodParms;

    @Override
    protected int getContentView() {
        return R.layout.ac_wx_user_nums;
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

            // One column, and setSelectMax(1) below caps the grid at a single screenshot.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 1, GridLayoutManager.VERTICAL, false);
            displayRecy.setLayoutManager(manager);
            mAdapter = new DisplayAdapter(mActivity, onAddPicClickListener);
            mAdapter.setList(selectList);
            mAdapter.setSelectMax(1);
            displayRecy.setAdapter(mAdapter);
            isFirstEnter = false;
        }
        // Runs on every call, outside the guard, and needs the mAdapter created on the first call.
        initListener();
    }


    private void initListener() {
        authSubmit.setOnClickListener(this);
        AuthTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left (back) button
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // Tapping a thumbnail reopens the picker with the current selection; it does nothing when
        // the list is empty.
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
     * A field initializer, so it exists before doBusiness passes it to DisplayAdapter; it reads
     * selectList when clicked.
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
                    // Swaps in the new selection and rebuilds the path list; the adapter must
                    // receive the same new list.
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
        // Counts every success, upload or submit; only the upload branch reads it.
        count++;
        if (UPLOAD_CODE == pRequestCode) {
            mUploadImgeBean = JSONUtils.fromJson(JSONUtils.toJson(pBean), UploadImgeBean.class);
            mImagList.add(mUploadImgeBean.key);
            // After a submit tap, count and mImagList both start at zero and each rise by one per
            // upload reply, so the first reply passes this check. Example: one screenshot gives
            // one reply, with count 1 and size 1, so submitData runs.
            if (count == mImagList.size()) {
                count=0;
                submitData();
            }
        }
        // The final reply closes the progress dialog and shows a pending-review notice.
        if (WXUSERUMS_AUTH_CODE == pRequestCode) {
            dismissDialog();
            TipsDialogUtils.showTips(mActivity, "等待系统审核...", false, false, true, 30001);
        }
    }

    @Override
    public void onFailure(String pError) {
        dismissDialog();
        // Unlike the upload branch in onSuccess, a failure shows the error text from the
        // presenter.
        TipsDialogUtils.showTips(mActivity, pError, false, false, false, 30002);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auth_submit:
                // Clears the count, the keys and the paths from an earlier attempt so a retry
                // starts from zero.
                count = 0;
                if (mImagList.size() > 0) {
                    mImagList.clear();
                }
                if (upLoadImgeList.size() > 0) {
                    upLoadImgeList.clear();
                }
                // Paths come from the adapter's list, which matches what the grid shows.
                for (int i = 0; i < mAdapter.getList().size(); i++) {
                    List<LocalMedia> list = mAdapter.getList();
                    String path = list.get(i).getPath();
                    upLoadImgeList.add(path);
                }
                upLoadImge();
                break;
        }
    }

    /**
     * Checks the WeChat ID, then the friend count, then that a photo exists; the first failure
     * shows a tip and returns before any dialog or request. There is no exactly-one check here.
     */
    private void upLoadImge() {
        nameStr = authName.getText().toString().trim();
        userNumStr = authUserNums.getText().toString().trim();
        if (nameStr.isEmpty()) {
            TipsDialogUtils.showTips(mActivity, "亲，您的微信号不能为空", false, false, false, 30002);
            return;
        }
        if (userNumStr.isEmpty()) {
            TipsDialogUtils.showTips(mActivity, "亲，请输入您的微信好友数", false, false, false, 30002);
            return;
        }
        if (upLoadImgeList.size() == 0) {
            TipsDialogUtils.showTips(mActivity, "亲，您还没有选择上传图片", false, false, false, 30002);
            return;
        }
        // The dialog stays open through the upload and the submit and is closed in onSuccess or
        // onFailure.
        showPleaseDialog();
        // Sends one upload request per path, all sharing mUplaodParms.
        for (String str : upLoadImgeList) {
            mUplaodParms.put("file", str);
            mPresenter.setCurrencyParms(true, true, "https://members.example/index/index/upload_user", mUplaodParms, UPLOAD_CODE, false, false);
        }
    }

    /**
     * Sends the WeChat ID, the friend count as typed, the list of upload keys and img_from from
     * the latest upload reply; the reply returns with WXUSERUMS_AUTH_CODE.
     */
    private void submitData() {
        mparms.put("wechat", nameStr);
        mparms.put("wx_friend_num", userNumStr);
        mparms.put("wx_friend_img", mImagList);
        mparms.put("img_from", String.valueOf(mUploadImgeBean.img_from));
        mPresenter.setModifyCurrencyParms(true, false, "https://members.example/member/Index/realNum", mparms, WXUSERUMS_AUTH_CODE, false, true);

    }

}
