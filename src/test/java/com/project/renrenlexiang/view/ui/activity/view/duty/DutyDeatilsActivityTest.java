/*
 * Drives DutyDeatilsActivity against ServerRule's server as the rule's logged-in account, through
 * the task life cycle: detail, grab, cooldown, submit with a screenshot, withdraw, give up and
 * appeal. open() starts the screen with the task id and type extras and waits for the server's
 * title. grab() also taps the status button, waits for the submit label and waits past the
 * button's click interval. Screenshots come from saveImage, which registers bytes under a content
 * Uri, and pick, which answers the picker request the "+" cell starts. Task state is read from the
 * labels of the status buttons.
 */
package com.project.renrenlexiang.view.ui.activity.view.duty;

import static com.project.renrenlexiang.Screens.awaitShownDialog;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import java.io.ByteArrayInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The task detail screen: view, grab, submit proof, give up, withdraw, appeal (J17 to J21). */
@RunWith(RobolectricTestRunner.class)
public class DutyDeatilsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void detailShowsTheTaskAndGrabbingAssignsItWithTheSubmitCountdown() {
        // Every label is filled from the server's reply for task 101, which is why open() waits
        // for the title.
        DutyDeatilsActivity a = open(101, 1);

        assertEquals("转发品牌图文到朋友圈", text(a, R.id.duty_deatils_title));
        assertEquals("1.50元", text(a, R.id.duty_deatils_profit));
        assertEquals("剩余12份", text(a, R.id.duty_deatils_surplus));
        assertEquals("真不错，推荐给大家", text(a, R.id.duty_deatils_comment));
        assertEquals("2小时", text(a, R.id.duty_deatils_share_times));
        assertEquals("立即抢单", text(a, R.id.duty_deatils_status));

        a.findViewById(R.id.duty_deatils_status).performClick();
        TestHost.await(() -> text(a, R.id.duty_deatils_status).equals("提交任务"));

