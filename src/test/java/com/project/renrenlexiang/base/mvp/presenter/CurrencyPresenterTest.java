/*
 * Sends real requests through CurrencyPresenter to the server that ServerRule runs, and records
 * what comes back in a Recorder view. setUp attaches the presenter to the application and the
 * Recorder before any request is fired. Each test then calls setCurrencyParms with a URL and a
 * request code and polls with TestHost.await, because the answer arrives asynchronously. The
 * Recorder's code stays 0 until onSuccess runs, so a nonzero code means an answer has arrived, and
 * its value shows which request it answers. Other tests cover the token path: a request after
 * HttpHperUtils.onDestroy, a non-JSON page, a failing code and a rejected token.
 */
package com.project.renrenlexiang.base.mvp.presenter;

import static com.project.renrenlexiang.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.HashMap;

import com.bimromatic.http.HttpUtils;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.base.component.TokenManager;
import com.project.renrenlexiang.base.entity.token.Token;
import com.project.renrenlexiang.base.http.HttpHperUtils;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.LoginActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.msg.MineMsgActivity;

import okhttp3.Request;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request path every screen takes: CurrencyPresenter → CurrencyImpl → HttpHperUtils → HTTP → the server. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyPresenterTest {

    /**
     * JUnit applies this rule around every test, and the api.example and h5.example requests below
     * rely on it answering.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * JUnit builds a fresh test instance for each method, so every test starts with an empty
     * Recorder and a new presenter.
     */
    private final Recorder view = new Recorder();
    private final CurrencyPresenter presenter = new CurrencyPresenter();

    @Before
    public void setUp() {
        // The view must be attached before setCurrencyParms so the answer has a view to reach.
        presenter.attachView(RuntimeEnvironment.getApplication(), view);
    }

    @Test
    public void answerComesBackToOnSuccessWithTheServersData() {
        // Null parameters and request code 1024; the await loop ends once onSuccess has written
        // 1024 into view.code.
        presenter.setCurrencyParms(true, false, "http://api.example/index/home/index", null, 1024, false, false);
        TestHost.await(() -> view.code != 0);

        assertEquals(1024, view.code);
        // The data is serialized back to JSON and searched for the banner URL, so the check does
        // not depend on which entity type the presenter produced.
        assertTrue(JSONUtils.toJson(view.data).contains("http://img.example/banner1.png"));
    }

    @Test
    public void twoRequestsInFlightAnswerTheirOwnScreens() {
        Recorder other = new Recorder();
        CurrencyPresenter second = new CurrencyPresenter();
        second.attachView(RuntimeEnvironment.getApplication(), other);
        second.setCurrencyParms(true, false, "http://api.example/ad/general/appVersion", null, 1088, false, false);
        presenter.setCurrencyParms(true, false, "http://api.example/index/home/index", null, 1024, false, false);
        TestHost.await(() -> view.code != 0 && other.code != 0);

        assertEquals(1024, view.code);
        assertEquals(1088, other.code);
    }

    @Test
    public void tokenRequestWithoutParametersAfterOnDestroyIsSent() throws Exception {
        TestHost.logIn("13800000001", "123456");
        // onDestroy runs after login and before the request, so the token request must still go
        // out and be answered afterwards.
        HttpHperUtils.onDestroy();
        presenter.setCurrencyParms(true, false, "http://api.example/member/Member/getuserInfo", null, 1099, false, true);
        TestHost.await(() -> view.code != 0);

        // The answer is checked for 100001 in its serialized form, which shows the request reached
        // the server and came back as this user's data.
        assertTrue(JSONUtils.toJson(view.data).contains("100001"));
    }

    @Test
    public void answerThatIsNotJsonPassesTheSessionCheck() throws Exception {
        // A bare OkHttp call through the app's shared client, run synchronously; the HTML body
        // must come through the client's interceptors unchanged.
        Request page = new Request.Builder().url("http://h5.example/help").build();
        assertTrue(HttpUtils.getOkHttpClient().newCall(page).execute().body().string().contains("<html>"));
    }

    @Test
    public void nonZeroCodeComesBackToOnFailureWithTheServersMessage() {
        // No login and an empty parameter map, so the server refuses. Its message reaches
        // onFailure and onSuccess never runs, which leaves data null.
        presenter.setCurrencyParms(true, false, "http://api.example/member/Member/getuserInfo", new HashMap<>(), 1099, false, true);
        TestHost.await(() -> view.failure != null);

        assertEquals("请先登录", view.failure);
        assertNull(view.data);
    }

    @Test
    public void invalidTokenClearsItAndOpensLogin() {
        // The bad token is written both to the preferences file and to TokenManager, so the app
        // treats itself as logged in with a token the server rejects.
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "token", "no-such-token");
        TokenManager.getInstance().setTokenModel(new Token("no-such-token"));
        // Opening MineMsgActivity triggers a request with that token. The test waits until
        // TokenManager reports logged out, then expects LoginActivity as the next started screen.
        Robolectric.buildActivity(MineMsgActivity.class).setup();

        TestHost.await(() -> !TokenManager.getInstance().isLogin());
        Intent next = next();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(TokenManager.getInstance().isLogin());
    }

    /**
     * Keeps only the latest answer. The other and maxid arguments of onSuccess are ignored.
     */
    private static class Recorder implements ICurrrencyView {
        Object data;
        int code;
        String failure;

        @Override
        public void onSuccess(Object data, Object other, int maxid, int requestCode) {
            this.data = data;
            this.code = requestCode;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }
    }
}
