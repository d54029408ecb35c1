package com.project.renrenlexiang.view.ui.activity.view.mine.set.help;

import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.awaitShown;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.dialogText;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.next;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.texts;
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
import com.project.renrenlexiang.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** J17 help Q&A and J18 asking a question. */
@RunWith(RobolectricTestRunner.class)
public class HelpbackActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void helpListsTheServersQuestionsAndLeadsToAskingOne() {
        Activity a = Robolectric.buildActivity(HelpbackActivity.class).setup().get();
        TestHost.await(() -> texts(a.findViewById(R.id.help_recy)).contains("如何抢单？"));

        a.findViewById(R.id.ask_questions_txt).performClick();
        Intent ask = next();
        assertEquals(AskQuestionActivity.class.getName(), ask.getComponent().getClassName());
        Activity q = Robolectric.buildActivity(AskQuestionActivity.class, ask).setup().get();
        q.findViewById(R.id.question_submit).performClick();
        assertTrue(dialogText().contains("亲,您提的问题不能为空"));
        assertFalse(q.isFinishing());

        ((EditText) q.findViewById(R.id.ask_question_content)).setText("提现多久到账？");
        q.findViewById(R.id.question_submit).performClick();
        awaitShown("问题提交成功,系统审核中...");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(q.isFinishing());
    }
}
