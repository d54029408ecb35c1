/*
 * Walks the help screen: it waits until the server's question list shows a known question, follows
 * the ask link to the question form, and checks that an empty question is refused and leaves the
 * form open, while a non-empty one is accepted and closes it.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.help;

import static com.project.renrenlexiang.Screens.awaitShownDialog;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17 help Q&A and J18 asking a question. */
@RunWith(RobolectricTestRunner.class)
public class HelpbackActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void helpListsTheServersQuestionsAndLeadsToAskingOne() {
        Activity a = Robolectric.buildActivity(HelpbackActivity.class).setup().get();
        TestHost.await(() -> has(a.findViewById(R.id.help_recy), "如何抢单？"));

        a.findViewById(R.id.ask_questions_txt).performClick();
        Intent ask = next();
        assertEquals(AskQuestionActivity.class.getName(), ask.getComponent().getClassName());
        // Built from the intent the link started, so the form gets whatever extras the help screen
        // passes.
        Activity q = Robolectric.buildActivity(AskQuestionActivity.class, ask).setup().get();
        q.findViewById(R.id.question_submit).performClick();
        // The empty-question dialog is there at once, with no wait.
        assertTrue(latestDialogText().contains("亲,您提的问题不能为空"));
        assertFalse(q.isFinishing());

        ((EditText) q.findViewById(R.id.ask_question_content)).setText("提现多久到账？");
        q.findViewById(R.id.question_submit).performClick();
        // Success shows its dialog first; the form closes only once the main looper runs its
        // delayed work.
        awaitShownDialog("问题提交成功,系统审核中...");
        // Runs tasks posted up to 500 ms ahead, so the scheduled finish happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(q.isFinishing());
    }
}
