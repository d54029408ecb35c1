/*
 * Tests the personal info screen for a logged-in account on the server started by ServerRule. Each
 * field is a row in person_item_list found by its title. shown() reads the row's value without its
 * title, and tap() opens the field's dialog, which dialog() returns as the latest one. Edits
 * change the screen first and reach the server only through the submit button, after which the
 * screen reloads. A second screen and a direct getuserInfo request then confirm what was stored,
 * including the uploaded avatar bytes.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.person;

import static com.project.renrenlexiang.Screens.awaitShownDialog;
import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.row;
import static com.project.renrenlexiang.Screens.texts;
import static com.project.renrenlexiang.Screens.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioGroup;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonParser;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J11: the person info screen and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    private static Activity open() {
        Activity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The industry row is awaited as the sign that the list has been filled from the server.
        TestHost.await(() -> row(a.findViewById(R.id.person_item_list), "行业") != null);
        return a;
    }

    private static String shown(Activity a, String title) {
        List<String> texts = texts(row(a.findViewById(R.id.person_item_list), title));
        // Removing the title leaves only the row's value texts. They are joined by newlines and
        // trimmed, so a single value comes back as is.
        texts.remove(title);
        return String.join("\n", texts).trim();
    }

    private static void tap(Activity a, String title) {
        row(a.findViewById(R.id.person_item_list), title).performClick();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void editsAndANewAvatarAreSavedAndShownAgain() throws Exception {
        Activity a = open();
        assertEquals("小明", shown(a, "昵称"));
        assertEquals("大专", shown(a, "学历"));

        tap(a, "昵称");
        ((EditText) dialog().findViewById(R.id.editor_conetnt)).setText("小明明");
        dialog().findViewById(R.id.editor_submit).performClick();
        tap(a, "性别");
        ((RadioGroup) dialog().findViewById(R.id.switch_group)).check(R.id.swith_btn2);
        tap(a, "邮箱");
        ((EditText) dialog().findViewById(R.id.editor_conetnt)).setText("ming@mail.example");
        dialog().findViewById(R.id.editor_submit).performClick();
        tap(a, "学历");
        // The education and industry dialogs take a choice when the option's text is tapped.
        withText(dialog().getWindow().getDecorView(), "本科").performClick();
        tap(a, "行业");
        withText(dialog().getWindow().getDecorView(), "金融").performClick();
        tap(a, "头像");
        // Tapping the avatar starts a content picker. Its result is then delivered back to the
        // activity with a file URI pointing at the written bytes.
        Intent pick = next();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = folder.newFile("me.png");
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(png.toPath(), picture);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        a.findViewById(R.id.submit_info_data).performClick();
        awaitShownDialog("操作成功");
        // the screen reloads from the server (it shows the old values for a moment in between)
        TestHost.await(() -> shown(a, "行业").equals("金融"));

        Activity again = open();
        assertEquals("小明明", shown(again, "昵称"));
        assertEquals("女", shown(again, "性别"));
        assertEquals("ming@mail.example", shown(again, "邮箱"));
        assertEquals("本科", shown(again, "学历"));
        assertEquals("金融", shown(again, "行业"));
        // The stored avatar path is read from the server's own profile answer and must be
        // relative, under uploads. Fetching it from the image host must return exactly the bytes
        // written earlier.
        String info = TestHost.post("http://api.example/member/Member/getuserInfo", "{\"token\":\"" + server.token() + "\"}");
        String head = new JsonParser().parse(info).getAsJsonObject().getAsJsonObject("data").get("head_imgurl").getAsString();
        assertTrue(head.startsWith("uploads/"));
        assertArrayEquals(picture, TestHost.fetch("http://img.example/" + head));
    }

    @Test
    public void anEmailTheDialogRejectsIsNotTaken() {
        Activity a = open();
        tap(a, "邮箱");
        Dialog email = dialog();
        ((EditText) email.findViewById(R.id.editor_conetnt)).setText("not-an-email");
        email.findViewById(R.id.editor_submit).performClick();

        // The rejection message appears while the email dialog stays open, and the row keeps the
        // account's original email.
        assertTrue(latestDialogText().contains("邮箱格式错误"));
        assertTrue(email.isShowing());
        assertEquals("xiaoming@mail.example", shown(a, "邮箱"));
    }

    @Test
    public void theCityComesFromTheLocationFix() {
        PersonInfoActivity a = (PersonInfoActivity) open();
        // With no city set, the row shows a prompt to choose one.
        assertTrue(shown(a, "所在城市").contains("请选择"));
        tap(a, "所在城市");
        // the location library finds no fix under test; deliver one to the screen's listener as it would
        AMapLocation fix = new AMapLocation("network");
        // An error code of 0 marks the location result as successful. Its ad code is what the row
        // is then expected to show.
        fix.setErrorCode(0);
        fix.setAdCode("110105");
        // The test calls the activity's locationListener field directly, so that field has to stay
        // reachable from this package.
        a.locationListener.onLocationChanged(fix);

        TestHost.await(() -> shown(a, "所在城市").contains("110105"));
    }
}
