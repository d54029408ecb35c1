/*
 * Binds each pupil bean to an ad_pupil row. The row shows an avatar loaded through Glide with a
 * fallback image, and a summary line of fan count, formatted ad fee and registration date. It also
 * shows the account ID and WeChat ID, each with a copy button, and the nickname with a
 * membership-level badge drawn to its right. All binding runs inside one try block, so an
 * exception at any step is printed and the views after that step keep what they showed before.
 */
package com.project.renrenlexiang.view.adapter.activity.main.mine.pupli;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.mine.pupli.MinePupliBean;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.utils.time.DateUtils;

import java.util.List;

public class MinePupliAdapter extends BaseQuickAdapter<MinePupliBean, BaseViewHolder> {

    /**
     * Shared across binds: each convert reassigns it from level_num before drawing it beside the
     * nickname.
     */
    private Drawable rightDrawable;
    private Context mContext;//上下文
    /**
     * Holds the nickname view of the row being bound; the badge and the text are set on it at the
     * end of convert.
     */
    private TextView nicknameTxt;
    //会员等级图标
    private int[] tagList = {R.mipmap.ic_tourist, R.mipmap.ic_bronze, R.mipmap.ic_silver, R.mipmap.ic_gold, R.mipmap.ic_diamonds};

    public MinePupliAdapter(Context context, @Nullable List<MinePupliBean> data) {
        super(R.layout.ad_pupil, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MinePupliBean item) {
        try {
            ImageView imgHead = helper.getView(R.id.pupli_imge);
            // The same fallback image is passed twice, once for loading and once for failure, so a
            // missing or broken head_imgurl still shows a default avatar.
            GlideImgManager.glideLoader(mContext, item.head_imgurl, R.mipmap.ic_payment_usr_bind, R.mipmap.ic_payment_usr_bind, imgHead, 0);
            nicknameTxt = helper.getView(R.id.pupli_name);
            // The three parts are joined with two tabs between each. For 12 fans the line starts
            // with 粉丝:12, then the fee as StringUtils.formatMoney renders it, then create_time as
            // yyyy-MM-dd.
            String wxDetail = "粉丝:" + item.wx_friend_num +
                    "\t\t广告费:" + StringUtils.formatMoney(item.ad_price) +
                    "\t\t注册时间:" + DateUtils.timestampToDate(item.create_time, "yyyy-MM-dd");
            helper.setText(R.id.pupli_describe, wxDetail); //设置线二
            helper.setText(R.id.pupli_account, "账号ID:" + item.user_num); //设置id
            // A null wx_num shows the no-info text instead of the word null that string
            // concatenation would produce.
            if (item.wx_num != null) {
                helper.setText(R.id.pupli_wx_account, "微信号:" + item.wx_num); //设置账号
            } else {
                helper.setText(R.id.pupli_wx_account, "微信号:" + "暂无信息"); //设置账号
            }
            //账号ID复制
            helper.getView(R.id.pupli_account_copy).setOnClickListener(new View.OnClickListener() {//账号复制
                @Override
                public void onClick(View v) {
                    // Uses the android.text ClipboardManager, whose setText puts plain text on the
                    // system clipboard.
                    ClipboardManager copy = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    // Copies the raw user_num, without the label shown in the row.
                    copy.setText(item.user_num);
                    Toast.makeText(mContext, "账号ID复制成功", Toast.LENGTH_SHORT).show();
                }
            });
            //微信号复制
            helper.getView(R.id.pupli_wx_account_copy).setOnClickListener(new View.OnClickListener() {//微信号复制
                @Override
                public void onClick(View v) {
                    ClipboardManager copy = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    // Copies wx_num itself, not the displayed label with its prefix.
                    copy.setText(item.wx_num);
                    Toast.makeText(mContext, "微信号复制成功", Toast.LENGTH_SHORT).show();
                }
            });
            //昵称右边设置会员等级
            if (item.level_num == 0) {//游客
                // Level codes map to tagList indices as follows: 0 to 0, 2008 to 1, 1 to 2, 2 to 3
                // and 1006 to 4. The codes are not in rank order, so the index comes from these
                // branches rather than from level_num.
                rightDrawable = mContext.getResources().getDrawable(tagList[0]);
            } else if (item.level_num == 2008) {//铜牌
                rightDrawable = mContext.getResources().getDrawable(tagList[1]);
            } else if (item.level_num == 1) {//银牌
                rightDrawable = mContext.getResources().getDrawable(tagList[2]);
            } else if (item.level_num == 2) {//金牌
                rightDrawable = mContext.getResources().getDrawable(tagList[3]);
            } else if (item.level_num == 1006) {//钻石
                rightDrawable = mContext.getResources().getDrawable(tagList[4]);
            }
            // A compound drawable needs bounds before setCompoundDrawables will show it, so its
            // minimum width and height are used as its size.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            nicknameTxt.setCompoundDrawables(null, null, rightDrawable, null);
            nicknameTxt.setText(item.nickname);

        } catch (Exception e) {
            // Errors are only logged, so a bad item leaves its row partly bound instead of
            // stopping the list from binding.
            e.printStackTrace();
        }

    }
}
