/*
 * Chooses how each day tag in the sign-in calendar looks, based on the item's type, isContinuity
 * and num fields and on the row's adapter position. Every tag ends up in one of three styles: A is
 * mine_txt5 text on ic_sign_in_date_tag3 with +integral, B is white text on ic_sign_in_date_tag2
 * with +integral, and C is white text on ic_sign_in_date_tag with empty text. Only an item with
 * continuous sign-in and a num of at least 1 reaches the position-based styles B and C. Every
 * other case falls back to style A.
 */
package com.project.renrenlexiang.view.adapter.activity.main.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.home.DateSignInsBean;
import com.project.renrenlexiang.utils.UIUtils;

import java.util.List;

/**
 * description：每日签到
 */
public class DateSignInsAdapter extends BaseQuickAdapter<DateSignInsBean, BaseViewHolder> {


    public DateSignInsAdapter(Context context, @Nullable List<DateSignInsBean> data) {
        super(R.layout.ad_date_sign_ins, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DateSignInsBean item) {

        // The adapter position is treated as a day index: position p counts as day p+1 when it is
        // compared with num.
        final int adapterPosition = helper.getAdapterPosition();
        final TextView dateSignInTag = helper.getView(R.id.date_sign_in_tag);


        // type 0 ignores isContinuity and num entirely and takes style A.
        if (item.getType() == 0) {
            dateSignInTag.setTextColor(UIUtils.getColor(R.color.mine_txt5));
            dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag3);
            dateSignInTag.setText("+" + String.valueOf(item.integral));
        } else {

            // Items without continuous sign-in get the same style A as type 0.
            if (!item.isContinuity) {


                ////未连续签到 ///所有都显示+积分
                dateSignInTag.setTextColor(UIUtils.getColor(R.color.mine_txt5));
                dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag3);
                dateSignInTag.setText("+" + String.valueOf(item.integral));

                /** 连续签到 */
            } else {

                /** 上个月连续签到 */
                if (item.getType() == 1) {

                    //如果连续签到天数》1
                    //如果 当前日期<= 连续签到天数  显示背景
                    if (item.getNum() >= 1) {

                        //如果当前日期-连续签到天数==0   显示的就是当前日期
                        //本地开销的 天数-项目中所需要的天数
                        int data = item.num - (adapterPosition + 1);
                        // data = num - (position+1) counts the streak days left after this row.
                        // With num 3, position 3 gives -1 (style A, past the streak), position 2
                        // gives 0, and positions 1 and 0 give 1 and 2 (inside the streak).
                        if (data < 0) {
                            //下月开始的天数
                            //显示积分
                            dateSignInTag.setTextColor(UIUtils.getColor(R.color.mine_txt5));
                            dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag3);
                            dateSignInTag.setText("+" + String.valueOf(item.integral));

                        } else if (data == 0) {
                            //显示的就是当前日期   是当天签到
                            dateSignInTag.setTextColor(UIUtils.getColor(R.color.white));
                            // data 0 is the last day of the streak and is drawn in style B, like
                            // the earlier streak days except the first row.
                            dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag2);
                            dateSignInTag.setText("+" + String.valueOf(item.integral));


                        } else {


                            // Only the first row inside the streak differs: it gets style C, so
                            // with num 3 row 0 shows no points while rows 1 and 2 show +integral
                            // in style B.
                            if (adapterPosition == 0) {
                                //签拜年


                                dateSignInTag.setTextColor(UIUtils.getColor(R.color.white));
                                dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag);
                                dateSignInTag.setText("");

                            } else {
                                //显示的是已签到的天数  （可以去补到）
                                dateSignInTag.setTextColor(UIUtils.getColor(R.color.white));
                                dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag2);
                                dateSignInTag.setText("+" + String.valueOf(item.integral));

                            }

                        }
                    } else {

                        //显示积分 ///所有都显示+积分
                        dateSignInTag.setTextColor(UIUtils.getColor(R.color.mine_txt5));
                        // A num below 1 leaves no streak days to mark, so every row falls back to
                        // style A.
                        dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag3);
                        dateSignInTag.setText("+" + String.valueOf(item.integral));


                    }


                  /** 这个月连续签到  当月版本 */
                } else {

                    //如果连续签到天数》1
                    //如果 当前日期<= 连续签到天数  显示背景
                    if (item.getNum() >= 1) {


                        //如果当前日期-连续签到天数==0   显示的就是当前日期
                        //本地开销的 天数-项目中所需要的天数
                        int data = item.num - (adapterPosition + 1);
                        // This branch covers types other than 0 and 1 and repeats the type 1 steps
                        // one for one, so both branches give identical tags for the same num and
                        // position.
                        if (data < 0) {
                            //下月开始的天数
                            //显示积分
                            dateSignInTag.setTextColor(UIUtils.getColor(R.color.mine_txt5));
                            dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag3);
                            dateSignInTag.setText("+" + String.valueOf(item.integral));

                        } else if (data == 0) {
                            //显示的就是当前日期   是当天签到
                            dateSignInTag.setTextColor(UIUtils.getColor(R.color.white));
                            dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag2);
                            dateSignInTag.setText("+" + String.valueOf(item.integral));


                        } else {


                            // Same first-row rule as the type 1 branch: row 0 gets style C with
                            // empty text.
                            if (adapterPosition == 0) {
                                //签拜年
                                dateSignInTag.setTextColor(UIUtils.getColor(R.color.white));
                                dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag);
                                dateSignInTag.setText("");

                            } else {
                                //显示的是已签到的天数  （可以去补到）
                                dateSignInTag.setTextColor(UIUtils.getColor(R.color.white));
                                dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag2);
                                dateSignInTag.setText("+" + String.valueOf(item.integral));

                            }

                        }
                    }else {

                        //显示积分 ///所有都显示+积分
                        dateSignInTag.setTextColor(UIUtils.getColor(R.color.mine_txt5));
                        dateSignInTag.setBackgroundResource(R.mipmap.ic_sign_in_date_tag3);
                        dateSignInTag.setText("+" + String.valueOf(item.integral));


                    }


                }
            }

        }


    }


}
