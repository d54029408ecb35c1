/*
 * Robolectric tests of the Msg tab, which lists help questions loaded from the server while a
 * member is logged in. setUp opens tab index 2 and waits until the first batch of four questions
 * is bound before any test runs. questions() and firstQuestion() look up the list and its top row
 * again on every call, because rows are rebound after each refresh. Tests check the answer dialog
 * a tap opens, the refresh icon's batch paging, and the chat opened by the contact text.
 */
package com.project.renrenlexiang.view.ui.fragment.view.msg;

import static com.project.renrenlexiang.Screens.fragment;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.listRow;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.msg.chat.ChatActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Msg tab of the main screen: the help centre's questions from the server, their answers, the way to the chat. */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    /**
     * Set in setUp and shared by the tests; fragment is cached only after the wait succeeds.
     */
    private MainActivity main;
    private MsgFragment fragment;

    @Before
    public void setUp() {
        TestHost.signApp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setTabPosition(2);
        // The checks run in order so that each one guards the next: fragment attached, adapter
        // set, four items, then a non-empty first title. The rows are bound after the count is
        // known.
        TestHost.await(() -> fragment(main, MsgFragment.class) != null && questions().getAdapter() != null
                && questions().getAdapter().getItemCount() == 4 && firstQuestion().getText().length() > 0);
        fragment = fragment(main, MsgFragment.class);
    }

    @Test
    public void questionsComeFromTheServerAndATapShowsTheAnswer() {
        // The first of the four questions in the server's first batch.
        assertEquals("如何抢单？", firstQuestion().getText().toString());

        firstQuestion().performClick();
        // The answer dialog opens after the tap, so it is waited on rather than read at once.
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("在任务大厅打开任务详情，点击立即抢单。", text(dialog.getWindow().getDecorView(), R.id.msg_answer_cotent));
    }

    @Test
    public void refreshShowsTheNextBatchThenSaysThereAreNoMore() {
        // The first refresh replaces the four questions with the next batch, which holds one
        // question. The count and the title are awaited separately.
        fragment.getView().findViewById(R.id.ic_msg_refresh).performClick();
        TestHost.await(() -> questions().getAdapter().getItemCount() == 1);
        TestHost.await(() -> "如何邀请徒弟？".equals(firstQuestion().getText().toString()));

        fragment.getView().findViewById(R.id.ic_msg_refresh).performClick();
        // A second refresh finds no further batch. It shows a QMUITipDialog and leaves the single
        // question in place.
        TestHost.await(() -> ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertTrue(has(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "亲,没有更多问题了"));
        assertEquals(1, questions().getAdapter().getItemCount());
    }

    @Test
    public void contactOpensTheChat() {
        // Activities started while MainActivity came up are cleared, so next() returns the intent
        // this click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        fragment.getView().findViewById(R.id.msg_txt).performClick();
        Intent next = next();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
    }

    private RecyclerView questions() {
        // This asks MainActivity for the fragment every time instead of using the field, because
        // setUp calls it before the field is set.
        return fragment(main, MsgFragment.class).getView().findViewById(R.id.msg_recy);
    }

    private TextView firstQuestion() {
        View row = listRow(questions(), 0);
        // Until the first row is laid out, this returns an empty TextView so that waiting checks
        // read empty text instead of failing on null.
        return row == null ? new TextView(main) : (TextView) row.findViewById(R.id.msg_title);
    }
}
