/*
 * Shows and edits the signed-in user's profile. On start it sends three requests (user info,
 * education options, industry options) through the shared presenter, and each reply comes back to
 * onSuccess tagged with the request code it was sent with. Once all three have replied, renderData
 * rebuilds the grouped list of profile rows, turning stored codes into display names. Row taps
 * open dialogs that change fields in memory only. The submit button either posts the profile
 * straight away or uploads a newly picked avatar first. Tapping the city row while no city is
 * saved starts a single location fix, sends its area code to the server, and then reloads the
 * profile.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.person;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.mine.person.EduCationBean;
import com.project.renrenlexiang.base.entity.main.mine.person.IndustryBean;
import com.project.renrenlexiang.base.entity.main.mine.person.UpLoadeBean;
import com.project.renrenlexiang.base.entity.main.mine.person.UserInfoBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.convert.type.TypeConvertUtils;
import com.project.renrenlexiang.utils.handler.WeakHandler;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.photo.OpenCarmerUtils;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.dialog.user.EducationDialog;
import com.project.renrenlexiang.view.widget.dialog.user.EmailDialog;
import com.project.renrenlexiang.view.widget.dialog.user.InDustryDialog;
import com.project.renrenlexiang.view.widget.dialog.user.NikeNameDialog;
import com.project.renrenlexiang.view.widget.dialog.user.SexDialog;
import com.project.renrenlexiang.view.widget.layout.item.QMUICommonListItemView;
import com.project.renrenlexiang.view.widget.layout.item.QMUIGroupListView;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class PersonInfoActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {
    // Image view inside the avatar row, kept here so onActivityResult can preview a newly picked
    // image before it is uploaded.
    private ImageView itemHeadImge;
    private TextView copyTxt, extensionTxt;
    private QMUICommonListItemView item_headImge, item_Extension, item_Id, item_Nikename, item_Sex, item_Email, item_Education, item_Industry, item_City_Locaion,
            item_Wx_Account;

    // Media picked from the album; it is passed to OpenCarmerUtils.openAlum and replaced by the
    // picker's result in onActivityResult.
    private List<LocalMedia> selectList;
    // Display text for each row. The value "请选择" marks a field with no stored value; it decides
    // which rows get a chevron and whether the incomplete badge shows.
    private String headImgeUrls, extensionStr, nikenameStr, sexStr, wxAccountStr, emailStr, educationStr, inDustryStr, addressStr;
    // Avatar path and source code sent by submitData. They come from the stored profile when no
    // new image was picked, and from the upload reply otherwise.
    private String imgeUrls, imgeCode;
    private List<EduCationBean> mEducationList;
    private List<IndustryBean> mIndustryList;
    // Parameter maps reused across requests. Each put overwrites the previous value under the same
    // key, so only the latest values are sent.
    private Map<String, String> mUplaodParms, mParms, mLocationParms;
    // Local paths of newly picked images. A non-empty list makes submit upload the avatar before
    // saving the profile.
    private List<String> upLoadImgeList;
    // Codes sent to the server on submit, kept apart from the display strings; the dialogs update
    // them in place.
    private String educationCode, industryCode, sexCode;
    private InputMethodManager inputMethodManager;
    private UpLoadeBean mUpLoadeBean;
    private UserInfoBean mInfoBean;
    // Number of the three startup replies (user info, education, industry) received since the last
    // render; renderData runs when it reaches 3.
    private int count;
    // False until the first render. Every later render removes the old rows first, so the section
    // is not added twice.
    private boolean isFrist;
    private boolean isFirstEnter = true;
    @PresenterVariable
    CurrencyPresenter mPresenter;
    // Request codes that tag each presenter call and select the matching branch in onSuccess.
    private final int USER_INF0_CODE = 1052;
    private final int SET_USER_INFO_CODE = 1053;
    private final int GET_EDUCATION_CODE = 1054;
    private final int GET_INDUSTRY_CODE = 1055;
    private final int UPLOAD_INFO_IMGE_CODE = 1056;
    private final int SET_LOCATION_CODE = 1097, GET_LOCATION_CODE = 1098;
    @BindView(R.id.person_item_list)
    QMUIGroupListView personItemList;
    @BindView(R.id.person_title_layout)
    CommonTitleBar personTitleLayout;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    @BindView(R.id.submit_info_data)
    TextView submitInfoData;
    @BindView(R.id.is_complete_information)
    ImageView isCompleteInformation;

    @Override
    protected int getContentView() {
        return R.layout.ac_person;
    }

    @Override
    protected void initWindows() {

    }

    @Override
    public void doBusiness() {
        // All collections and maps are created before any request goes out, so callbacks and row
        // clicks that read them never meet a null list.
        selectList = new ArrayList<>();
        upLoadImgeList = new ArrayList<>();
        mEducationList = new ArrayList<>();
        mIndustryList = new ArrayList<>();
        mUplaodParms = new HashMap<>();
        mParms = new HashMap<>();
        mLocationParms = new HashMap<>();
        // initLocation must run before any row click can reach startLocation, which uses
        // locationClient and locationOption.
        initLocation();
        // Starts the three data requests; nothing is rendered until all three have replied.
        requestData();
        initListener();
        // The saved-location reply is only logged in onSuccess and does not add to count, so it
        // never triggers a render.
        getLocationAddress();
    }

    /**
     * 从后台获取保存的位置
     */
    private void getLocationAddress() {
        // Sends no parameters; the reply is handled by the GET_LOCATION_CODE branch in onSuccess.
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/member/getLocation", null,
                GET_LOCATION_CODE, false, true);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void requestData() {
        // The loading dialog is dismissed at the start of every onSuccess and onFailure, so the
        // first reply closes it.
        showPleaseDialog();
        // The three calls use the same flags and differ only in endpoint and request code; because
        // count only counts replies, they may arrive in any order.
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/Member/getuserInfo", null,
                USER_INF0_CODE, false, true);
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/set/getEdu", null,
                GET_EDUCATION_CODE, false, true);
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/set/getProfession", null,
                GET_INDUSTRY_CODE, false, true);
    }

    private void initListener() {
        submitInfoData.setOnClickListener(this);
        personTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Only the left title-bar button is handled; it closes the screen.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onSuccess(Object result, Object extra, int maxid, int requestCode) {
        dismissDialog();
        // Only the three data replies add to count; upload, save and location replies do not.
        // Example: user info, then industry, then education arrive, so count goes 1, 2, 3, and the
        // check at the end renders and resets it to 0.
        if (USER_INF0_CODE == requestCode || GET_EDUCATION_CODE == requestCode || GET_INDUSTRY_CODE == requestCode) count++;
        if (USER_INF0_CODE == requestCode) {
            Log.e("USER_INF0_CODE", result + "");
            // The generic result object is serialised back to JSON and parsed into the bean type,
            // because the presenter hands back an untyped object.
            String json = JSONUtils.toJson(result);
            mInfoBean = JSONUtils.fromJson(json, UserInfoBean.class);

        }

        if (GET_EDUCATION_CODE == requestCode) {
            Log.e("GET_EDUCATION_CODE", result + "");
            String json = JSONUtils.toJson(result);
            // Replaces the list object, so the dialogs and the code-to-name lookups in renderData
            // always read the latest options.
            mEducationList = JSONUtils.parseStringList(json, EduCationBean.class);
        }

        if (GET_INDUSTRY_CODE == requestCode) {
            Log.e("GET_INDUSTRY_CODE", result + "");
            String json = JSONUtils.toJson(result);
            mIndustryList = JSONUtils.parseStringList(json, IndustryBean.class);

        }
        if (UPLOAD_INFO_IMGE_CODE == requestCode) {
            String json = JSONUtils.toJson(result);
            mUpLoadeBean = JSONUtils.fromJson(json, UpLoadeBean.class);
            // The upload reply must be stored before submitData runs, because submitData reads its
            // img_from and key fields for the new avatar.
            submitData();//上传头像后提交资料
        }
        if (SET_USER_INFO_CODE == requestCode) {
            // After a successful save, shows a tip and reloads user info and both option lists so
            // the rows reflect what the server stored.
            TipsDialogUtils.showTips(mActivity, "资料修改成功", false, false, false, 30001);
            requestData();
            // Setting count to 3 makes the check below render at once with the current bean and
            // reset the counter to 0; the reload replies then count up from zero again.
            count = 3;
        }
        if (GET_LOCATION_CODE == requestCode) {
            Log.e("GET_LOCATION_CODE", result + "");
        }
        if (SET_LOCATION_CODE == requestCode) {
            Log.e("SET_LOCATION_CODE", result + "");
            // After the server accepts the area code, reloads the profile so the city row can show
            // the stored address.
            requestData();
        }
        if (count == 3) {
            count = 0;
            renderData();
        }
    }

    @Override
    public void onFailure(String message) {
        // count is left unchanged on failure, so a failed startup request means that round does
        // not reach 3 and nothing is rendered from it.
        dismissDialog();
        TipsDialogUtils.showTips(mActivity, message, false, false, false, 30002);
    }

    /**
     * 渲染数据
     */
    private void renderData() {
        // Any exception is printed and the rest of the method is skipped, for example a
        // NumberFormatException from Integer.parseInt on a non-numeric education value. The rows
        // built up to that point stay as they are.
        try {
            // The avatar URL is the domain and the path joined with no separator, so the server
            // must supply the slash in one of the two parts.
            headImgeUrls = mInfoBean.head_domain + mInfoBean.head_imgurl;

            extensionStr = mInfoBean.invition_code;
            if (mInfoBean.nickname.isEmpty()) {
                nikenameStr = "";
            } else {
                nikenameStr = mInfoBean.nickname;
            }

            // Sex mapping: empty gives "请选择" with code "0", "0" gives 女, and "1" gives 男. Any
            // other value leaves sexStr and sexCode as the previous render left them.
            if (mInfoBean.sex.isEmpty()) {
                sexStr = "请选择";
                sexCode = "0";
            } else {
                if (mInfoBean.sex.equals("0")) {
                    sexStr = "女";
                    sexCode = "0";
                } else if (mInfoBean.sex.equals("1")) {
                    sexStr = "男";
                    sexCode = "1";
                }
            }

            if (mInfoBean.wx_num.isEmpty()) {
                wxAccountStr = "";
            } else {
                wxAccountStr = mInfoBean.wx_num;
            }

            // Email, education, industry and address treat both null and empty as unset and show
            // "请选择".
            if (mInfoBean.email != null) {
                if (mInfoBean.email.isEmpty()) {
                    emailStr = "请选择";
                } else {
                    emailStr = mInfoBean.email;
                }
            } else {
                emailStr = "请选择";
            }

            if (mInfoBean.education != null) {
                if (mInfoBean.education.isEmpty()) {
                    educationStr = "请选择";
                } else {
                    // A value containing a dot is passed through TypeConvertUtils.stringToInts,
                    // and the result is compared as a string with each option id. A plain value is
                    // parsed with Integer.parseInt and compared with the id directly. Example:
                    // education "3" and an option with id 3 set educationCode to "3" and the
                    // display text to that option's name. If several options match, the last one
                    // wins.
                    if (mInfoBean.education.contains(".")) {//转换学历
                        educationCode = TypeConvertUtils.stringToInts(mInfoBean.education);
                        for (int i = 0; i < mEducationList.size(); i++) {
                            if (String.valueOf(mEducationList.get(i).id).equals(TypeConvertUtils.stringToInts(mInfoBean.education))) {
                                educationStr = mEducationList.get(i).name;
                            }
                        }
                    } else {
                        educationCode = mInfoBean.education;
                        for (int i = 0; i < mEducationList.size(); i++) {
                            if (mEducationList.get(i).id == Integer.parseInt(mInfoBean.education)) {
                                educationStr = mEducationList.get(i).name;
                            }
                        }
                    }

                }
            } else {
                educationStr = "请选择";
            }


            if (mInfoBean.industry != null) {
                if (mInfoBean.industry.isEmpty()) {
                    inDustryStr = "请选择";
                } else {
                    // Industry follows the same lookup as education, but industryCode keeps the
                    // raw stored value in both branches, whereas educationCode keeps the converted
                    // value.
                    if (mInfoBean.industry.contains(".")) {//转换行业
                        industryCode = mInfoBean.industry;
                        for (int i = 0; i < mIndustryList.size(); i++) {
                            if (String.valueOf(mIndustryList.get(i).id).equals(TypeConvertUtils.stringToInts(mInfoBean.industry))) {
                                inDustryStr = mIndustryList.get(i).name;
                            }
                        }
                    } else {
                        industryCode = mInfoBean.industry;
                        for (int i = 0; i < mIndustryList.size(); i++) {
                            if (mIndustryList.get(i).id == Integer.parseInt(mInfoBean.industry)) {
                                inDustryStr = mIndustryList.get(i).name;
                            }
                        }
                    }

                }
            } else {
                inDustryStr = "请选择";
            }

            if (mInfoBean.address != null) {
                if (mInfoBean.address.isEmpty()) {
                    addressStr = "请选择";
                } else {
                    addressStr = mInfoBean.address;
                }
            } else {
                addressStr = "请选择";
            }
            // The first render only sets the flag; every later render clears the list before the
            // section is added again.
            if (!isFrist) {
                isFrist = true;
            } else {
                personItemList.removeAllViews();
            }

            // If no industry option matched, the row shows the stored value itself, converted by
            // stringToInts when it contains a dot.
            if (inDustryStr == null) {
                if (mInfoBean.industry.contains(".")) {
                    inDustryStr = TypeConvertUtils.stringToInts(mInfoBean.industry);
                } else {
                    inDustryStr = mInfoBean.industry;
                }
            }
            if (educationStr == null) {
                if (inDustryStr == null) {
                    if (mInfoBean.education.contains(".")) {
                        educationStr = TypeConvertUtils.stringToInts(mInfoBean.education);
                    } else {
                        educationStr = mInfoBean.education;
                    }

                }
            }
            // The row titles below also serve as the keys of the switch in onClickListener, so
            // renaming one here requires the same change there.
            Log.e("educationSt", educationStr + "=======>" + inDustryStr);
            item_headImge = personItemList.createItemView("头像");
            item_Extension = personItemList.createItemView("推广码");
            item_Id = personItemList.createItemView("ID");
            item_Nikename = personItemList.createItemView("昵称");
            item_Sex = personItemList.createItemView("性别");
            item_Email = personItemList.createItemView("邮箱");
            item_Education = personItemList.createItemView("学历");
            item_Industry = personItemList.createItemView("行业");
            item_City_Locaion = personItemList.createItemView("所在城市");

            item_headImge.setOrientation(1);
            // The avatar row hosts an inflated custom view; its image view is stored in
            // itemHeadImge for the preview in onActivityResult.
            View view = UIUtils.inflate(R.layout.view_item_imge);
            itemHeadImge = ViewFindUtils.find(view, R.id.item_head_imge);
            // The same drawable is passed as both the placeholder and the error image, so a
            // missing or failed avatar URL shows that image.
            GlideImgManager.glideLoader(
                    mActivity,
                    headImgeUrls,
                    R.mipmap.ic_payment_usr_bind,
                    R.mipmap.ic_payment_usr_bind,
                    itemHeadImge,
                    0);

            item_headImge.setAccessoryType(3);
            item_headImge.addAccessoryCustomView(view);

            item_Id.setOrientation(1);
            item_Id.setDetailText(mInfoBean.user_num, 0);

            // The invite-code row holds a text view and a copy button. Copy taps go to this
            // activity's onClick through the copy_txt id.
            View view1 = UIUtils.inflate(R.layout.view_item_extension);
            extensionTxt = ViewFindUtils.find(view1, R.id.content_txt);
            copyTxt = ViewFindUtils.find(view1, R.id.copy_txt);
            copyTxt.setOnClickListener(this);
            // extensionTxt holds the code that onClick later reads and copies, so the clipboard
            // always gets what the row shows.
            extensionTxt.setText(extensionStr);

            item_Extension.setOrientation(1);
            item_Extension.setAccessoryType(3);
            item_Extension.addAccessoryCustomView(view1);

            item_Nikename.setOrientation(1);
            item_Nikename.setDetailText(nikenameStr, 0);

            item_Sex.setOrientation(1);
            // Only rows whose value is still "请选择" get the chevron accessory, prompting the user
            // to fill them in.
            if ("请选择".equals(sexStr)) {
                item_Sex.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            }
            item_Sex.setDetailText(sexStr, 0);

            item_Email.setOrientation(1);
            if ("请选择".equals(emailStr)) {
                item_Email.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            }
            item_Email.setDetailText(emailStr, 0);

            item_Education.setOrientation(1);
            if ("请选择".equals(educationStr)) {
                item_Education.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            }
            item_Education.setDetailText(educationStr, 0);

            item_Industry.setOrientation(1);
            if ("请选择".equals(inDustryStr)) {
                item_Industry.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            }
            item_Industry.setDetailText(inDustryStr, 0);

            item_City_Locaion.setOrientation(1);
            if ("请选择".equals(addressStr)) {
                item_City_Locaion.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            }
            item_City_Locaion.setDetailText(addressStr, 0);

            // Every row shares onClickListener, which dispatches on the row title. The invite-code
            // and ID rows have no case there, so tapping them does nothing.
            QMUIGroupListView.newSection(mActivity)
                    .setTitle("")
                    .setDescription("")
                    .addItemView(item_headImge, onClickListener)
                    .addItemView(item_Extension, onClickListener)
                    .addItemView(item_Id, onClickListener)
                    .addItemView(item_Nikename, onClickListener)
                    .addItemView(item_Sex, onClickListener)
                    .addItemView(item_Email, onClickListener)
                    .addItemView(item_Education, onClickListener)
                    .addItemView(item_Industry, onClickListener)
                    .addItemView(item_City_Locaion, onClickListener)
                    .addTo(personItemList);

            //判断是否填写完资料
            if ("请选择".equals(emailStr) || "请选择".equals(educationStr) || "请选择".equals(inDustryStr) || "请选择".equals(addressStr)) {
                isCompleteInformation.setVisibility(View.VISIBLE);
            } else {
                isCompleteInformation.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof QMUICommonListItemView) {
                // Dispatches on the row's title text rather than on a view id, because all the
                // rows are created in code.
                CharSequence text = ((QMUICommonListItemView) v).getText();
                switch (text.toString()) {
                    case "头像"://打开相册选择头像
                        // The picked media comes back in onActivityResult under
                        // OpenCarmerUtils.CHOOSE_REQUEST.
                        OpenCarmerUtils.openAlum(mActivity, 3, selectList);
                        break;
                    case "昵称":
                        // The edit dialogs change only the in-memory fields and the row text;
                        // nothing reaches the server until the submit button is pressed.
                        final NikeNameDialog nikeNameDialog = new NikeNameDialog(mActivity, R.style.basedialog_style);
                        nikeNameDialog.setCanceledOnTouchOutside(false);
                        // Dialogs are shown only while the activity is not finishing, to avoid
                        // attaching a window to a closing screen.
                        if (!isFinishing()) {
                            nikeNameDialog.show();
                        }
                        nikeNameDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                            @Override
                            public void callBackInfoListener(String name) {
                                if (!isFinishing()) {
                                    nikeNameDialog.dismiss();
                                    nikenameStr = name;
                                    item_Nikename.setDetailText(nikenameStr, 0);
                                }
                            }
                        });
                        break;
                    case "性别":
                        final SexDialog sexDialog = new SexDialog(mActivity, R.style.basedialog_style);
                        sexDialog.setCanceledOnTouchOutside(false);
                        if (!isFinishing()) {
                            sexDialog.show();
                        }

                        sexDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                            @Override
                            public void callBackInfoListener(String str) {
                                if (!isFinishing()) {
                                    sexDialog.dismiss();
                                    Log.e("callBackInfoListener", str + "");
                                    // The dialog's string is used directly as the code. "0" shows
                                    // 女 and any other value shows 男; sexStr itself is not updated
                                    // here.
                                    sexCode = str;
                                    if (sexCode.equals("0")) {
                                        item_Sex.setDetailText("女", 0);
                                    } else {
                                        item_Sex.setDetailText("男", 0);
                                    }

                                }
                            }
                        });
                        break;
                    case "邮箱":
                        final EmailDialog emailDialog = new EmailDialog(mActivity, R.style.basedialog_style);
                        emailDialog.setCanceledOnTouchOutside(false);
                        if (!isFinishing()) {
                            emailDialog.show();
                        }
                        emailDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                            @Override
                            public void callBackInfoListener(String str) {
                                if (!isFinishing()) {
                                    emailDialog.dismiss();
                                    emailStr = str;
                                    item_Email.setDetailText(emailStr, 0);
                                }

                            }
                        });
                        break;
                    case "学历":
                        // The education dialog opens only after the options have loaded. The
                        // options are handed to the dialog class through a static setter before
                        // the instance is built.
                        if (mEducationList.size() > 0) {
                            EducationDialog.setData(mEducationList);
                            final EducationDialog educationDialog = new EducationDialog(mActivity, R.style.basedialog_style);
                            educationDialog.setCanceledOnTouchOutside(false);
                            educationDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                                @Override
                                public void callBackInfoListener(String str) {
                                    if (!isFinishing()) {
                                        educationDialog.dismiss();
                                        // Maps the chosen name back to its id. If two options
                                        // share a name, the last one wins; if none matches,
                                        // educationCode keeps its old value.
                                        for (int i = 0; i < mEducationList.size(); i++) {
                                            if (mEducationList.get(i).name.equals(str)) {
                                                educationCode = String.valueOf(mEducationList.get(i).id);
                                            }
                                        }
                                        item_Education.setDetailText(str, 0);
                                    }
                                }
                            });
                            if (!isFinishing()) {
                                educationDialog.show();
                            }
                        }
                        break;
                    case "行业":
                        // Same pattern as education: the industry dialog opens only once the
                        // options have loaded, and the chosen name is mapped back to its id.
                        if (mIndustryList.size() > 0) {
                            InDustryDialog.setData(mIndustryList);
                            final InDustryDialog inDustryDialog = new InDustryDialog(mActivity, R.style.basedialog_style);
                            inDustryDialog.setCanceledOnTouchOutside(false);
                            inDustryDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                                @Override
                                public void callBackInfoListener(String str) {
                                    if (!isFinishing()) {
                                        inDustryDialog.dismiss();
                                        item_Industry.setDetailText(str, 0);
                                        for (int i = 0; i < mIndustryList.size(); i++) {
                                            if (mIndustryList.get(i).name.equals(str)) {
                                                industryCode = String.valueOf(mIndustryList.get(i).id);
                                            }
                                        }
                                    }
                                }
                            });
                            if (!isFinishing()) {
                                inDustryDialog.show();
                            }
                        }
                        break;
                    case "所在城市":
                        try {
                            //仅在未设置城市时发起定位
                            if (addressStr.equals("请选择")) {
                                startLocation();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }

        }
    };

    //获取系统相册回调信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK, so the previous selection and
        // preview stay unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == OpenCarmerUtils.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(data);
                // The old paths are cleared so the list holds only the latest pick; this list
                // alone decides whether submit uploads first.
                if (upLoadImgeList.size() > 0) {
                    upLoadImgeList.clear();
                }
                //收集选中图片的路径
                for (LocalMedia localMedia : selectList) {
                    upLoadImgeList.add(localMedia.getPath());
                }
                // Previews the first picked image in the avatar row; the server avatar is not
                // replaced until the upload and save both succeed.
                GlideImgManager.glideLoader(
                        mActivity,
                        upLoadImgeList.get(0),
                        R.mipmap.ic_payment_usr_bind,
                        R.mipmap.ic_payment_usr_bind,
                        itemHeadImge,
                        0);
            }
        }
    }

    /**
     * 上传头像图片
     */
    private void uploadData() {
        showPleaseDialog();
        // Each path is put under the same "file" key and sent as its own request. Every upload
        // reply calls submitData through onSuccess, so one picked image leads to one upload
        // followed by one save.
        for (String path : upLoadImgeList) {
            mUplaodParms.put("file", path);
            mPresenter.setCurrencyParms(true, true, "http://api.example/index/index/upload", mUplaodParms,
                    UPLOAD_INFO_IMGE_CODE, false, false);
        }

    }

    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_txt:
                // Copies the invite code exactly as shown in the row, trimmed, to the system
                // clipboard.
                String inviteCode = extensionTxt.getText().toString().trim();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(inviteCode);
                TipsDialogUtils.showTips(mActivity, "复制成功", false, false, false, 30001);
                break;
            case R.id.submit_info_data:
                // With no new avatar, the profile is posted at once. Otherwise the upload goes
                // first, and onSuccess calls submitData once the upload reply has been stored.
                if (upLoadImgeList.size() == 0) {
                    submitData();
                } else {
                    uploadData();//先上传头像，成功后再提交资料
                }
                break;
        }
    }

    /**
     * 向后台发送当前定位的区域码
     */
    private void setLocationCode(String city_code) {
        // The location area code is sent under the "country" key; the reply leads to a profile
        // reload in onSuccess.
        mLocationParms.put("country", city_code);
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/member/setLocation", mLocationParms,
                SET_LOCATION_CODE, false, true);
    }

    /**
     * 提交资料
     */
    private void submitData() {
        try {
            // "请选择" placeholders are turned into empty strings before sending, so the server never
            // receives the display placeholder.
            if (nikenameStr.equals("请选择")) {
                nikenameStr = "";
            }
            if (emailStr.equals("请选择")) {
                emailStr = "";
            }
            // With no new avatar, the stored path and source are sent back unchanged. Otherwise
            // the source code from the upload reply goes through stringToInts, and the upload key
            // becomes the new path.
            if (upLoadImgeList.size() == 0) {//没有选择新头像,沿用原头像
                imgeCode = mInfoBean.head_img_from;
                imgeUrls = mInfoBean.head_imgurl;
            } else {
                imgeCode = TypeConvertUtils.stringToInts(mUpLoadeBean.img_from);
                imgeUrls = mUpLoadeBean.key;
            }
            showPleaseDialog();
            // The codes are sent rather than display names; each reflects the last render or
            // dialog choice that set it.
            mParms.put("nickname", nikenameStr);
            mParms.put("head_imgurl", imgeUrls);
            mParms.put("sex", sexCode);
            mParms.put("education", educationCode);
            mParms.put("email", emailStr);
            mParms.put("industry", industryCode);
            mParms.put("head_img_from", imgeCode);
            mPresenter.setCurrencyParms(true, false, "http://api.example/member/index/setInfo", mParms,
                    SET_USER_INFO_CODE, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ######################################################################
     * 获取当前定位城市代码
     * ######################################################################
     */
    private WeakHandler mHandler = new WeakHandler();
    // Created in initLocation and released in destroyLocation; it is null after the activity is
    // destroyed.
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client when the screen is destroyed, so the client is not kept
        // past the activity.
        destroyLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // The client starts with the continuous default options; startLocation switches them to a
        // single fix before it starts.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Default options: high-accuracy mode, network-first, a 30-second request timeout, a
        // 2-second interval, reverse-geocoded addresses, continuous updates and cached results.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(2000);//定位间隔2秒
        mOption.setNeedAddress(true);//返回逆地理地址信息

        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新

        // A static setter, so the protocol is set on the option class rather than on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }

    /**
     * 重新设置定位参数，改为单次定位
     */
    private void resetOption() {
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // 设置gps优先
        locationOption.setGpsFirst(true);
        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(true);
        // 设置是否单次定位
        locationOption.setOnceLocation(true);
        // 设置是否等待设备wifi刷新
        locationOption.setOnceLocationLatest(true);
        // 设置是否使用传感器
        locationOption.setSensorEnable(true);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        resetOption();
        // The changed options must be reapplied before starting, otherwise the client keeps the
        // continuous defaults set in initLocation.
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check makes a repeated call harmless, and nulling the fields drops the
        // references to the released client.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 定位回调监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // The report text is built for both success and failure but is only logged; only the
            // area code is used.
            if (null != location) {

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");

                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");

                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }
                // The quality report is appended in both cases and describes WiFi, GPS status,
                // satellites and network timing.
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS状态：").append(getGPSStatusString(location.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + location.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + location.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");

                String result = sb.toString();
                Log.e("result", result);

                //定位成功后将adCode反馈给后台
                if (location.getErrorCode() == 0) {
                    setLocationCode(location.getAdCode());
                }
            }
        }
    };

    // Maps the location quality report's GPS status codes 0 to 4 to messages for the log; any
    // other code gives an empty string.
    private String getGPSStatusString(int statusCode) {
        String str = "";
        switch (statusCode) {
            case 0:
                str = "GPS状态正常";
                break;
            case 1:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return str;
    }
}
