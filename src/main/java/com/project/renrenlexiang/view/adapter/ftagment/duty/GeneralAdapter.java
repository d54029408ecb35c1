/*
 * Binds each DutyBean to an ad_general card with a label grid, intro, price, title, expiry date,
 * remaining count, action button, type badge, grade badges and an assigned badge. The button label
 * and enabled state come from task_user_state, and that state also picks one of two icon sets for
 * the type badge. Views and per-row state live in fields that each convert overwrites, so they
 * only refer to the row being bound. Binding runs inside a try whose catches just print the trace:
 * on failure the rest of the card keeps what the recycled view showed. The tap handler on
 * mine_duty_layout is wired after the try either way and opens DutyDeatilsActivity.
 */
package com.project.renrenlexiang.view.adapter.ftagment.duty;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.duty.DutyBean;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.convert.type.TypeConvertUtils;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.ui.activity.view.duty.DutyDeatilsActivity;
import com.project.renrenlexiang.view.widget.recy.FullyGridLayoutManager;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GeneralAdapter extends BaseQuickAdapter<DutyBean,BaseViewHolder> {
    /**
     * A shared buffer for the first three labels of a row, cleared before each refill.
     */
    private List<String> mLables;
    private DutyLableAdapter mAdapter;
    private RecyclerView dutyLableRecy;
    private AutoLinearLayout mineDutyLayout;
    private TextView commonDutyIntro,commonDutyGarb;
    private ImageView dutyTag,dutyTag2,dutyTag3,dutyTag4,dutyTag5,dutyTag6,commonDutyTag,commonDutyRetrunStatus;
    /**
     * True for states 0, 1116, 1117, 1203 and 1118; it picks tag icons over tags icons.
     */
    private boolean isChange = false;
    private String statusStr;
    /**
     * mType is set only through setDataType, defaults to 0 and is sent as "duty_type" on a tap.
     */
    private int taskUserState,dutyType,mType;
    private FullyGridLayoutManager manager;
    private Context mContext;
    /**
     * Icons used when isChange is true, indexed by task_type in convert.
     */
    private int tag [] = {R.mipmap.ic_tw,R.mipmap.ic_tag2,R.mipmap.ic_tag3,R.mipmap.ic_tag4,
            R.mipmap.ic_tag5,R.mipmap.ic_tag6,R.mipmap.ic_tag7,R.mipmap.ic_tag8,
            R.mipmap.ic_tag9,R.mipmap.ic_tag10,R.mipmap.ic_tag11,R.mipmap.ic_tag12};

    /**
     * Icons used when isChange is false; index i pairs with the same index in tag.
     */
    private int tags [] = {R.mipmap.ic_tags,R.mipmap.ic_tags2,R.mipmap.ic_tags3,R.mipmap.ic_tags4,
            R.mipmap.ic_tags5,R.mipmap.ic_tags6,R.mipmap.ic_tags7,R.mipmap.ic_tags8,
            R.mipmap.ic_tags9,R.mipmap.ic_tags10,R.mipmap.ic_tags11,R.mipmap.ic_tags12};
    public GeneralAdapter(Context mContext, @Nullable List<DutyBean> data) {
        super(R.layout.ad_general, data);
        this.mContext = mContext;
        mLables = new ArrayList<>();
    }

    /**
     * mType is read when a tap fires, not when the row binds, so a later call also changes what
     * rows already on screen send.
     */
    public void setDataType(int type){
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DutyBean item) {
        try {
            helper.getAdapterPosition();

            dutyLableRecy = helper.getView(R.id.duty_lable_recy);
            mineDutyLayout = helper.getView(R.id.mine_duty_layout);
            commonDutyIntro = helper.getView(R.id.common_duty_intro);
            commonDutyRetrunStatus = helper.getView(R.id.common_duty_retrun_status);
            commonDutyGarb = helper.getView(R.id.common_duty_garb);
            commonDutyTag = helper.getView(R.id.common_duty_tag);
            dutyTag = helper.getView(R.id.duty_tag);
            dutyTag2 = helper.getView(R.id.duty_tag2);
            dutyTag3 = helper.getView(R.id.duty_tag3);
            dutyTag4 = helper.getView(R.id.duty_tag4);
            dutyTag5 = helper.getView(R.id.duty_tag5);
            dutyTag6 = helper.getView(R.id.duty_tag6);
            // A new grid of three columns and a new label adapter are set on every bind, so a
            // recycled row never shows old labels.
            dutyLableRecy.setLayoutManager(new GridLayoutManager(mContext,3));
            mAdapter = new DutyLableAdapter(mContext,null);
            dutyLableRecy.setAdapter(mAdapter);
            // A null list hides the grid, while an empty non-null list leaves the grid's
            // visibility as it was.
            if (item.tag_text != null) {
                if (item.tag_text.size() != 0) {
                    if (mLables.size() > 0)
                        mLables.clear();
                    if (item.tag_text.size() > 0) {
                        // More than three labels keeps only the first three; five labels show
                        // entries 0, 1 and 2.
                        if (item.tag_text.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                mLables.add(item.tag_text.get(i));
                            }

                            // A null first label hides the grid even when later labels exist.
                            if (mLables.get(0) == null) {
                                dutyLableRecy.setVisibility(View.GONE);
                            } else {
                                dutyLableRecy.setVisibility(View.VISIBLE);
                                mAdapter.replaceData(mLables);
                            }

                        } else {
                            // One to three labels go to the grid directly.
                            if (item.tag_text.get(0) == null) {
                                dutyLableRecy.setVisibility(View.GONE);
                            } else {
                                dutyLableRecy.setVisibility(View.VISIBLE);
                                mAdapter.replaceData(item.tag_text);
                            }
                        }
                    } else {
                        dutyLableRecy.setVisibility(View.GONE);
                    }
                }
            }else{
                dutyLableRecy.setVisibility(View.GONE);
            }
            // The intro gets three lines when the grid is hidden and two when it shows.
            if (dutyLableRecy.getVisibility() == View.GONE) {
                commonDutyIntro.setMaxLines(3);
            } else {
                commonDutyIntro.setMaxLines(2);
            }
            commonDutyIntro.setText(item.content);
            // expiration_time is formatted as yyyy-MM-dd, and remain_num 7 yields "剩余7份".
            helper.setText(R.id.common_duty_price,item.task_price)
                    .setText(R.id.common_duty_title,item.task_title)
                    .setText(R.id.common_duty_times, DateUtils.timestampToDate(item.expiration_time,"yyyy-MM-dd"))
                    .setText(R.id.common_duty_surplus, "剩余" + String.valueOf(item.remain_num)+"份");
            // statusStr and the button's enabled state are set for the states listed below; any
            // other value shows a disabled button with no label.
            taskUserState = item.task_user_state;
            statusStr = "";
            commonDutyGarb.setEnabled(false);
            // In state 0 the label depends on stock: remain_num 0 gives a disabled "已抢完", and any
            // other count gives an enabled "立即抢单".
            if (taskUserState == 0){
                if (item.remain_num == 0){
                    commonDutyGarb.setEnabled(false);
                    statusStr = "已抢完";
                }else{
                    commonDutyGarb.setEnabled(true);
                    statusStr = "立即抢单";
                }
            }else if (taskUserState == 1116){
                commonDutyGarb.setEnabled(true);
                statusStr = "去完成";
            }else if (taskUserState == 1117){
                commonDutyGarb.setEnabled(true);
                statusStr = "待审核";
            }else if (taskUserState == 2293){
                commonDutyGarb.setEnabled(false);
                statusStr = "任务逾期";
            }else if (taskUserState == 1119){
                commonDutyGarb.setEnabled(false);
                statusStr = "已完成";
            }else if (taskUserState == 1023){
                commonDutyGarb.setEnabled(false);
                statusStr = "重新提交";
            }else if(taskUserState == 1118){
                // State 1118 enables the button, and its label comes from is_complain and
                // complain_status.
                commonDutyGarb.setEnabled(true);
                Log.e("is_complain",item.is_complain+"");
                // A null is_complain gives "已失败". A converted value of "0" gives "申诉". Any other
                // value maps complain_status 0, 1 and 2 to a label, and a different
                // complain_status leaves the label empty.
                if (item.is_complain != null){
                    if (!TypeConvertUtils.stringToInts(item.is_complain).equals("0")){
                        if (item.complain_status == 0) {
                            statusStr = "申诉待审核";
                        }else if (item.complain_status == 1){
                            statusStr = "已完成";
                        }else if (item.complain_status == 2){
                            statusStr = "已失败";
                        }
                    }else{
                        statusStr = "申诉";
                    }
                }else{
                    statusStr = "已失败";
                }
            }else if (taskUserState == 2296){
                commonDutyGarb.setEnabled(false);
                statusStr = "已失败";
            }else if (taskUserState == 1073){
                commonDutyGarb.setEnabled(false);
                statusStr = "已抢完";
            }

            // State 1203 has no label branch above, so it shows an empty disabled button yet still
            // uses the tag icon set.
            if (taskUserState == 0 || taskUserState == 1116 || taskUserState == 1117 || taskUserState == 1203 || taskUserState == 1118){
                isChange = true;
            }else{
                isChange = false;
            }
            dutyType = item.task_type;
            // A price above 5 shows ic_duty_tag whatever the type: "5.5" gets it and "5" falls to
            // the type icons. A null or non-numeric price throws here, so the grade badges, return
            // status and button text are not set.
            if (Float.parseFloat(item.task_price) > 5){
                commonDutyTag.setImageResource(R.mipmap.ic_duty_tag);
            }else{
                // Types map to icon indexes: 66 to 0, 68 to 1, -1, 71, 1215 and 2272 to 2, 70 and
                // 2274 to 3, 1201 to 4, 1208 to 5, 1209 to 6, 1210 to 7, 1211 to 8, 1212 to 9,
                // 1213 to 10 and 2259 to 11. Type 1209 in state 0 shows tag[6], and in state 1119
                // it shows tags[6]. Any other type leaves the image as it was.
                if (dutyType == 66) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[0]);
                    } else {
                        commonDutyTag.setImageResource(tag[0]);
                    }
                } else if (dutyType == 68) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[1]);
                    } else {
                        commonDutyTag.setImageResource(tag[1]);
                    }
                } else if (dutyType == -1) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[2]);
                    } else {
                        commonDutyTag.setImageResource(tag[2]);
                    }
                } else if (dutyType == 70) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[3]);
                    } else {
                        commonDutyTag.setImageResource(tag[3]);
                    }
                } else if (dutyType == 71) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[2]);
                    } else {
                        commonDutyTag.setImageResource(tag[2]);
                    }
                } else if (dutyType == 1201) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[4]);
                    } else {
                        commonDutyTag.setImageResource(tag[4]);
                    }
                } else if (dutyType == 1208) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[5]);
                    } else {
                        commonDutyTag.setImageResource(tag[5]);
                    }
                } else if (dutyType == 1209) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[6]);
                    } else {
                        commonDutyTag.setImageResource(tag[6]);
                    }
                } else if (dutyType == 1210) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[7]);
                    } else {
                        commonDutyTag.setImageResource(tag[7]);
                    }
                } else if (dutyType == 1211) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[8]);
                    } else {
                        commonDutyTag.setImageResource(tag[8]);
                    }
                } else if (dutyType == 1212) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[9]);
                    } else {
                        commonDutyTag.setImageResource(tag[9]);
                    }
                } else if (dutyType == 1213) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[10]);
                    } else {
                        commonDutyTag.setImageResource(tag[10]);
                    }
                } else if (dutyType == 1215) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[2]);
                    } else {
                        commonDutyTag.setImageResource(tag[2]);
                    }
                } else if (dutyType == 2259) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[11]);
                    } else {
                        commonDutyTag.setImageResource(tag[11]);
                    }
                } else if (dutyType == 2272) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[2]);
                    } else {
                        commonDutyTag.setImageResource(tag[2]);
                    }
                } else if (dutyType == 2274) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[3]);
                    } else {
                        commonDutyTag.setImageResource(tag[3]);
                    }
                }
            }

            // All badges are hidden first so a recycled card drops the previous row's badges.
            dutyTag.setVisibility(View.GONE);
            dutyTag2.setVisibility(View.GONE);
            dutyTag3.setVisibility(View.GONE);
            dutyTag4.setVisibility(View.GONE);
            dutyTag5.setVisibility(View.GONE);
            dutyTag6.setVisibility(View.GONE);
            if (item.grade != null && item.grade.size() > 0) {
                for (int i = 0; i < item.grade.size(); i++) {
                    // The loop only ever turns badges on, so entry order does not matter. "-1"
                    // shows the first five badges, and ["2","1006"] shows dutyTag4 and dutyTag5.
                    if (item.grade.get(i).equals("-1")) {
                        dutyTag.setVisibility(View.VISIBLE);
                        dutyTag2.setVisibility(View.VISIBLE);
                        dutyTag3.setVisibility(View.VISIBLE);
                        dutyTag4.setVisibility(View.VISIBLE);
                        dutyTag5.setVisibility(View.VISIBLE);
                    }

                    if(item.grade.get(i).equals("0")){
                        dutyTag.setVisibility(View.VISIBLE);
                    }else if (item.grade.get(i).equals("2008")){
                        dutyTag2.setVisibility(View.VISIBLE);
                    }else if (item.grade.get(i).equals("1")){
                        dutyTag3.setVisibility(View.VISIBLE);
                    }else if (item.grade.get(i).equals("2")){
                        dutyTag4.setVisibility(View.VISIBLE);
                    }else if (item.grade.get(i).equals("1006")){
                        dutyTag5.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Any nonzero is_assign shows the sixth badge, whatever the grades were.
            if (item.is_assign != 0){
                dutyTag6.setVisibility(View.VISIBLE);
            }

            // The return status icon shows only in state 1118.
            if (taskUserState == 1118){
                commonDutyRetrunStatus.setVisibility(View.VISIBLE);
            }else{
                commonDutyRetrunStatus.setVisibility(View.GONE);
            }

            // The label is applied last, after every branch above has chosen it; an unlisted state
            // sets empty text.
            commonDutyGarb.setText(statusStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits outside the try so the tap still works when binding failed; throttleFirst
        // keeps the first tap and drops further taps within one second of it.
        RxView.clicks(helper.getView(R.id.mine_duty_layout))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Log.e("onClick","onClick");
                        Bundle bundle = new Bundle();
                        // The final item lets the handler send the id of the row it was bound to.
                        bundle.putInt("duty_id", item.id);
                        bundle.putInt("duty_type",mType);
                        // mContext is cast to AppCompatActivity, so the adapter must be built with
                        // an activity context or a tap throws ClassCastException.
                        AppTools.startForwardActivity((AppCompatActivity)mContext, DutyDeatilsActivity.class, bundle,false,0,0);
                    }
                });

    }

}
