/*
 * Shows the detail page of one news item whose id comes from the launching intent. It requests the
 * item through the shared presenter, converts the response into a bean, and fills in the title,
 * date, cover image, HTML body in a WebView, read count, like state and comment list. Three
 * request codes let the single onSuccess callback tell detail, like and comment responses apart.
 * newId holds the current item. Previous/next navigation replaces it and reloads, and a posted
 * comment also triggers a reload. mType from the intent chooses between a mode with previous/next
 * links and one where they are hidden and blocked.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrichtext.XRichText;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.app.Constant;
import com.project.renrenlexiang.base.entity.main.home.TodayFocusDeatilsBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.adapter.activity.main.home.TodayFocusCommentAdapter;
import com.project.renrenlexiang.view.widget.dialog.home.CommentDialog;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.recy.manager.FullyLinearLayoutManager;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;
import com.project.renrenlexiang.view.widget.scrollview.StretchScrollView;
import com.project.renrenlexiang.view.widget.thumb.ThumbUpView;
import com.project.renrenlexiang.view.widget.thumb.ThumbView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/*
 * 今日要闻详情
 */
@CreatePresenter(presenter = {CurrencyPresenter.class})
public class TodayFocusDeatilsActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {
    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;
    @BindView(R.id.today_focus_title)
    TextView todayFocusTitle;
    @BindView(R.id.today_focus_time)
    TextView todayFocusTime;
    @BindView(R.id.today_focus_imge)
    ImageView todayFocusImge;
    @BindView(R.id.today_focus_content)
    XRichText todayFocusContent;
    @BindView(R.id.today_focus_other_title)
    AutoLinearLayout todayFocusOtherTitle;
    @BindView(R.id.newThumbUpView)
    ThumbUpView newThumbUpView;
    @BindView(R.id.today_focus_recy)
    RecyclerView todayFocusRecy;
    @PresenterVariable
    CurrencyPresenter mPresenter;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    // Request codes passed with each presenter call and matched in onSuccess to route the
    // response; they must stay distinct from each other.
    private final int NEWS_DEATILS_INFO_CODE = 1087;//今日要闻详情
    private final int TODAY_LIKE_CODE = 1088;//点赞
    private final int TODAY_COMMENT_CODE = 1089;//评论
    @BindView(R.id.today_focus_other_pre)
    TextView todayFocusOtherPre;
    @BindView(R.id.today_focus_other_next)
    TextView todayFocusOtherNext;
    @BindView(R.id.today_focus_tag_imge)
    ImageView todayFocusTagImge;
    /****
     * 参数相关
     */
    private Map<String, String> mParms;//参数
    // The three parameter maps are created once in doBusiness and reused, so each submit
    // overwrites the same keys rather than building a new map.
    private Map<String, String> mLikesParms;//点赞参数
    private Map<String, String> mCommentParms;//评论参数
    private TodayFocusCommentAdapter mCommentAdapter;
    private FullyLinearLayoutManager mManager;
    private TodayFocusDeatilsBean mTodayFocusDeatilsBean;//详情内容
    // Id of the item currently shown; defaults to -1 when the intent has no NEWS_ID extra, and is
    // replaced by the pre/last ids on navigation.
    private int newId;
    // 0 means the headline mode with previous/next links; any other value means the sign-in mode
    // where those links are hidden and clicks on them only show a tip.
    private int mType;
    // Either "add" or the empty string, set by the thumb listener right before submitLikeData
    // sends it as the act parameter.
    private String isLikeStr;//点赞或取消标记
    private View emptyView;
    // Computed once per activity instance, so the Glide signature stays the same across reloads
    // within this screen and changes for a new instance.
    private final String UPDATETIME = String.valueOf(System.currentTimeMillis());
    //用于加载图片不使用缓存
    private RequestOptions options;
    @BindView(R.id.today_focus_comment)
    TextView todayFocusComment;
    @BindView(R.id.today_focus_rednum)
    TextView todayFocusRednum;
    /**
     * 跳转
     */
    public static final String NEWS_ID = "news_id";
    @BindView(R.id.scrollview)
    StretchScrollView scrollview;
    @BindView(R.id.html_web)
    WebView htmlWeb;


    private WebSettings mSettings;

    @Override
    protected void initWindows() {

    }


