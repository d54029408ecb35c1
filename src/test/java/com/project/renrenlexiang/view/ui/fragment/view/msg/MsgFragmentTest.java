package com.project.renrenlexiang.view.ui.fragment.view.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.msg.chat.ChatActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** The Msg tab of the main screen: the help centre's questions from the server, their answers, the way to the chat. */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    private AppServer server;
    private MainActivity main;
    private MsgFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.logIn("13800000001", "123456");
        TestHost.signApp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setTabPosition(2);
        TestHost.await(() -> msgFragment() != null && questions().getAdapter() != null
                && questions().getAdapter().getItemCount() == 4 && firstQuestion().getText().length() > 0);
        fragment = msgFragment();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void questionsComeFromTheServerAndATapShowsTheAnswer() {
        assertEquals("如何抢单？", firstQuestion().getText().toString());

        firstQuestion().performClick();
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("在任务大厅打开任务详情，点击立即抢单。",
                ((TextView) dialog.findViewById(R.id.msg_answer_cotent)).getText().toString());
    }

    @Test
    public void refreshShowsTheNextBatchThenSaysThereAreNoMore() {
        fragment.getView().findViewById(R.id.ic_msg_refresh).performClick();
        TestHost.await(() -> questions().getAdapter().getItemCount() == 1);
        TestHost.await(() -> "如何邀请徒弟？".equals(firstQuestion().getText().toString()));

        fragment.getView().findViewById(R.id.ic_msg_refresh).performClick();
        TestHost.await(() -> ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("亲,没有更多问题了"));
        assertEquals(1, questions().getAdapter().getItemCount());
    }

    @Test
    public void contactOpensTheChat() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        fragment.getView().findViewById(R.id.msg_txt).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }

    private MsgFragment msgFragment() {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment && f.getView() != null) {
                return (MsgFragment) f;
            }
        }
        return null;
    }

    private RecyclerView questions() {
        return msgFragment().getView().findViewById(R.id.msg_recy);
    }

    private TextView firstQuestion() {
        RecyclerView list = questions();
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? new TextView(main) : (TextView) holder.itemView.findViewById(R.id.msg_title);
    }
}
