/*
 * Tests the coupon screen in its two modes. One is the plain list of a user's coupons; the other
 * is the picking mode a payment opens with the type, user_type, is_coupon and code extras. list
 * waits for a row count, and redeem drives the title bar's code dialog. A pick is observed through
 * RxBus: a test registers for StatusBean events before the tap and disposes the subscription
 * afterwards, since the bus outlives the activity. rebound binds one view holder to two positions
 * in turn, to check that a reused row takes the state of its new coupon and that binding posts
 * nothing.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.coupon;

import static com.project.renrenlexiang.Screens.awaitAnswers;
import static com.project.renrenlexiang.Screens.awaitDialog;
import static com.project.renrenlexiang.Screens.awaitRows;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.pullDown;
import static com.project.renrenlexiang.Screens.pullUp;
import static com.project.renrenlexiang.Screens.text;
import static com.project.renrenlexiang.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.base.entity.main.mine.coupon.StatusBean;
import com.project.renrenlexiang.base.rxbus.news.RxBus;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.view.adapter.activity.main.mine.coupon.CouponAdapter;
import com.project.renrenlexiang.view.ui.activity.view.mine.upgarde.MemberUpgardeActivity;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerData;

/** My coupons: the list, redeeming a code, picking one for a payment. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    private static RecyclerView list(CouponActivity a, int rows) {
        return awaitRows(a.findViewById(R.id.coupon_recy), rows);
    }

    private static void redeem(CouponActivity a, String code) {
        ((CommonTitleBar) a.findViewById(R.id.appeal_title_layouts)).getRightCustomView().performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editor_conetnt)).setText(code);
        d.findViewById(R.id.editor_submit).performClick();
    }

    @Test
    public void listShowsMyCouponAndItsUseOpensTheUpgrade() {
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView recy = list(a, 1);
        // The coupon's name, its 5.0 face value after the currency sign and a tab, and the use
        // action.
        assertTrue(texts(recy).toString(), has(recy, "会员升级抵扣券") && has(recy, "¥\t5.0") && has(recy, "去使用"));

        // Tapping the status text of a usable coupon opens the upgrade screen with the coupon's
        // code and price.
        recy.getChildAt(0).findViewById(R.id.item_coupon_status).performClick();
        Intent next = next();
        assertEquals(MemberUpgardeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("VIP5OFF", next.getStringExtra("code"));
        // A delta of 0: the price must be exactly 5.0.
        assertEquals(5.0, next.getDoubleExtra("price", 0), 0);
    }

    @Test
    public void pullingUpShowsTheSecondPage() {
        ServerData.giveCoupons(server.running(), "13800000001", 20);   // 21 in all, 20 a page
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView.Adapter<?> rows = a.<RecyclerView>findViewById(R.id.coupon_recy).getAdapter();
        TestHost.await(() -> rows.getItemCount() == 20);
        // Lets every outstanding answer finish before the pull-up, so the load-more starts from a
        // settled first page.
        awaitAnswers();
        pullUp(a.findViewById(R.id.refreshLayout));
        // 21 rows means page two added exactly the one remaining coupon.
        TestHost.await(() -> rows.getItemCount() == 21);
    }

    @Test
    public void aRefusedRefreshEndsTheSpinner() {
        SharedPreferencesUtil.deleteToFile(RuntimeEnvironment.getApplication(), "token");   // no session: 请先登录
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The first load is refused; the pull-down below starts a second request that is also
        // refused.
        awaitAnswers();
        pullDown(a.findViewById(R.id.refreshLayout));
        // Right after the pull, the header shows the refreshing text.
        assertEquals("正在刷新...", text(a, R.id.header));
        awaitAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the header stays 500 ms
        // Once the refusal is handled and the header's delay has passed, the header is back to its
        // idle text.
        assertEquals("下拉刷新", text(a, R.id.header));
    }

    @Test
    public void aCouponUsedInAPaymentIsNoLongerListed() throws Exception {
        // The top-up of 100 funds the payment posted straight to the server below, made with the
        // VIP5OFF coupon.
        ServerData.topUp(server.running(), "13800000001", 100);
        TestHost.post("http://member-api.example/member/Wechatpay/rankPay", "{\"token\":\"" + server.token()
                + "\",\"level_id\":\"2\",\"pay_type\":\"2\",\"coupon_code\":\"VIP5OFF\"}");

        CouponActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        awaitAnswers();
        // After that payment, the used coupon no longer appears in the list.
        assertFalse(has(a.findViewById(R.id.coupon_recy), "会员升级抵扣券"));
    }

    @Test
    public void redeemingACodeAddsTheCouponOnceAndAnUnknownCodeIsRefused() {
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        list(a, 1);

        redeem(a, "AD10OFF");
        // The redeemed coupon shows as a second row.
        RecyclerView recy = list(a, 2);
        assertTrue(texts(recy).toString(), has(recy, "广告主开户抵扣券"));

        redeem(a, "AD10OFF");
        // Redeeming the same code again is refused.
        awaitDialog("您已领取过该优惠券");
        redeem(a, "NOSUCH");
        awaitDialog("兑换码不存在");
        // Still 2 rows: neither refusal added one.
        assertEquals(2, recy.getAdapter().getItemCount());
    }

    @Test
    public void pickingACouponForAPaymentPostsItAndCloses() {
        List<StatusBean> picked = new ArrayList<>();
        // Registering before the screen is built ensures the pick event is caught whenever it is
        // posted.
        Disposable d = RxBus.getInstance().register(StatusBean.class, picked::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("type", 1).putExtra("user_type", 2313).putExtra("is_coupon", 1).putExtra("code", "");
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        RecyclerView recy = list(a, 1);

        recy.getChildAt(0).findViewById(R.id.item_group_layout).performClick();
        // The event comes after the tap, so the test waits for it before disposing the
        // subscription.
        TestHost.await(() -> !picked.isEmpty());
        d.dispose();
        // After posting the pick, the screen finishes.
        assertTrue(a.isFinishing());
        assertEquals(10000, picked.get(0).code);
        // The event's id carries the coupon code, and its price carries the face value 5.0.
        assertEquals("VIP5OFF", picked.get(0).id);
        assertEquals(5.0, picked.get(0).price, 0);
    }

    /**
     * A row of the picking list, as the pay screen opens it with VIP5OFF chosen, bound to one coupon and then reused
     * for the other (position 0 is AD10OFF, the newest; 1 is VIP5OFF).
     */
    private CheckBox rebound(int first, int then, List<StatusBean> picked) throws Exception {
        // Redeeming AD10OFF straight through the server gives the list its second coupon before
        // the screen opens.
        TestHost.post("http://api.example/member/member/getCoupon", "{\"token\":\"" + server.token() + "\",\"coupon_code\":\"AD10OFF\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("type", 1).putExtra("user_type", 1).putExtra("is_coupon", 1).putExtra("code", "VIP5OFF");
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        RecyclerView recy = list(a, 2);
        CouponAdapter adapter = (CouponAdapter) recy.getAdapter();
        // A fresh view holder is made outside the RecyclerView, so the test alone controls which
        // positions it is bound to.
        BaseViewHolder row = adapter.onCreateViewHolder(recy, adapter.getItemViewType(0));
        // Subscribed only around the two binds, so an event posted by binding itself, with no tap,
        // would be recorded.
        Disposable d = RxBus.getInstance().register(StatusBean.class, picked::add);
        adapter.onBindViewHolder(row, first);
        // The second bind reuses the holder, so the checkbox must now reflect the coupon at the
        // second position, not the first.
        adapter.onBindViewHolder(row, then);
        TestHost.await(() -> true);
        d.dispose();
        // The returned checkbox holds the state left by the second bind.
        return row.getView(R.id.choose_coupon_btn);
    }

    @Test
    public void aReusedRowOfTheChosenCouponPicksNothing() throws Exception {
        List<StatusBean> picked = new ArrayList<>();
        // Bound to AD10OFF and then reused for VIP5OFF, the chosen coupon: the box is checked and
        // binding posted no pick.
        assertTrue(rebound(0, 1, picked).isChecked());
        assertEquals(0, picked.size());
    }

    @Test
    public void aReusedRowOfAnotherCouponIsNotChecked() throws Exception {
        // Bound to VIP5OFF, which is checked, and then reused for AD10OFF: the check must not
        // carry over.
        assertFalse(rebound(1, 0, new ArrayList<>()).isChecked());
    }
}
