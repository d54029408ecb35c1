/*
 * Drives the chat screen through Robolectric against the ServerRule's server. Each test opens the
 * activity, types into the message field and clicks send, then polls with TestHost.await until the
 * RecyclerView's adapter count reaches the expected number of rows. Opening a second ChatActivity
 * loads the history again, so the rows it shows must have come back from the server rather than
 * from the first screen. The helpers open, send, rows and row are the only places that touch the
 * views, so a changed layout id is fixed there.
 */
package com.project.renrenlexiang.view.ui.activity.view.msg.chat;

import static com.project.renrenlexiang.Screens.awaitAnswers;
import static com.project.renrenlexiang.Screens.listRow;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The customer-service chat opened from the Msg tab: history from the server, sending a question. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Every test expects an empty history at its start: its first send is awaited as a row count
     * of 1.
     */
    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void sentQuestionIsStoredAndComesBackInTheHistory() {
        ChatActivity chat = open();
        send(chat, "怎么提现到微信");
        TestHost.await(() -> rows(chat).getAdapter().getItemCount() == 1);
        // the question mentions a help keyword: the server answers with the matching help question
        assertEquals("怎么提现到微信", text(row(chat, 0), R.id.right_txt_content));
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.chat_titles).getVisibility());
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.left_msg_recy).getVisibility());

        ChatActivity again = open();
        // The second screen's adapter may not be attached when await first checks, hence the null
        // guard that the first screen's wait does without.
        TestHost.await(() -> rows(again).getAdapter() != null && rows(again).getAdapter().getItemCount() == 1);
        assertEquals("怎么提现到微信", text(row(again, 0), R.id.right_txt_content));
    }

    @Test
    public void questionWithoutAMatchGetsTheCannedAnswerWithoutSuggestions() {
        ChatActivity chat = open();
        send(chat, "请问提现多久能到账？");
        // The first question must be answered before the second is sent, so that the second lands
        // at position 1.
        TestHost.await(() -> rows(chat).getAdapter().getItemCount() == 1);
        send(chat, "你好");
        TestHost.await(() -> rows(chat).getAdapter().getItemCount() == 2);
        assertEquals("你好", text(row(chat, 1), R.id.right_txt_content));
        assertEquals("您的问题！目前我还无法回答！(客服人员会尽快给您回复)", text(row(chat, 1), R.id.left_txt_content));
        assertEquals(View.GONE, row(chat, 1).findViewById(R.id.chat_titles).getVisibility());
        assertEquals(View.GONE, row(chat, 1).findViewById(R.id.left_msg_recy).getVisibility());
        // After a send the input field is left empty.
        assertEquals("", ((EditText) chat.findViewById(R.id.msg_sent_content)).getText().toString());
    }

    @Test
    public void anUnansweredQuestionWithoutSuggestionsShowsNoSuggestionListInTheHistory() {
        ChatActivity chat = open();
        send(chat, "你好");
        TestHost.await(() -> rows(chat).getAdapter().getItemCount() == 1);
        ChatActivity again = open();
        // No await here: open() already ran awaitAnswers, so the history row is expected to be
        // there on return.
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.left_msg_recy).getVisibility());
    }

    @Test
    public void emptyMessageIsNotSent() {
        ChatActivity chat = open();
        send(chat, "   ");
        // A text of only spaces is treated as empty and gets the toast instead of a row.
        assertEquals("亲,您发送的内容不能为空", ShadowToast.getTextOfLatestToast());

        // only the next real question is stored
        send(chat, "你好");
        TestHost.await(() -> rows(chat).getAdapter().getItemCount() == 1);
        ChatActivity again = open();
        assertEquals(1, rows(again).getAdapter().getItemCount());
        assertEquals("你好", text(row(again, 0), R.id.right_txt_content));
    }

    /** Opens the chat as the Msg tab does (no extras) and lets the history request come back. */
    private ChatActivity open() {
        // setup() runs the lifecycle through resume before awaitAnswers lets the server's answers
        // arrive.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        awaitAnswers();
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.msg_sent_content)).setText(text);
        chat.findViewById(R.id.msg_sent_btn).performClick();
    }

    private static RecyclerView rows(ChatActivity chat) {
        return chat.findViewById(R.id.msg_recy);
    }

    private static View row(ChatActivity chat, int position) {
        return listRow(rows(chat), position);
    }
}
