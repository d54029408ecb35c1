/*
 * Builds the rows of a member ranking list. Each MemberRankBean becomes a row with an avatar,
 * nickname, metric line, level badge and follow label, and the first three positions also get a
 * rank tag. The constructor's type picks which metric every row shows, and level_num picks one of
 * five badge images. Tapping a row opens MemberDeatilsActivity for the member's id. Tapping the
 * follow label only hands that id to the listener from setOnCallBackListener.
 */
package com.project.renrenlexiang.view.adapter.ftagment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.home.MemberRankBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.view.ui.activity.view.home.MemberDeatilsActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class MemberRankAdapter extends BaseQuickAdapter<MemberRankBean, BaseViewHolder>{

    private Context mContext;
    /**
     * The order of these images must match the level_num mapping in convert, which picks an entry
     * through index.
     */
    private int[] gardImges = {
              R.mipmap.ic_tourist,R.mipmap.ic_bronze,R.mipmap.ic_silver,R.mipmap.ic_gold,R.mipmap.ic_diamonds
    };
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    /**
     * 1 shows the comprehensive score, 2 the points total, 3 the formatted task completion rate,
     * and 4 the number of invited apprentices.
     */
    private int mType;
    private int index;
    private String integralStr;
    public MemberRankAdapter(Context context, @Nullable List<MemberRankBean> data,int type) {
        super(R.layout.ad_member_rank, data);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberRankBean item) {
        //名次标识-排行
        ImageView rankTag = helper.getView(R.id.rank_tag);
        //排行图标-用户-头像
        ImageView rankImageUrl = helper.getView(R.id.rank_imgeurl);
        //布局打开
        AutoRelativeLayout rankLayout = helper.getView(R.id.rank_layout);
        //是否关注
        TextView rankIsFollow = helper.getView(R.id.rank_isfollow);
        //跳转标题-跳转个人
        TextView rankTitle = helper.getView(R.id.rank_title);
        //等级标签人员
        ImageView rankImge = helper.getView(R.id.rank_imge);

        if (mType == 1){
            //综合评分:xx分
            integralStr = "综合评分:"+item.comprehensive_score+"分";
        }else if (mType == 2){
            integralStr = "积分:"+item.total_score;
        }else if (mType == 3){
            integralStr = "任务完成率:"+ StringUtils.formatRate(item.finishing_rate);
        }else if (mType == 4){
            integralStr = "推荐徒弟数:"+item.one_invite_num+"个";
        }

        // Positions 0, 1 and 2 get ic_rank_tag, ic_rank_tag2 and ic_rank_tag3. Later rows hide the
        // tag with INVISIBLE, which keeps its space so the row layout does not shift.
        if (helper.getAdapterPosition() == 0 ){
            rankTag.setVisibility(View.VISIBLE);
            rankTag.setImageResource(R.mipmap.ic_rank_tag);
        }else if (helper.getAdapterPosition() == 1){
            rankTag.setVisibility(View.VISIBLE);
            rankTag.setImageResource(R.mipmap.ic_rank_tag2);
        }else if (helper.getAdapterPosition() == 2){
            rankTag.setVisibility(View.VISIBLE);
            rankTag.setImageResource(R.mipmap.ic_rank_tag3);
        }else {
            rankTag.setVisibility(View.INVISIBLE);
        }
        //头像
        GlideImgManager.glideLoader(mContext,item.avatar, R.mipmap.ic_payment_usr_bind,
                R.mipmap.ic_payment_usr_bind,rankImageUrl,0);
        // For example, type 4 with one_invite_num 3 shows 推荐徒弟数:3个.
        helper.setText(R.id.rank_integral,integralStr);
        //等级判定
        if (item.level_num == 0){
            index = 0;
        }else if (item.level_num == 2008){
            index = 1;
        }else if (item.level_num == 1){
            index = 2;
        }else if (item.level_num == 2){
            index = 3;
        }else if (item.level_num == 1006){
            index = 4;
        }
        //is_concern为true显示已关注，否则显示关注
        rankTitle.setText(item.nickname);
        // level_num maps as 0 → ic_tourist, 2008 → ic_bronze, 1 → ic_silver, 2 → ic_gold and 1006
        // → ic_diamonds. So level_num 1 shows the third image, not the second.
        rankImge.setImageResource(gardImges[index]);
        // The label follows is_concern as the bean holds it, so it changes only when the item is
        // bound again with new data.
        if (item.is_concern){
            rankIsFollow.setTextColor(UIUtils.getColor(R.color.mine_txt2));
            rankIsFollow.setText("已关注");
        }else {
            rankIsFollow.setTextColor(UIUtils.getColor(R.color.main_colors));
            rankIsFollow.setText("关注");
        }

        // A new listener is set on every bind, so a recycled row opens the member it now shows.
        // The id is passed as a String under key "id".
        rankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id",String.valueOf(item.id));
                AppTools.startForwardActivity(mContext,MemberDeatilsActivity.class,bundle,false);
            }
        });

        rankIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, the tap does nothing.
                if (mICallBackInfoLIstener != null){
                    mICallBackInfoLIstener.callBackInfoListener(String.valueOf(item.id));
                }
            }
        });
    }



    /**
     * The click handlers read this field at click time, so rows bound earlier also use the latest
     * listener.
     */
    public void setOnCallBackListener(ICallBackInfoLIstener iCallBackInfoLIstener){
        this.mICallBackInfoLIstener = iCallBackInfoLIstener;
    }
}