        // A successful grab takes one copy, so the remaining count drops from 12 to 11 and the
        // give-up button appears.
        assertEquals("剩余11份", text(a, R.id.duty_deatils_surplus));
        assertEquals("放弃任务", text(a, R.id.duty_deatils_status3));
        assertEquals("提交审核时间", text(a, R.id.duty_deatils_count_times_title));
        TestHost.await(() -> text(a, R.id.duty_deatils_count_times).endsWith("秒后提交"));
    }

    @Test
    public void aGrabStartsTheCooldownBeforeTheNextShareTask() {
        DutyDeatilsActivity first = open(101, 1);
        first.findViewById(R.id.duty_deatils_status).performClick();
        TestHost.await(() -> text(first, R.id.duty_deatils_status).equals("提交任务"));

        // After a grab, another task's detail shows the cooldown title and its countdown layout
        // instead of allowing an immediate grab.
        DutyDeatilsActivity next = open(102, 2);

        assertEquals("冷却时间", text(next, R.id.duty_deatils_count_times_title));
        assertTrue(next.findViewById(R.id.duty_deatils_count_times_layout).isShown());
    }

    @Test
    public void aSecondGrabOfTheSameTaskIsRefused() {
        // stale is opened before the grab, so it still offers the grab button. Its later click
        // reaches a server that already assigned the task, and the refusal comes back as a dialog.
        DutyDeatilsActivity stale = open(102, 2);
        DutyDeatilsActivity a = open(102, 2);
        a.findViewById(R.id.duty_deatils_status).performClick();
        TestHost.await(() -> text(a, R.id.duty_deatils_status).equals("提交任务"));

        stale.findViewById(R.id.duty_deatils_status).performClick();

        awaitShownDialog("您已抢到此单，请先完成");
    }

    @Test
    public void grabbingATaskOthersHaveFilledIsRefused() throws Exception {
        DutyDeatilsActivity stale = open(103, 5);
        // The task is grabbed under a second account, and then the first account is restored, so
        // stale's click is refused for reasons other than a duplicate grab.
        TestHost.logIn("13800000003", "abcdef");
        DutyDeatilsActivity other = open(103, 5);
        other.findViewById(R.id.duty_deatils_status).performClick();
        TestHost.await(() -> text(other, R.id.duty_deatils_status).equals("提交任务"));
        TestHost.logIn("13800000001", "123456");

        stale.findViewById(R.id.duty_deatils_status).performClick();

        awaitShownDialog("任务被抢完，请等待下一轮");
    }

    @Test
    public void pickedScreenshotIsUploadedAndTheTaskGoesToReview() throws Exception {
        DutyDeatilsActivity a = grab(103, 5);
        // The exact bytes are compared with what the uploaded image's URL returns later, so these
        // bytes only need to be recognizable.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        pick(a, saveImage(png));
        ((EditText) a.findViewById(R.id.duty_deatils_additional_info)).setText("已看完并点赞");
        a.findViewById(R.id.duty_deatils_status).performClick();
        // After a submit the task is under review, and status2 offers to withdraw the submission.
        TestHost.await(() -> text(a, R.id.duty_deatils_status4).equals("任务审核中"));

        assertEquals("放弃审核", text(a, R.id.duty_deatils_status2));
        RecyclerView submitted = a.findViewById(R.id.duty_submited_recy);
        // The image list inside the first submitted entry. Tapping its first image starts a
        // preview whose "list" extra holds URLs; fetching the first URL must return the picked
        // bytes unchanged.
        RecyclerView images = (RecyclerView) ((ViewGroup) submitted.getChildAt(0)).findViewById(R.id.display_imge_recy);
        images.getChildAt(0).performClick();
        Intent preview = next();
        assertArrayEquals(png, TestHost.fetch(preview.getStringArrayListExtra("list").get(0)));
    }

    @Test
    public void submittingWithoutScreenshotsIsRefused() {
        // No image is picked, so the choose list holds only the "+" cell and the submit is refused
        // on the client.
        DutyDeatilsActivity a = grab(103, 5);
        ((EditText) a.findViewById(R.id.duty_deatils_additional_info)).setText("已看完并点赞");

        a.findViewById(R.id.duty_deatils_status).performClick();

        awaitShownDialog("亲，提交图片不能为空");
        // The refusal leaves the task in the submit state.
        assertEquals("提交任务", text(a, R.id.duty_deatils_status));
    }

    @Test
    public void withdrawingFromReviewLetsTheTaskBeSubmittedAgain() throws Exception {
        DutyDeatilsActivity a = grab(103, 5);
        pick(a, saveImage(new byte[] {1, 2, 3}));
        ((EditText) a.findViewById(R.id.duty_deatils_additional_info)).setText("已看完并点赞");
        a.findViewById(R.id.duty_deatils_status).performClick();
        TestHost.await(() -> text(a, R.id.duty_deatils_status2).equals("放弃审核"));

        // Withdrawing makes the submit button visible and active again, which the await checks
        // through both the label and isShown.
        a.findViewById(R.id.duty_deatils_status2).performClick();

        awaitShownDialog("成功放弃审核!");
        TestHost.await(() -> text(a, R.id.duty_deatils_status).equals("提交任务") && a.findViewById(R.id.duty_deatils_status).isShown());
    }

    @Test
    public void givingUpFreesTheTaskForTheNextGrab() {
        DutyDeatilsActivity a = grab(101, 1);

        a.findViewById(R.id.duty_deatils_status3).performClick();
        // Giving up first asks for confirmation; the confirm button in the latest dialog sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirrm).performClick();

        // The copy is returned (11 goes back to 12), but the cooldown still runs afterwards.
        TestHost.await(() -> text(a, R.id.duty_deatils_surplus).equals("剩余12份"));
        assertTrue(a.findViewById(R.id.duty_deatils_count_times_layout).isShown());
        assertEquals("冷却时间", text(a, R.id.duty_deatils_count_times_title));
    }

    @Test
    public void rejectedTaskIsAppealedOnceWithAReason() {
        // Type -1 opens a rejected task, which offers the appeal button.
        DutyDeatilsActivity a = open(105, -1);
        assertEquals("我要申诉", text(a, R.id.duty_deatils_status5));

        a.findViewById(R.id.duty_deatils_status5).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An empty appeal is refused, and the same dialog stays open so the reason can be typed
        // and sent again.
        dialog.findViewById(R.id.duty_deatils_submit).performClick();
        awaitShownDialog("亲，申诉内容不能为空");
        ((EditText) dialog.findViewById(R.id.editor_conetnt)).setText("截图已完整，请复核");
        dialog.findViewById(R.id.duty_deatils_submit).performClick();

        TestHost.await(() -> text(a, R.id.duty_deatils_status4).equals("申诉待审核"));
        // The appeal button is hidden once the appeal is pending, so a task can be appealed only
        // once.
        assertTrue(!a.findViewById(R.id.duty_deatils_status5).isShown());
    }

    private DutyDeatilsActivity open(int id, int type) {
        Intent intent = new Intent(app, DutyDeatilsActivity.class)
                .putExtra(DutyDeatilsActivity.DUTY_ID, id).putExtra(DutyDeatilsActivity.DUTY_TYPE, type);
        DutyDeatilsActivity a = Robolectric.buildActivity(DutyDeatilsActivity.class, intent).setup().get();
        // The views fill in after the server answers, so callers need a non-empty title before
        // they read or tap anything.
        TestHost.await(() -> !text(a, R.id.duty_deatils_title).isEmpty());
        return a;
    }

    private DutyDeatilsActivity grab(int id, int type) {
        DutyDeatilsActivity a = open(id, type);
        a.findViewById(R.id.duty_deatils_status).performClick();
        TestHost.await(() -> text(a, R.id.duty_deatils_status).equals("提交任务"));
        long grabbed = System.currentTimeMillis();
        // Waiting 350 ms leaves a margin over that interval, so the caller's next tap on the same
        // button is not swallowed.
        TestHost.await(() -> System.currentTimeMillis() - grabbed > 350);   // the button takes one click per 300 ms
        return a;
    }

    /** An image the system picker hands back as a content:// Uri, with the bytes given. */
    private Uri saveImage(byte[] bytes) {
        // The byte count is part of the file name, so arrays of different lengths get different
        // Uris.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3APictures%2Fshot" + bytes.length + ".png");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        return uri;
    }

    /** Taps the "+" cell and answers the picker with the given image, as the user's pick would. */
    private void pick(Activity a, Uri image) {
        // Storage permissions are granted before the tap, and the next activity-for-result is then
        // expected to be the ACTION_GET_CONTENT picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView choose = a.findViewById(R.id.duty_choose_recy);
        choose.getChildAt(0).findViewById(R.id.display_imge).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(image));
        // A count of 2 means the picked image was added next to the "+" cell.
        TestHost.await(() -> choose.getAdapter().getItemCount() == 2);
    }
}
