/*
 * Binds each task record into a swipeable list row: it fills the text fields, shows grade badges,
 * sets the action button's label and enabled state from task_user_state, and picks a type icon
 * from the price, task_type and state. The state is used twice in order: first for the button,
 * then for an isChange flag that chooses between two parallel icon arrays. Tapping the row body
 * opens the details screen with the task's tid, while tapping the swipe-revealed delete area
 * passes the row position and t_u_id to the listener set through setOnCallBackListener. The view
 * fields are overwritten on every bind, so they only point at the row being bound while convert
 * runs.
 */
package com.project.renrenlexiang.view.adapter.activity.main.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.duty.MineDutyBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIsteners;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.convert.type.TypeConvertUtils;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.adapter.ftagment.duty.DutyLableAdapter;
import com.project.renrenlexiang.view.ui.activity.view.duty.DutyDeatilsActivity;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * BaseQuickAdapter calls convert once for each row it shows and reuses holders as the list
 * scrolls, which is why every visibility and enabled state below is set on each bind rather than
 * left from before.
 */
public class MineDutyAdapter extends BaseQuickAdapter<MineDutyBean, BaseViewHolder> {

    private Context mContext;
    private ICallBackInfoLIsteners mICallBackInfoLIstener;
    private List<String> mLables;
    private DutyLableAdapter mAdapter;
    private int mType;
    /**
     * These are views of the row currently being bound, reassigned on each convert call, so they
     * are only meaningful during that call.
     */
    private ImageView dutyTag, dutyTag2, dutyTag3, dutyTag4, dutyTag5, dutyTag6, commonDutyTag, commonDutyRetrunStatus;
    private AutoLinearLayout mineDutyLayout;
    /**
     * Recomputed on every bind from task_user_state: true takes the icon from tag, false from
     * tags.
     */
    private boolean isChange = false;
    private RecyclerView dutyLableRecy;
    private AutoLinearLayout deleteLayout;
    private TextView commonDutyGarb;
    private String statusStr;
    private int dutyType;
    private int taskUserState;
    /**
     * Twelve icons with indexes 0 to 11, chosen by the task_type mapping in convert when isChange
     * is true.
     */
    private int[] tag = {R.mipmap.ic_tw, R.mipmap.ic_tag2, R.mipmap.ic_tag3, R.mipmap.ic_tag4, R.mipmap.ic_tag5, R.mipmap.ic_tag6, R.mipmap.ic_tag7, R.mipmap.ic_tag8,
            R.mipmap.ic_tag9, R.mipmap.ic_tag10, R.mipmap.ic_tag11, R.mipmap.ic_tag12};

    /**
     * Runs parallel to tag, using the same index for each task type, and is used when isChange is
     * false.
     */
    private int[] tags = {R.mipmap.ic_tags, R.mipmap.ic_tags2, R.mipmap.ic_tags3, R.mipmap.ic_tags4, R.mipmap.ic_tags5, R.mipmap.ic_tags6, R.mipmap.ic_tags7, R.mipmap.ic_tags8,
            R.mipmap.ic_tags9, R.mipmap.ic_tags10, R.mipmap.ic_tags11, R.mipmap.ic_tags12};

