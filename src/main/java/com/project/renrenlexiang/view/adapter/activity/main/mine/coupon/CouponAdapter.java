/*
 * Renders coupons in ad_coupon rows in one of two modes chosen by type. In mode 0 the user
 * browses, and taps open coupon details or a screen where the coupon is used. In any other mode
 * the user picks a coupon. Picking one that has not expired posts a StatusBean on RxBus and
 * finishes the host activity. mCode marks the coupon already chosen so that its check box starts
 * ticked. The check box listener is removed before the row's checked state is restored and
 * attached again afterwards; the row click depends on that listener to answer taps in picking
 * mode.
 */
package com.project.renrenlexiang.view.adapter.activity.main.mine.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.coupon.CouponBean;
import com.project.renrenlexiang.base.entity.main.mine.coupon.StatusBean;
import com.project.renrenlexiang.base.rxbus.news.RxBus;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.advertiser.AdvertiserActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.coupon.CouponDeatilsActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.upgarde.MemberUpgardeActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    private Context mContext;

    //0 opens coupon details; any other value picks a coupon and returns it via RxBus
    private int mType;
    /**
     * This holds the code of the coupon already picked. Null or empty means nothing is
     * preselected.
     */
    private String mCode = "";

    /**
     * The context must be an AppCompatActivity, because picking casts it and finishes it.
     */
    public CouponAdapter(Context context, @Nullable List<CouponBean> data,int type,String code) {
        super(R.layout.ad_coupon, data);
        this.mType = type;
        this.mContext = context;
        this.mCode = code;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponBean item) {

        TextView titleText = helper.getView(R.id.item_coupon_title);
        TextView statusText = helper.getView(R.id.item_coupon_status);
        TextView priceText = helper.getView(R.id.item_coupon_price);

        AutoRelativeLayout groupLayout = helper.getView(R.id.item_group_layout);
        final CheckBox chooseCouponBtn = helper.getView(R.id.choose_coupon_btn);

        // The title has two lines: the name on the first and the use type name on the second, each
        // with its own size and color resources.
        titleText.setText(SpannableBuilder.create(mContext).
                append(item.name + "\n", R.dimen.f7, R.color.mine_txt3).
                append(item.use_type_name, R.dimen.f8, R.color.mine_txt2)
                .build());

        // The start and end timestamps are formatted as dates and joined into one validity text.
        helper.setText(R.id.item_coupon_times, DateUtils.timestampToDate(item.start_time,"yyyy-MM-dd") + "至" +
                DateUtils.timestampToDate(item.end_time, "yyyy-MM-dd") + "有效");

        // A reused row still carries the listener of the coupon it showed before; it must not hear
        // the check set below. The listener for this coupon is attached further down.
        chooseCouponBtn.setOnCheckedChangeListener(null);
        // Only the checked state set here lasts. The visibility set in these branches is
        // overwritten by the mode block at the end of convert.
        if (!StringUtils.isNullOrEmpty(mCode)) {
            if (mCode.equals(item.coupon_code)) {
                chooseCouponBtn.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                chooseCouponBtn.setChecked(true);
            } else {
                chooseCouponBtn.setChecked(false);
            }
        }else {
            chooseCouponBtn.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            chooseCouponBtn.setChecked(false);
        }

        groupLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // Checking the box here also runs the check listener attached below whenever the
                // state actually changes; in picking mode that listener has then answered the tap.
                boolean answered = mType != 0 && !chooseCouponBtn.isChecked();
                chooseCouponBtn.setChecked(true);
                if (answered) {
                    return;
                }

                // This point is reached in picking mode only when the box was already checked, for
                // example on the coupon matching mCode. No change event fires in that case, so
                // this branch posts or shows the toast itself.
                if (mType != 0) {

                    if (item.is_expire == 1) {
                        Toast.makeText(mContext, "已过期", 1000).show();
                    } else {
                        // The event carries code 10000, the coupon code and the price. It is
                        // posted before the activity finishes, so subscribers receive it first.
                        StatusBean bean = new StatusBean();
                        bean.code = 10000;
                        bean.id = item.coupon_code;
                        bean.price = item.price;
                        RxBus.getInstance().post(bean);
                        ((AppCompatActivity) mContext).finish();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("code",item.coupon_code);
                    AppTools.startForwardActivity(mContext, CouponDeatilsActivity.class, bundle, false);
                }
            }
        });
        // In mode 0 the label is disabled for expired coupons, so only valid coupons reach the
        // use-type routing below.
        statusText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                if (mType != 0) {

                    if (item.is_expire == 1) {
                        Toast.makeText(mContext, "已过期", 1000).show();
                    } else {
                        StatusBean bean = new StatusBean();
                        bean.code = 10000;
                        bean.id = item.coupon_code;
                        bean.price = item.price;
                        RxBus.getInstance().post(bean);
                        ((AppCompatActivity) mContext).finish();
                    }

                } else {

                    // Use types 2312 and 2313 each open a different screen with the price and
                    // code; any other use type makes the tap do nothing.
                    if (item.use_type == 2312) {

                        Bundle bundle = new Bundle();
                        bundle.putDouble("price", item.price);
                        bundle.putString("code",item.coupon_code);
                        AppTools.startForwardActivity(mContext, AdvertiserActivity.class, bundle, false);

                    } else if (item.use_type == 2313) {

                        Bundle bundle = new Bundle();
                        bundle.putDouble("price", item.price);
                        bundle.putString("code",item.coupon_code);
                        AppTools.startForwardActivity(mContext, MemberUpgardeActivity.class, bundle, false);
                    }
                }
            }
        });

        // This listener is attached only after the checked state has been restored, so only taps
        // on the box and the row click can trigger it.
        chooseCouponBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only checking reacts; unchecking is ignored. In mode 0 a check changes nothing
                // beyond the box.
                if (isChecked) {

                    chooseCouponBtn.setChecked(true);

                    if (mType != 0) {

                        if (item.is_expire == 1) {
                            Toast.makeText(mContext, "已过期", 1000).show();
                        } else {
                            StatusBean bean = new StatusBean();
                            bean.code = 10000;
                            bean.id = item.coupon_code;
                            bean.price = item.price;
                            RxBus.getInstance().post(bean);
                            ((AppCompatActivity) mContext).finish();
                        }
                    }
                }
            }
        });

        // The final visibility is decided here. In picking mode an expired coupon shows the
        // disabled label and a price colored with mine_txt4; a valid coupon shows the check box
        // instead.
        if (mType != 0) {

            if (item.is_expire == 1) {

                chooseCouponBtn.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);

                statusText.setEnabled(false);
                statusText.setText("已过期");
                priceText.setTextColor(UIUtils.getColor(R.color.mine_txt4));
                // The price follows the currency sign and a tab, and is shown as the bean holds
                // it.
                priceText.setText("¥\t" + item.price);
            } else {

                chooseCouponBtn.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);

                priceText.setTextColor(UIUtils.getColor(R.color.main_colors));
                priceText.setText("¥\t" + item.price);
            }
        } else {

            // In browse mode the check box is always hidden. The label is enabled unless the
            // coupon has expired.
            chooseCouponBtn.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);

            if (item.is_expire == 1) {
                statusText.setEnabled(false);
                statusText.setText("已过期");
                priceText.setTextColor(UIUtils.getColor(R.color.mine_txt4));
                priceText.setText("¥\t" + item.price);
            } else {
                statusText.setEnabled(true);
                statusText.setText("去使用");
                priceText.setTextColor(UIUtils.getColor(R.color.main_colors));
                priceText.setText("¥\t" + item.price);
            }
        }
    }
}
