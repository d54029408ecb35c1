/*
 * Binds each pupil detail bean to an ad_pupil_detail row. The row shows an avatar loaded through
 * Glide with a fallback image, the nickname, the remark, create_time as a full date and time, and
 * the money amount prefixed with a plus sign as earnings.
 */
package com.project.renrenlexiang.view.adapter.activity.main.mine.pupli;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.mine.pupli.PupliDetailBean;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.utils.time.DateUtils;

import java.util.List;

public class MinePupliDetailAdapter extends BaseQuickAdapter<PupliDetailBean, BaseViewHolder> {
    private Context mContext;


    /**
     * Holds only the avatar view of the row most recently bound; it is reassigned at the start of
     * each convert.
     */
    private ImageView pupliDetailImge;


    public MinePupliDetailAdapter(Context context, @Nullable List<PupliDetailBean> data) {
        super(R.layout.ad_pupil_detail, data);
        this.mContext = context;
    }

    /**
     * 加载数据
     */
    @Override
    protected void convert(final BaseViewHolder helper, final PupliDetailBean item) {

        pupliDetailImge = helper.getView(R.id.pupli_detail_imge);
        GlideImgManager.glideLoader(mContext, item.head_imgurl, R.mipmap.ic_payment_usr_bind, R.mipmap.ic_payment_usr_bind, pupliDetailImge, 0);
        // Money always gets a leading plus sign; for example, an amount of 5 shows as + followed
        // by the StringUtils.formatMoney text for 5.
        helper.setText(R.id.pupli_detail_name, item.nickname)//昵称
                .setText(R.id.pupli_detail_describe, item.remark)//描述
                .setText(R.id.pupli_detail_time, DateUtils.timestampToDate(item.create_time, "yyyy-MM-dd HH:mm:ss"))//时间
                .setText(R.id.pupli_detail_profit, "+" + StringUtils.formatMoney(item.money));//收益

    }

}