    /**
     * Keeps each row's open or closed swipe state keyed by the id given to bind, so a recycled
     * view shows the state of the task it now holds rather than the previous one.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();

    /**
     * The context is later cast to AppCompatActivity to start the details screen, so it must be
     * one.
     */
    public MineDutyAdapter(Context mContext, @Nullable List<MineDutyBean> data) {
        super(R.layout.ad_mine_duty, data);
        this.mContext = mContext;
        mLables = new ArrayList<>();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MineDutyBean item) {
        // Any exception while binding is caught at the end and printed, so the steps after the
        // failing one are skipped for this row only.
        try {
            // The key is tid, so two tasks with the same tid share one swipe state.
            binderHelper.bind(((SwipeRevealLayout) holder.getView(R.id.swipeLayout)), String.valueOf(item.tid));
            deleteLayout = holder.getView(R.id.delete_layout);

            /**
             * 初始化数据
             */
            holder.setText(R.id.common_duty_price,item.task_price)
                    .setText(R.id.common_duty_title,item.task_title)
                    .setText(R.id.common_duty_intro,item.content)
                    .setText(R.id.common_duty_times, DateUtils.timestampToDate(item.expiration_time,"yyyy-MM-dd"))
                    .setText(R.id.common_duty_surplus,"剩余"+String.valueOf(item.remain_num)+"份");
            commonDutyGarb = holder.getView(R.id.common_duty_garb);
            commonDutyRetrunStatus = holder.getView(R.id.common_duty_retrun_status);
            mineDutyLayout = holder.getView(R.id.mine_duty_layouts);
            dutyLableRecy = holder.getView(R.id.duty_lable_recy);
            commonDutyTag = holder.getView(R.id.common_duty_tag);
            dutyTag = holder.getView(R.id.duty_tag);
            dutyTag2 = holder.getView(R.id.duty_tag2);
            dutyTag3 = holder.getView(R.id.duty_tag3);
            dutyTag4 = holder.getView(R.id.duty_tag4);
            dutyTag5 = holder.getView(R.id.duty_tag5);
            dutyTag6 = holder.getView(R.id.duty_tag6);

            // Every badge is hidden first because holders are recycled and the grade loop below
            // only ever turns badges on; without this reset, badges from the previously bound task
            // would stay visible.
            dutyTag.setVisibility(View.GONE);
            dutyTag2.setVisibility(View.GONE);
            dutyTag3.setVisibility(View.GONE);
            dutyTag4.setVisibility(View.GONE);
            dutyTag5.setVisibility(View.GONE);
            dutyTag6.setVisibility(View.GONE);
            // Grade "-1" shows the first five badges, while "0", "2008", "1", "2" and "1006" each
            // show one badge and other codes show none. For example, grades ["0","2"] leave
            // dutyTag and dutyTag4 visible.
            if(item.grade != null && item.grade.size() > 0){
                for (int i = 0; i < item.grade.size(); i++){
                    if(item.grade.get(i).equals("-1")){
                        dutyTag.setVisibility(View.VISIBLE);
                        dutyTag2.setVisibility(View.VISIBLE);
                        dutyTag3.setVisibility(View.VISIBLE);
                        dutyTag4.setVisibility(View.VISIBLE);
                        dutyTag5.setVisibility(View.VISIBLE);
                    }
                    if(item.grade.get(i).equals("0")){
                        dutyTag.setVisibility(View.VISIBLE);
                    }else if(item.grade.get(i).equals("2008")){
                        dutyTag2.setVisibility(View.VISIBLE);
                    }else if(item.grade.get(i).equals("1")){
                        dutyTag3.setVisibility(View.VISIBLE);
                    }else if(item.grade.get(i).equals("2")){
                        dutyTag4.setVisibility(View.VISIBLE);
                    }else if(item.grade.get(i).equals("1006")){
                        dutyTag5.setVisibility(View.VISIBLE);
                    }
                }
            }

            if(item.grade != null && item.grade.size() > 0){
                for (int i = 0; i < item.grade.size(); i++){
                    if(item.grade.get(i).equals("-1")){
                        dutyTag.setVisibility(View.VISIBLE);
                        dutyTag2.setVisibility(View.VISIBLE);
                        dutyTag3.setVisibility(View.VISIBLE);
                        dutyTag4.setVisibility(View.VISIBLE);
                        dutyTag5.setVisibility(View.VISIBLE);
                    }
                    if(item.grade.get(i).equals("0")){
                        dutyTag.setVisibility(View.VISIBLE);
                    }else if(item.grade.get(i).equals("2008")){
                        dutyTag2.setVisibility(View.VISIBLE);
                    }else if(item.grade.get(i).equals("1")){
                        dutyTag3.setVisibility(View.VISIBLE);
                    }else if(item.grade.get(i).equals("2")){
                        dutyTag4.setVisibility(View.VISIBLE);
                    }else if(item.grade.get(i).equals("1006")){
                        dutyTag5.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Maps the task-user state to the button label and whether the button is enabled. A
            // state not listed here shows a disabled button with no label.
            taskUserState = item.task_user_state;
            statusStr = "";
            commonDutyGarb.setEnabled(false);
            if (taskUserState == 0) {
                // In state 0, a remain_num of zero disables the button even though the state is
                // open; any other count enables it.
                if (item.remain_num == 0) {
                    commonDutyGarb.setEnabled(false);
                    statusStr = "已抢完";
                }else {
                    commonDutyGarb.setEnabled(true);
                    statusStr = "立即抢单";
                }
            }else if (taskUserState == 1116) {
                commonDutyGarb.setEnabled(true);
                statusStr = "去完成";
            }else if (taskUserState == 1117) {
                commonDutyGarb.setEnabled(true);
                statusStr = "待审核";
            }else if (taskUserState == 2293) {
                commonDutyGarb.setEnabled(false);
                statusStr = "任务逾期";
            }else if (taskUserState == 1119) {
                commonDutyGarb.setEnabled(false);
                statusStr = "已完成";
            }else if (taskUserState == 1023) {
                commonDutyGarb.setEnabled(false);
                statusStr = "重新提交";
            }else if (taskUserState == 1118) {
                commonDutyGarb.setEnabled(true);
                // When is_complain is null the row reads as failed. When its converted value is
                // "0" the row offers a complaint; otherwise complain_status 0, 1 or 2 selects the
                // complaint outcome, and any other status shows no label.
                if(item.is_complain != null){
                    if(!TypeConvertUtils.stringToInts(item.is_complain).equals("0")){
                        if (item.complain_status == 0) {
                            statusStr = "申诉待审核";
                        }else if (item.complain_status == 1) {
                            statusStr = "已完成";
                        }else if (item.complain_status == 2) {
                            statusStr = "已失败";
                        }
                    }else{
                        statusStr = "申诉";
                    }
                }else{
                    statusStr = "已失败";
                }
            }else if (taskUserState == 2296) {
                commonDutyGarb.setEnabled(false);
                statusStr = "已失败";
            }else if (taskUserState == 1073) {
                commonDutyGarb.setEnabled(false);
                statusStr = "已抢完";
            }

            Log.e("statusStr",""+statusStr);
            // The label is applied once, after the chain, so each branch only has to set
            // statusStr.
            commonDutyGarb.setText(statusStr);

            // States 0, 1116, 1117, 1203 and 1118 set isChange and so take their icon from tag;
            // every other state takes it from tags.
            if (taskUserState == 0 || taskUserState == 1116 ||
                    taskUserState == 1117 || taskUserState == 1203||taskUserState == 1118) {
                isChange = true;
            }else {
                isChange = false;
            }

            dutyType = item.task_type;
            // A user_earn_price above 5 overrides the type mapping: "5.5" gives ic_duty_tag while
            // "5" falls through to it. A null or non-numeric price throws here, and the outer
            // catch then skips the rest of this row's setup, including the is_assign badge and
            // both click listeners.
            if (Float.parseFloat(item.user_earn_price )>5) {
                commonDutyTag.setImageResource(R.mipmap.ic_duty_tag);
            }else {
                // Each task_type selects one index into both arrays. Types -1, 71, 1215 and 2272
                // share index 2, and types 70 and 2274 share index 3. For example, type 1209 in
                // state 1116 gives tag[6]. A type not listed here sets no image.
                if (dutyType == 66){
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[0]);
                    }else {
                        commonDutyTag.setImageResource(tag[0]);
                    }
                }else if (dutyType == 68) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[1]);
                    } else {
                        commonDutyTag.setImageResource(tag[1]);
                    }
                }else if (dutyType == -1) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[2]);
                    } else {
                        commonDutyTag.setImageResource(tag[2]);
                    }
                }else if (dutyType == 70) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[3]);
                    } else {
                        commonDutyTag.setImageResource(tag[3]);
                    }
                }else if (dutyType == 71) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[2]);
                    } else {
                        commonDutyTag.setImageResource(tag[2]);
                    }
                }else if (dutyType == 1201) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[4]);
                    } else {
                        commonDutyTag.setImageResource(tag[4]);
                    }
                }else if (dutyType == 1208) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[5]);
                    } else {
                        commonDutyTag.setImageResource(tag[5]);
                    }
                }else if (dutyType == 1209) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[6]);
                    } else {
                        commonDutyTag.setImageResource(tag[6]);
                    }
                }else if (dutyType == 1210) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[7]);
                    } else {
                        commonDutyTag.setImageResource(tag[7]);
                    }
                }else if (dutyType == 1211) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[8]);
                    } else {
                        commonDutyTag.setImageResource(tag[8]);
                    }
                }else if (dutyType == 1212) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[9]);
                    } else {
                        commonDutyTag.setImageResource(tag[9]);
                    }
                }else if (dutyType == 1213) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[10]);
                    } else {
                        commonDutyTag.setImageResource(tag[10]);
                    }
                }else if (dutyType == 1215) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[2]);
                    } else {
                        commonDutyTag.setImageResource(tag[2]);
                    }
                }else if (dutyType == 2259) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[11]);
                    } else {
                        commonDutyTag.setImageResource(tag[11]);
                    }
                }else if (dutyType == 2272) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[2]);
                    } else {
                        commonDutyTag.setImageResource(tag[2]);
                    }
                }else if (dutyType == 2274) {
                    if (!isChange) {
                        commonDutyTag.setImageResource(tags[3]);
                    } else {
                        commonDutyTag.setImageResource(tag[3]);
                    }
                }
            }

            // The grade loop never touches dutyTag6; it was hidden at the start and is shown only
            // when is_assign is nonzero.
            if(item.is_assign != 0){
                dutyTag6.setVisibility(View.VISIBLE);
            }

            // Only states 1118 and 1023 show the return-status marker, and the else branch hides
            // it again on recycled views.
            if (taskUserState == 1118) {
                commonDutyRetrunStatus.setVisibility(View.VISIBLE);
            }else if (taskUserState == 1023) {
                commonDutyRetrunStatus.setVisibility(View.VISIBLE);
            }else {
                commonDutyRetrunStatus.setVisibility(View.GONE);
            }

            // throttleFirst lets the first tap through and drops any others within the next
            // second, so a quick double tap opens the details screen once.
            RxView.clicks(mineDutyLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Log.e("onClick","onClick");
                    Bundle bundle = new Bundle();
                    // The task's tid is passed to the details screen under the key duty_id.
                    bundle.putInt("duty_id", item.tid);
                    AppTools.startForwardActivity((AppCompatActivity)mContext,
                            DutyDeatilsActivity.class, bundle, false, 0, 0);
                }
            });

             // The callback receives the row's position at the tap and t_u_id as a string; with no
             // listener set, a tap does nothing.
             deleteLayout.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     try {
                         if (mICallBackInfoLIstener != null) {
                             // The position is read when the tap happens, so it reflects rows
                             // inserted or removed since binding; it is RecyclerView.NO_POSITION
                             // (-1) when the row currently has no adapter position.
                             mICallBackInfoLIstener.callBackInfoListener(holder.getAdapterPosition(),String.valueOf(item.t_u_id));
                         }
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds a single listener and replaces any earlier one. Because the delete handler reads this
     * field at tap time, the listener can be set after rows are already bound.
     */
    public void setOnCallBackListener(ICallBackInfoLIsteners mICallBackInfoLIstener) {
        this.mICallBackInfoLIstener = mICallBackInfoLIstener;
    }
}
