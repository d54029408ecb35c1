/*
 * Tests the pay screen for a membership tier or for the advertiser account. open seeds the cached
 * balance, builds the screen from the given intent and waits for the payment summary; tier builds
 * the intent for one level with no coupon. The cached balance decides which checkbox starts
 * checked and whether the balance may be chosen, while the server checks the balance again on its
 * own. WeChat payments are only handed off, so tiers and the advertiser account stay unchanged.
 * The last three tests stop the server so the fee never loads, then send a coupon event, a submit
 * or a checkbox change.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.upgarde;

import static com.project.renrenlexiang.Screens.awaitDialog;
import static com.project.renrenlexiang.Screens.awaitShownDialog;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.base.entity.main.mine.coupon.StatusBean;
import com.project.renrenlexiang.base.rxbus.news.RxBus;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.view.ui.activity.view.mine.advertiser.AdvertiserActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerData;

/** Paying for a membership tier or the advertiser account: balance checked, WeChat Pay left unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MemberUpgardePayActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");   // silver member, balance 24.58

    /** The pay screen as the tier screen opens it, with the balance MineFragment keeps. */
    private static MemberUpgardePayActivity open(String balance, Intent intent) {
        // Seeded before building, because the checkbox the screen picks depends on this value.
        ACache.get(RuntimeEnvironment.getApplication()).put("user_money", balance);
        MemberUpgardePayActivity a = Robolectric.buildActivity(MemberUpgardePayActivity.class, intent).setup().get();
        TestHost.await(() -> has(a, "实际支付"));
        return a;
    }

    /**
     * A price of 0 and an empty code mean no coupon; level 2 is the one the tier screen sends for
     * gold.
     */
    private static Intent tier(int level) {
        return new Intent(RuntimeEnvironment.getApplication(), MemberUpgardePayActivity.class)
                .putExtra(MemberUpgardePayActivity.LEVEL_ID, level).putExtra("price", 0).putExtra("code", "");
    }

    @Test
    public void balancePaymentUpgradesTheTierTakesThePriceAndFinishes() throws Exception {
        // Adds 100 on the server, so 24.58 becomes 124.58, the same balance handed to open, which
        // covers the gold price of 99.
        ServerData.topUp(server.running(), "13800000001", 100);
        MemberUpgardePayActivity a = open("124.58", tier(2));
        // With enough cached balance the balance checkbox starts checked.
        assertTrue(((CheckBox) a.findViewById(R.id.balance_btn)).isChecked());

        a.findViewById(R.id.submit_pay_data).performClick();
        awaitShownDialog("操作成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.isFinishing());

        // A tier screen rebuilt from the server must now show gold as upgraded.
        assertEquals("已升级", goldButton());
        String info = TestHost.post("http://api.example/member/index/withdrawInfo", "{\"token\":\"" + server.token() + "\"}");
        assertTrue(info, info.contains("\"usable_money\":\"25.58\""));   // 124.58 - 99
    }

    @Test
    public void wechatPayForATierTheBalanceCannotCoverLeavesTheTierUnchanged() {
        MemberUpgardePayActivity a = open("24.58", tier(2));
        // 24.58 is below the price of 99, so the summary marks the balance insufficient and WeChat
        // is preselected.
        assertTrue(texts(a).toString(), has(a, "黄金会员\t￥99") && has(a, "余额不足"));
        assertTrue(((CheckBox) a.findViewById(R.id.wx_btn)).isChecked());

        ((CheckBox) a.findViewById(R.id.balance_btn)).setChecked(true);
        // Choosing the balance anyway only shows a dialog; WeChat stays checked.
        assertTrue(latestDialogText().contains("亲,您的可用余额不足"));
        assertTrue(((CheckBox) a.findViewById(R.id.wx_btn)).isChecked());

        a.findViewById(R.id.submit_pay_data).performClick();
        TestHost.await(a::isFinishing);   // handed to the WeChat SDK, which reaches no WeChat app here

        // No payment completed, so gold is still offered.
        assertEquals("立即升级", goldButton());
    }

    /** The gold tier's button on the tier screen. */
    private static String goldButton() {
        // A new activity on every call, so the text comes from the server's current state.
        MemberUpgardeActivity tiers = Robolectric.buildActivity(MemberUpgardeActivity.class).setup().get();
        TextView gold = tiers.findViewById(R.id.open_gold);
        TestHost.await(() -> gold.getText().length() > 0);
        return gold.getText().toString();
    }

    @Test
    public void theServerChecksTheBalanceItselfAndTakesNothing() {
        MemberUpgardePayActivity a = open("500", tier(2));   // a stale balance lets the screen choose the balance
        assertTrue(((CheckBox) a.findViewById(R.id.balance_btn)).isChecked());

        a.findViewById(R.id.submit_pay_data).performClick();
        // The server answers with its own insufficient-balance message, and the screen stays open.
        awaitDialog("余额不足");
        assertFalse(a.isFinishing());
    }

    @Test
    public void advertiserFeeByWechatPayLeavesTheAccountUnopened() {
        // OPEN_TYPE 1 makes the screen charge the advertiser account fee instead of a tier.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberUpgardePayActivity.class)
                .putExtra(MemberUpgardePayActivity.OPEN_TYPE, 1).putExtra("price", 0.0).putExtra("code", "");
        MemberUpgardePayActivity a = open("24.58", intent);
        // No coupon applies, so the coupon line reads none available.
        assertTrue(texts(a).toString(), has(a, "广告主升级") && has(a, "开户费用\t￥99") && has(a, "暂无可用"));

        a.findViewById(R.id.submit_pay_data).performClick();
        TestHost.await(a::isFinishing);

        AdvertiserActivity status = Robolectric.buildActivity(AdvertiserActivity.class).setup().get();
        TextView open = status.findViewById(R.id.open_advertiser);
        TestHost.await(() -> open.getText().length() > 0);
        // The advertiser screen still offers to open the account, so the WeChat path opened
        // nothing.
        assertEquals("去开户", open.getText().toString());
    }

    /** The gold tier's pay screen when its fee never comes. */
    private MemberUpgardePayActivity openWithoutFee() {
        ACache.get(RuntimeEnvironment.getApplication()).put("user_money", "24.58");
        // The cache is seeded before the server stops, so the screen has a balance but never
        // receives the fee.
        server.stop();
        return Robolectric.buildActivity(MemberUpgardePayActivity.class, tier(2)).setup().get();
    }

    @Test
    public void aCouponPickedWithoutTheFeeIsNoError() {
        List<Throwable> errors = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected here, showing whether handling
        // the coupon event threw; the handler is reset in finally so later tests get the default.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            openWithoutFee();
            StatusBean picked = new StatusBean();
            picked.code = 10000;
            picked.id = "VIP5OFF";
            picked.price = 5;
            // The coupon event is posted on the bus while the fee is still unknown.
            RxBus.getInstance().post(picked);
            // A wait that is always true just lets queued work run before the errors are checked.
            TestHost.await(() -> true);
            // Comparing with the string of an empty list prints any caught errors when it fails.
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void wechatPaySubmittedWithoutTheFeeSendsNothing() {
        MemberUpgardePayActivity a = openWithoutFee();
        ((CheckBox) a.findViewById(R.id.wx_btn)).setChecked(true);
        a.findViewById(R.id.submit_pay_data).performClick();
        // Without a fee the submit must leave the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void theBalanceCanBeChosenBeforeTheFeeCame() {
        MemberUpgardePayActivity a = openWithoutFee();
        ((CheckBox) a.findViewById(R.id.balance_btn)).setChecked(true);
        // With no fee to compare against, choosing the balance stays allowed even at 24.58.
        assertTrue(((CheckBox) a.findViewById(R.id.balance_btn)).isChecked());
    }
}
