/*
 * Shows the user's money summary: one request fetches the figures, which are parsed into a
 * CapitalBean and drawn as an animated balance, three two-line totals and a grouped list of two
 * entries. The presenter delivers the response to onSuccess, the only path to renderData, so
 * mCapitalBean is set before any view reads it. Tapping an entry opens either the commissions list
 * or the withdrawal record screen, chosen by the entry's text in onClickListener.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.capital;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.capital.CapitalBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.view.widget.layout.item.QMUICommonListItemView;
import com.project.renrenlexiang.view.widget.layout.item.QMUIGroupListView;
import com.project.renrenlexiang.view.widget.txt.NumberAnimTextView;

@CreatePresenter(presenter = CurrencyPresenter.class)
public class CapitalDeatilsActivity extends BaseActivity implements ICurrrencyView {

    @PresenterVariable
    CurrencyPresenter mPresenter;
    /**
     * Sent with the request and checked in onSuccess so only this response is parsed.
     */
    private final int CAPITAL_SITUATION_CODE = 1063;
    private CapitalBean mCapitalBean;
    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;

    @BindView(R.id.capital_item_list)
    QMUIGroupListView capitalItemList;
    @BindView(R.id.captial_roll_money)
    NumberAnimTextView captialRollMoney;
    @BindView(R.id.total_withdraw)
    TextView totalWithdraw;
    @BindView(R.id.this_month_commission)
    TextView thisMonthCommission;
    @BindView(R.id.last_month_commission)
    TextView lastMonthCommission;

    @Override
    protected void initWindows() {
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_capital;
    }

    @Override
    public void doBusiness() {
        requestData();
        initListener();
    }

    /*
     *事件监听方法
     */
    private void initListener() {
        chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 2 closes the page
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    private void requestData() {
        showPleaseDialog();
        // No parameters are passed; the endpoint is the only input.
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/member/userMoneyinfo", null, CAPITAL_SITUATION_CODE, false, true);
    }

    /*
     *成功回调方法
     */
    @Override
    public void onSuccess(Object data, Object extra, int maxid, int requestCode) {
        dismissDialog();
        if (CAPITAL_SITUATION_CODE == requestCode) {
            Log.e("CAPITAL_SITUATION_CODE", "" + data);
            // Converting the untyped result back to JSON and then reading it as CapitalBean turns
            // whatever object the presenter delivered into typed fields.
            mCapitalBean = JSONUtils.fromJson(JSONUtils.toJson(data), CapitalBean.class);
            renderData();
        }
    }

    @Override
    public void onFailure(String msg) {
        dismissDialog();
    }

    private void renderData() {
        // The balance uses the animated view with a ¥ prefix; every amount on this page is
        // formatted by StringUtils.formateRate before display.
        captialRollMoney.setPrefixString("¥");
        captialRollMoney.setDuration(2000);
        captialRollMoney.setNumberString(StringUtils.formateRate(mCapitalBean.usable_money));

        // Each total is two spans in one TextView: a caption and newline in one color, then ¥, a
        // tab and the amount in another, both at the same text size.
        lastMonthCommission.setText(SpannableBuilder.create(mActivity)
                .append("上月佣金" + "\n", R.dimen.f7, R.color.mine_txt4)
                .append("¥" + "\t" + StringUtils.formateRate(mCapitalBean.lastmonth_commission), R.dimen.f7, R.color.mine_txt3)
                .build());
        thisMonthCommission.setText(SpannableBuilder.create(mActivity)
                .append("本月佣金" + "\n", R.dimen.f7, R.color.mine_txt4)
                .append("¥" + "\t" + StringUtils.formateRate(mCapitalBean.thismonth_commission), R.dimen.f7, R.color.mine_txt3)
                .build());
        totalWithdraw.setText(SpannableBuilder.create(mActivity)
                .append("总提现金额" + "\n", R.dimen.f7, R.color.mine_txt4)
                .append("¥" + "\t" + StringUtils.formateRate(mCapitalBean.withdraw_money), R.dimen.f7, R.color.mine_txt3)
                .build());

        // Clearing first keeps a repeated success from stacking a second section of items under
        // the first.
        capitalItemList.removeAllViews();
        // This label is also the key the click listener matches, so changing it means changing the
        // matching case below.
        QMUICommonListItemView capitalDetails = capitalItemList.createItemView("资金明细");
        capitalDetails.setOrientation(1);
        capitalDetails.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        capitalDetails.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_rw_mx));

        QMUICommonListItemView capitalRecord = capitalItemList.createItemView("提现记录");
        capitalRecord.setOrientation(1);
        capitalRecord.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        capitalRecord.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_tx_mx));

        QMUIGroupListView.Section capitalSection = QMUIGroupListView.newSection(mActivity);
        // Both items share one listener; the section carries an empty title and description.
        capitalSection.setTitle("").setDescription("").addItemView(capitalDetails, onClickListener).addItemView(capitalRecord, onClickListener).addTo(capitalItemList);

    }

    /**
     * Created as a field initializer, so it exists before renderData attaches it to the items.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only list item views carry the text to match; any other view is ignored, as is text
            // that matches neither case.
            if (v instanceof QMUICommonListItemView) {
                CharSequence text = ((QMUICommonListItemView) v).getText();
                switch (text.toString()) {
                    case "资金明细":
                        AppTools.startForwardActivity(mActivity, CapitalCommissionsActivity.class, null, false);
                        break;
                    case "提现记录":
                        AppTools.startForwardActivity(mActivity, CapitalRecordActivity.class, null, false);
                        break;
                    default:
                        break;
                }
            }
        }
    };
}