    @Override
    public void doBusiness() {
        // WebView settings are applied first so they are in place before renderData loads any
        // HTML.
        initSettings();
        newId = getIntent().getIntExtra(NEWS_ID, -1);
        mType = getIntent().getIntExtra("type", 0);
        // Example: an intent with type 1 hides the previous/next area and titles the bar with the
        // sign-in label.
        if (mType == 0) {
            chatTitleLayout.setCenterTitle("今日头条");
            todayFocusOtherTitle.setVisibility(View.VISIBLE);
        } else {
            todayFocusOtherTitle.setVisibility(View.GONE);
            chatTitleLayout.setCenterTitle("每日签到");
        }
        mParms = new HashMap<>();
        mLikesParms = new HashMap<>();
        mCommentParms = new HashMap<>();
        // Builds the adapter, layout manager and empty view only once; nested scrolling is off so
        // the list scrolls with the outer scroll view instead of on its own.
        if (null == mCommentAdapter) {
            mCommentAdapter = new TodayFocusCommentAdapter(mActivity, null);
            mManager = new FullyLinearLayoutManager(mActivity);
            todayFocusRecy.setLayoutManager(mManager);
            todayFocusRecy.setNestedScrollingEnabled(false);
            todayFocusRecy.setHasFixedSize(true);
            todayFocusRecy.setFocusable(false);
            todayFocusRecy.setAdapter(mCommentAdapter);
            emptyView = getLayoutInflater().inflate(R.layout.view_today_focus_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The request needs the maps created above, and listeners are attached after the first
        // request is sent.
        requestData();
        initListener();
    }

    /**
     * 访问今日要闻详情
     */
    private void requestData() {
        // The progress dialog is closed in both onSuccess and onFailure.
        showPleaseDialog();
        // Overwrites aid on each call, so a reload after navigation sends the new newId.
        mParms.put("aid", String.valueOf(newId));
        mPresenter.setCurrencyParms(true, false, "http://news.example/index/news/newsInfo", mParms, NEWS_DEATILS_INFO_CODE, false, true);
    }

    /**
     * 访问是否点赞接口
     */
    private void submitLikeData() {
        // The like state is not changed locally; onSuccess only shows a tip and does not refresh
        // the count.
        mLikesParms.put("aid", String.valueOf(newId));
        mLikesParms.put("act", isLikeStr);
        mPresenter.setCurrencyParms(true, false, "http://news.example/index/news/newsLike", mLikesParms, TODAY_LIKE_CODE, false, true);
    }

    /**
     * 访问评论接口
     */
    private void submitComment(String content) {
        // The entered text is sent as content together with act "add"; on success the whole detail
        // is requested again so the new comment appears in the list.
        mCommentParms.put("aid", String.valueOf(newId));
        mCommentParms.put("act", "add");
        mCommentParms.put("content", content);
        mPresenter.setCurrencyParms(true, false, "http://news.example/index/news/comment", mCommentParms, TODAY_COMMENT_CODE, false, true);
    }

    @Override
    public void onSuccess(Object result, Object extra, int maxid, int requestCode) {
        // Closed before the code checks, so every response, whatever its code, dismisses the
        // dialog.
        dismissDialog();
        if (NEWS_DEATILS_INFO_CODE == requestCode) {
            Log.e("NEWS_DEATILS_INFO_CODE", "" + result);
            // The raw result is serialized back to JSON and parsed into the bean, which replaces
            // any previously shown item.
            mTodayFocusDeatilsBean = JSONUtils.fromJson(JSONUtils.toJson(result), TodayFocusDeatilsBean.class);
            renderData();
        }
        if (TODAY_LIKE_CODE == requestCode) {
            TipsDialogUtils.showTips(mActivity, "关注或取消成功", false, false, false, 30001);
        }
        if (TODAY_COMMENT_CODE == requestCode) {
            TipsDialogUtils.showTips(mActivity, "评论成功", false, false, false, 30001);
            requestData();
        }
    }

    @Override
    public void onFailure(String message) {
        dismissDialog();
    }

    /**
     * 填充数据
     */
    private void renderData() {
        // Any exception, for example a null n_content, is printed and the fields after the failing
        // step keep their earlier values.
        try {
            // Only types 23 and 24 change the tag image; any other type leaves the image already
            // set.
            if (mTodayFocusDeatilsBean.type == 23) {
                todayFocusTagImge.setImageResource(R.mipmap.ic_today_tag);
            } else if (mTodayFocusDeatilsBean.type == 24) {
                todayFocusTagImge.setImageResource(R.mipmap.ic_today_tag2);
            }
            todayFocusTitle.setText(mTodayFocusDeatilsBean.title);
            // Reparses the full date-time string and keeps only the date part.
            todayFocusTime.setText(DateUtils.getFormatDate(mTodayFocusDeatilsBean.create_time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

            // A new RequestOptions is built on each render; the fixed signature keys the cached
            // image to this activity instance.
            options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            options.dontAnimate();
            options.skipMemoryCache(true);
            options.signature(new ObjectKey(UPDATETIME));
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            //加载图片
            Glide.with(mActivity).load(mTodayFocusDeatilsBean.news_img+ Constant.CONMPRESS_IMGE)
                    .apply(options)
                    .into(todayFocusImge);


            // Every "<img" gains a width attribute, so "<img src=...>" becomes "<img width="100%"
            // src=...>" and images fit the WebView width.
            htmlWeb.loadDataWithBaseURL(null, mTodayFocusDeatilsBean.n_content.replace("<img", "<img width=\"100%\""), "text/html", "utf-8", null);

            todayFocusRednum.setText("阅读\t\t"+String.valueOf(mTodayFocusDeatilsBean.read_total_num)
            );
            // The view is set on both branches so a reload after navigation never keeps the
            // previous item's like state.
            if (mTodayFocusDeatilsBean.is_like){
                newThumbUpView.setThumbUp(true);
            }else {
                newThumbUpView.setThumbUp(false);
            }
            newThumbUpView.setCount(mTodayFocusDeatilsBean.like_total_num);
            // An empty list clears old rows and shows the empty view; a null list only sets the
            // empty view, leaving any rows from an earlier item in the adapter.
            if (null != mTodayFocusDeatilsBean.comment) {
                if (mTodayFocusDeatilsBean.comment.size() == 0) {
                    mCommentAdapter.replaceData(mTodayFocusDeatilsBean.comment);
                    mCommentAdapter.setEmptyView(emptyView);
                } else {
                    mCommentAdapter.replaceData(mTodayFocusDeatilsBean.comment);
                }
            } else {
                mCommentAdapter.setEmptyView(emptyView);
            }
            // The links are visible only when the bean has a neighbour, which onClick relies on
            // when it reads pre.id or last.id.
            if (null!=mTodayFocusDeatilsBean.pre){
                todayFocusOtherPre.setVisibility(View.VISIBLE);
                todayFocusOtherPre.setText(SpannableBuilder.create(mActivity)
                        .append("上一篇:\t\t", R.dimen.f8, R.color.mine_txt3)
                        .append(mTodayFocusDeatilsBean.pre.title, R.dimen.f8, R.color.mine_txt4)
                        .build());
            }else {
                todayFocusOtherPre.setVisibility(View.GONE);
            }
            if (null!=mTodayFocusDeatilsBean.last){
                todayFocusOtherNext.setVisibility(View.VISIBLE);
                todayFocusOtherNext.setText(SpannableBuilder.create(mActivity)
                        .append("下一篇:\t\t", R.dimen.f8, R.color.mine_txt3)
                        .append(mTodayFocusDeatilsBean.last.title, R.dimen.f8, R.color.mine_txt4)
                        .build());
            }else {
                todayFocusOtherNext.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化监听
     */
    private void initListener() {
        todayFocusComment.setOnClickListener(this);
        // Thumb up sends act "add" and thumb down sends an empty act, each triggering the like
        // request.
        newThumbUpView.setThumbUpClickListener(new ThumbView.ThumbUpClickListener() {
            @Override
            public void thumbUpFinish() {
                isLikeStr = "add";
                submitLikeData();
            }

            @Override
            public void thumbDownFinish() {
                isLikeStr = "";
                submitLikeData();
            }

        });
        chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left title-bar button is handled; it closes the screen.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }

            }
        });
        todayFocusOtherPre.setOnClickListener(this);
        todayFocusOtherNext.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_today_focus_deatils;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.today_focus_comment:
                // A new dialog is built on each click; the confirm callback dismisses it and posts
                // the text only while the activity is not finishing.
                CommentDialog commentDialog = new CommentDialog(mActivity, R.style.basedialog_style);
                commentDialog .setCanceledOnTouchOutside(false);
                if (!isFinishing()) {
                    commentDialog .show();
                }
                commentDialog .setOnCallBackListener(new ICallBackInfoLIstener() {
                    @Override
                    public void callBackInfoListener(String content) {
                        //确认
                        if (!isFinishing()) {
                            commentDialog .dismiss();
                            submitComment(content);
                        }
                    }
                });
                break;
            case R.id.today_focus_other_pre:
                // Requires a loaded bean with a non-null pre; the new id is requested and the
                // scroll view is asked to return to the top.
                if (mType == 0) {
                    newId = mTodayFocusDeatilsBean.pre.id;
                    requestData();
                    scrollview.setScrolledToTop(true);
                } else {
                    TipsDialogUtils.showTips(mActivity, "不可操作", false, false, false, 30002);
                }
                break;
            case R.id.today_focus_other_next:
                // Same as the previous link, but takes the id from last.
                if (mType == 0) {
                    newId = mTodayFocusDeatilsBean.last.id;
                    requestData();
                    scrollview.setScrolledToTop(true);
                } else {
                    TipsDialogUtils.showTips(mActivity, "不可操作", false, false, false, 30002);
                }
                break;
            default:
                break;
        }
    }


    /****
     *
     * 基本设置
     */
    private void initSettings() {
        // JavaScript, DOM storage, zoom without on-screen controls, wide viewport and
        // single-column layout are enabled for the HTML body.
        mSettings = htmlWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setBlockNetworkImage(false);// 不隐藏图片
        mSettings.setDomStorageEnabled(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setSupportZoom(true);// 支持缩放
        mSettings.setBuiltInZoomControls(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDisplayZoomControls(false);//手动隐藏缩放控件
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        // 屏幕适配
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int densityDPI = dm.densityDpi;
        // Screens above 240 dpi, such as 320 or 480, get a default font size of 50; lower
        // densities keep the WebView default.
        if (densityDPI > 240) {
            mSettings.setDefaultFontSize(50);
        }
        // Mixed-content mode exists only from API 21; it lets an https page load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }
}
