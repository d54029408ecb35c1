/*
 * Shows one picture per Integer item, where the item is an index into five mipmap images. The
 * images repeat twice over 0–9, so item i shows picture (i mod 5) + 1. For example, 7 gives
 * ic_cooperate_imge3, and 0 and 5 both give ic_cooperate_imge.
 */
package com.project.renrenlexiang.view.adapter.ftagment.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.utils.UIUtils;

import java.util.List;

public class CooperateAdapter  extends BaseQuickAdapter<Integer, BaseViewHolder>{
    private Context mContext;
    public CooperateAdapter(Context context, @Nullable List<Integer> data) {
        super(R.layout.ad_cooperate, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView imageView = helper.getView(R.id.cooperate_display);
        if (item == 0) {
            imageView.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_cooperate_imge));
        }else if (item == 1){
            imageView.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_cooperate_imge2));
        }else if (item == 2){
            imageView.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_cooperate_imge3));
        }else if (item == 3){
            imageView.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_cooperate_imge4));
        }else if (item == 4){
            imageView.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_cooperate_imge5));
        }else if (item == 5){
            imageView.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_cooperate_imge));
        }else if (item == 6){
            imageView.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_cooperate_imge2));
        }else if (item == 7){
            imageView.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_cooperate_imge3));
        }else if (item == 8){
            imageView.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_cooperate_imge4));
        }else if (item == 9){
            imageView.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_cooperate_imge5));
        }
    }
}
