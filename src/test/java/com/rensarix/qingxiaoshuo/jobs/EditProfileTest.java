/*
 * Checks that edits on the profile screen reach the test server and show on screen. The helpers
 * walk the UI from the Me tab through the profile to PersonalInformationActivity, and from there
 * into EditNameActivity. serverGet and serverUser then read back what the server holds under the
 * same token, independent of the app. Nickname, gender, intro, avatar and occupation are read from
 * the API host's user/info, while contact is read from the author host's profile. Other tests
 * reuse these helpers.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.EditNameActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PersonalInformationActivity;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J7: profile edits from PersonalInformationActivity reach the server and show. */
@RunWith(HostRunner.class)
public class EditProfileTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The envelope of a GET on the server with a token, as a map. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> serverGet(String url, String token) throws Exception {
        // Sends the token in a "token" header as the app does; Gson parses the body into a Map, so
        // JSON numbers come back as Double, hence 1.0 in the checks below.
        URLConnection c = new URL(url).openConnection();
        c.setRequestProperty("token", token);
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> serverUser(String token) throws Exception {
        // The user object sits under the envelope's "data" key.
        return (Map<String, Object>) serverGet(Host.server().apiBase() + "user/info", token).get("data");
    }

    /** Me tab, own profile, its edit button. */
    static PersonalInformationActivity openPersonalInformation(MainActivity main) {
        Host.click(main.findViewById(R.id.me));
        Host.click(LoginTest.me(main, R.id.infoLayout));
        Activity profile = Host.next();
        // The own-profile page's edit button opens the screen whose rows are edited.
        Host.click(profile.findViewById(R.id.editLayout));
        return (PersonalInformationActivity) Host.next();
    }

    /** Opens the text editor from a row, types and confirms. */
    static EditNameActivity editText(Activity personal, int row, String text) {
        // Tapping a row opens the text editor for that field; the right title text confirms.
        Host.click(personal.findViewById(row));
        EditNameActivity edit = (EditNameActivity) Host.next();
        ((EditText) edit.findViewById(R.id.editText)).setText(text);
        Host.click(edit.findViewById(R.id.title_rightText));
        return edit;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void genderAndNicknameReachServerAndShow() throws Exception {
        Host.prefs(true, "tk-reader");
        PersonalInformationActivity personal = openPersonalInformation(Host.launch(MainActivity.class));
        assertEquals("小满", text(personal, R.id.userName));
        assertEquals("女", text(personal, R.id.gender));

        // Choosing "男" in the gender list shows at once and is stored on the server as gender 1.
        Host.click(personal.findViewById(R.id.genderLayout));
        Host.click(Host.withText(personal, "男"));
        assertEquals("男", text(personal, R.id.gender));
        // Confirming returns the editor so callers can check isFinishing: it closes only once the
        // server has answered.
        assertTrue(editText(personal, R.id.nameLayout, "小满同学").isFinishing());
        assertEquals("小满同学", text(personal, R.id.userName));

        Map<String, Object> user = serverUser("tk-reader");
        assertEquals("小满同学", user.get("nickname"));
        assertEquals(1.0, user.get("gender"));
    }

    @Test
    public void introGoesToTheApiHostAndContactToTheAuthorHost() throws Exception {
        Host.prefs(true, "tk-reader");
        PersonalInformationActivity personal = openPersonalInformation(Host.launch(MainActivity.class));
        // The intro row saves to the API host, the contact row to the author host; both also show
        // on the profile.
        editText(personal, R.id.signInLayout, "只读悬疑");
        editText(personal, R.id.qqOrWechat, "wx-xiaoman");
        assertEquals("只读悬疑", text(personal, R.id.signIn));
        assertEquals("wx-xiaoman", text(personal, R.id.contact));
        assertEquals("只读悬疑", serverUser("tk-reader").get("intro"));
        assertEquals("wx-xiaoman", ((Map<?, ?>) serverGet(Host.server().authorBase() + "authorize/account/profile", "tk-reader")
                .get("data")).get("contact"));
    }

    @Test
    public void emptyOrUnchangedNicknameIsNotSent() {
        Host.prefs(true, "tk-reader");
        PersonalInformationActivity personal = openPersonalInformation(Host.launch(MainActivity.class));
        // Two spaces count as empty and are refused with a toast; retyping the current name sends
        // nothing either, so no answer closes the editor.
        EditNameActivity edit = editText(personal, R.id.nameLayout, "  ");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.editText)).setText("小满");
        Host.click(edit.findViewById(R.id.title_rightText));
        assertFalse("no request, so no answer closes the page", edit.isFinishing());
    }

    @Test
    public void avatarAndOccupationAreSaved() throws Exception {
        Host.prefs(true, "tk-reader");
        MainActivity main = Host.launch(MainActivity.class);
        PersonalInformationActivity personal = openPersonalInformation(main);
        // The album choice starts the picker, which pickImage answers; the uploaded avatar is
        // served under the API base's files/ path.
        Host.click(personal.findViewById(R.id.avatarLayout));
        Host.click(Host.withText(personal, "从相册选择"));
        FirstLoginProfileTest.pickImage(personal);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((String) serverUser("tk-reader").get("avatar")).startsWith(Host.server().apiBase() + "files/"));

        // The occupation is picked from the Me tab; the server, the local UserInfo and the painter
        // badge must all reflect painter = 1.
        Host.click(LoginTest.me(main, R.id.addOccupation));
        Host.click(Host.withText(main, "画师"));
        Host.click(Host.withText(main, "确定"));
        assertEquals(1.0, ((Map<?, ?>) serverUser("tk-reader").get("occupation")).get("painter"));
        assertEquals(1, UserInfo.getInstance().getOccupation().getPainter());
        assertEquals(View.VISIBLE, LoginTest.me(main, R.id.painterId).getVisibility());
    }
}
