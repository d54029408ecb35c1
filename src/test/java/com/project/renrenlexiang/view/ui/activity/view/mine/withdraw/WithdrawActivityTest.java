/*
 * Tests withdrawal to WeChat end to end against the test server. build starts the screen with a
 * realname extra of 1, and open also waits for the balance line and for the server to print this
 * user's image captcha. The tests read the captcha and SMS codes from the server's printed output,
 * type them into the form and submit; they then check the dialogs, whether the screen finished,
 * and the capital record and summary screens. The server charges a 2% fee on top of the amount
 * withdrawn.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.withdraw;

import static com.project.renrenlexiang.Screens.awaitDialog;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.texts;
import static com.project.renrenlexiang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.mine.capital.CapitalDeatilsActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.capital.CapitalRecordActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Withdrawing to WeChat: image captcha, SMS code, the server's checks, the money taken and listed. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private static final String PHONE = "13800000001";

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs(PHONE, "123456");

    private static WithdrawActivity build() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("realname", 1);
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    private WithdrawActivity open() {
        WithdrawActivity a = build();
        // Both must be there before typing, or the captcha the tests read would be null.
        TestHost.await(() -> has(a, "当前余额") && server.printed("captcha for user " + PHONE + ": ") != null);
        return a;
    }

    @Test
    public void withdrawWithBothCodesTakesTheAmountAndFeeAndListsIt() {
        WithdrawActivity a = open();
        assertTrue(texts(a).toString(), has(a, "当前余额￥24.58"));

        type(a, R.id.input_money, "10");
        // The image captcha's answer is taken from the server's printed output.
        type(a, R.id.input_imge_verification_code, server.printed("captcha for user " + PHONE + ": "));
        a.findViewById(R.id.get_withdraw_code).performClick();
        // awaitPrinted waits, because the SMS code is printed only once the code request reaches
        // the server.
        type(a, R.id.input_verification_code, server.awaitPrinted("sms code for " + PHONE + ": "));
        a.findViewById(R.id.submit_info_datas).performClick();
        awaitDialog("操作成功");
        // 600 ms lets the finish scheduled after the success dialog run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(a.isFinishing());

        CapitalRecordActivity records = Robolectric.buildActivity(CapitalRecordActivity.class).setup().get();
        RecyclerView recy = records.findViewById(R.id.capital_record_recy);
        // The record list loads after setup, so the test waits for the amount before checking the
        // row's label.
        TestHost.await(() -> has(recy, "10.00"));
        assertTrue(texts(recy).toString(), has(recy, "微信提现"));

        // 24.58 - 10.00 - 2% fee 0.20
        CapitalDeatilsActivity overview = Robolectric.buildActivity(CapitalDeatilsActivity.class).setup().get();
        TestHost.await(() -> has(overview, "总提现金额"));
        assertTrue(texts(overview).toString(), has(overview.findViewById(R.id.captial_roll_money), "14.38"));
        // The tab separates the currency sign from the total within one text.
        assertTrue(texts(overview).toString(), has(overview, "总提现金额\n¥\t10.00"));
    }

    @Test
    public void aWrongCaptchaIsRefusedAndNoSmsIsSent() {
        WithdrawActivity a = open();
        type(a, R.id.input_money, "10");
        String right = server.printed("captcha for user " + PHONE + ": ");
        // Picks a value sure to differ from the right answer, whatever the server printed.
        type(a, R.id.input_imge_verification_code, right.equals("0000") ? "1111" : "0000");
        a.findViewById(R.id.get_withdraw_code).performClick();

        awaitDialog("图形验证码错误");
        // A refused captcha must stop the SMS request, so the server printed no SMS code.
        assertNull(server.printed("sms code for " + PHONE + ": "));
    }

    @Test
    public void anAmountAboveTheBalanceOffersToWithdrawEverything() {
        WithdrawActivity a = open();
        type(a, R.id.input_money, "100");
        type(a, R.id.input_imge_verification_code, server.printed("captcha for user " + PHONE + ": "));
        a.findViewById(R.id.get_withdraw_code).performClick();

        // 24.58 / 1.02 = 24.10 net, fee 0.48
        String dialog = latestDialogText();
        // 24.58 / 1.02 = 24.098, which rounds to 24.10, and 24.58 - 24.10 leaves the 0.48 fee.
        assertTrue(dialog, dialog.contains("24.10") && dialog.contains("0.48"));
        // The offer is made before any SMS code is sent.
        assertNull(server.printed("sms code for " + PHONE + ": "));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNothingIsTaken() {
        WithdrawActivity a = open();
        type(a, R.id.input_money, "10");
        // No captcha or code request here: the guessed SMS code goes straight to submit.
        type(a, R.id.input_verification_code, "000000");
        a.findViewById(R.id.submit_info_datas).performClick();

        awaitDialog("手机号码或验证码错误");
        CapitalRecordActivity records = Robolectric.buildActivity(CapitalRecordActivity.class).setup().get();
        // The empty list's placeholder shows that nothing was recorded.
        TestHost.await(() -> has(records.findViewById(R.id.capital_record_recy), "暂无数据"));
        assertEquals(false, a.isFinishing());
    }

    @Test
    public void aLonePointIsNoAmount() {
        WithdrawActivity a = open();
        // A lone decimal point counts as an empty amount.
        type(a, R.id.input_money, ".");
        a.findViewById(R.id.submit_info_datas).performClick();
        awaitDialog("亲，提现金额不能为空");
    }

    @Test
    public void theAmountFieldWaitsForTheWithdrawInfo() {
        server.stop();   // the withdraw info never comes
        WithdrawActivity a = build();
        // Typing and clearing the amount, then tapping the balance line, all before the withdraw
        // info arrives, must leave the screen open.
        type(a, R.id.input_money, "5");
        type(a, R.id.input_money, "");
        a.findViewById(R.id.current_money).performClick();
        a.findViewById(R.id.submit_info_datas).performClick();
        assertEquals(false, a.isFinishing());
    }
}
