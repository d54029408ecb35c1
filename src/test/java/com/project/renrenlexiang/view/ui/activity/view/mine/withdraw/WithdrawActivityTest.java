package com.project.renrenlexiang.view.ui.activity.view.mine.withdraw;

import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.dialogTexts;
import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.printed;
import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews;
import com.project.renrenlexiang.view.ui.activity.view.mine.capital.CapitalDeatilsActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.capital.CapitalRecordActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** Withdrawing to WeChat: image captcha, SMS code, the server's checks, the money taken and listed. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private static final String PHONE = "13800000001";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        MineTestViews.captureOut();
        server = TestHost.startServer();
        TestHost.logIn(PHONE, "123456");
    }

    @After
    public void tearDown() {
        server.stop();
        MineTestViews.restoreOut();
    }

    private WithdrawActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("realname", 1);
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        TestHost.await(() -> texts(a).contains("当前余额") && printed("captcha for user " + PHONE + ": ") != null);
        return a;
    }

    private static void type(WithdrawActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void withdrawWithBothCodesTakesTheAmountAndFeeAndListsIt() {
        WithdrawActivity a = open();
        assertTrue(texts(a), texts(a).contains("当前余额￥24.58"));

        type(a, R.id.input_money, "10");
        type(a, R.id.input_imge_verification_code, printed("captcha for user " + PHONE + ": "));
        a.findViewById(R.id.get_withdraw_code).performClick();
        TestHost.await(() -> printed("sms code for " + PHONE + ": ") != null);

        type(a, R.id.input_verification_code, printed("sms code for " + PHONE + ": "));
        a.findViewById(R.id.submit_info_datas).performClick();
        TestHost.await(() -> dialogTexts().contains("操作成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(a.isFinishing());

        CapitalRecordActivity records = Robolectric.buildActivity(CapitalRecordActivity.class).setup().get();
        RecyclerView recy = records.findViewById(R.id.capital_record_recy);
        TestHost.await(() -> texts(recy).contains("10.00"));
        assertTrue(texts(recy), texts(recy).contains("微信提现"));

        // 24.58 - 10.00 - 2% fee 0.20
        CapitalDeatilsActivity overview = Robolectric.buildActivity(CapitalDeatilsActivity.class).setup().get();
        TestHost.await(() -> texts(overview).contains("总提现金额"));
        assertTrue(texts(overview), texts(overview.findViewById(R.id.captial_roll_money)).contains("14.38"));
        assertTrue(texts(overview), texts(overview).contains("总提现金额\n¥\t10.00"));
    }

    @Test
    public void aWrongCaptchaIsRefusedAndNoSmsIsSent() {
        WithdrawActivity a = open();
        type(a, R.id.input_money, "10");
        String right = printed("captcha for user " + PHONE + ": ");
        type(a, R.id.input_imge_verification_code, right.equals("0000") ? "1111" : "0000");
        a.findViewById(R.id.get_withdraw_code).performClick();

        TestHost.await(() -> dialogTexts().contains("图形验证码错误"));
        assertNull(printed("sms code for " + PHONE + ": "));
    }

    @Test
    public void anAmountAboveTheBalanceOffersToWithdrawEverything() {
        WithdrawActivity a = open();
        type(a, R.id.input_money, "100");
        type(a, R.id.input_imge_verification_code, printed("captcha for user " + PHONE + ": "));
        a.findViewById(R.id.get_withdraw_code).performClick();

        // 24.58 / 1.02 = 24.10 net, fee 0.48
        String dialog = dialogTexts();
        assertTrue(dialog, dialog.contains("24.10") && dialog.contains("0.48"));
        assertNull(printed("sms code for " + PHONE + ": "));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNothingIsTaken() {
        WithdrawActivity a = open();
        type(a, R.id.input_money, "10");
        type(a, R.id.input_verification_code, "000000");
        a.findViewById(R.id.submit_info_datas).performClick();

        TestHost.await(() -> dialogTexts().contains("手机号码或验证码错误"));
        CapitalRecordActivity records = Robolectric.buildActivity(CapitalRecordActivity.class).setup().get();
        TestHost.await(() -> texts(records.findViewById(R.id.capital_record_recy)).contains("暂无数据"));
        assertEquals(false, a.isFinishing());
    }
}
