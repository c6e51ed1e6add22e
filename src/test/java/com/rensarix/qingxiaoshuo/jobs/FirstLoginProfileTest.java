/*
 * Covers a first login for a number with no profile. The app leads from UploadAvatarActivity to
 * FillInTheNickNameActivity and then back to the original MainActivity, with the avatar and
 * nickname saved on the server. pickImage plays the image picker by answering the screen's pending
 * startActivityForResult with one LocalMedia, and logIn runs LoginTest's phone-code steps; both
 * helpers are reused elsewhere. The second test checks the refusals and that a user who leaves
 * after the avatar is asked only for the nickname.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.FillInTheNickNameActivity;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.UploadAvatarActivity;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: a new user is led through avatar and nickname; both are saved on the server; the flow ends in MainActivity. */
@RunWith(HostRunner.class)
public class FirstLoginProfileTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The picker opened by the screen answers with one image file, as PictureSelector hands it back. */
    static void pickImage(Activity a) throws Exception {
        // Takes the intent the screen started for a result; the result must be delivered against
        // this same intent to reach the screen.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // Writes a small file in the app's cache directory for the picker to hand back.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(f.getPath());
        // Both paths name the same file, so either one the screen reads finds it.
        media.setCompressPath(f.getPath());
        // PictureSelector.putIntentResult builds the result intent from the list, delivered with
        // RESULT_OK as a completed pick.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Host.settle();
    }

    static Activity logIn(MainActivity main, String mobile) {
        LoginActivity login = LoginTest.openLogin(main);
        // Requests a code and types it back; the screen that follows depends on the account's
        // profile state.
        LoginTest.enterCode(login, LoginTest.requestCode(login, mobile));
        return Host.next();
    }

    @Test
    public void newUserSavesAvatarAndNicknameAndEndsInMain() throws Exception {
        Host.prefs(true, null);
        MainActivity main = Host.launch(MainActivity.class);
        // A new number lands on the avatar page instead of going straight back to the main screen.
        UploadAvatarActivity avatar = (UploadAvatarActivity) logIn(main, "13900000009");
        Host.click(avatar.findViewById(R.id.upload));
        pickImage(avatar);
        Host.click(avatar.findViewById(R.id.nextStep));
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());

        FillInTheNickNameActivity nick = (FillInTheNickNameActivity) Host.next();
        ((EditText) nick.findViewById(R.id.input)).setText("新书友");
        Host.click(nick.findViewById(R.id.toHomepage));
        // Both onboarding screens finish and the original main screen stays, now showing the
        // nickname.
        assertTrue(nick.isFinishing());
        assertTrue(avatar.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals("新书友", LoginTest.meText(main, R.id.userName));
        assertTrue(UserInfo.getInstance().getAvatar().startsWith(Host.server().apiBase() + "files/"));
        // is_modify is 3 once both avatar and nickname are saved; it is 1 after the avatar alone,
        // as the test below relies on.
        assertEquals(3, UserInfo.getInstance().getIs_modify());
    }

    @Test
    public void missingAvatarOrNicknameIsRefusedAndAnAvatarOnlyUserIsAskedForTheNickname() throws Exception {
        Host.prefs(true, null);
        MainActivity main = Host.launch(MainActivity.class);
        UploadAvatarActivity avatar = (UploadAvatarActivity) logIn(main, "13900000008");
        // Next step with no picked image is refused with a toast.
        Host.click(avatar.findViewById(R.id.nextStep));
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        Host.click(avatar.findViewById(R.id.upload));
        pickImage(avatar);
        Host.click(avatar.findViewById(R.id.nextStep));
        FillInTheNickNameActivity nick = (FillInTheNickNameActivity) Host.next();
        // An empty nickname is refused and the page stays open.
        Host.click(nick.findViewById(R.id.toHomepage));
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        // the app is left before the nickname: the next login (is_modify 1) asks for the nickname only
        PreferenceHelper.putString("token", "");
        // With the token cleared, the Me tab offers login again.
        assertEquals(FillInTheNickNameActivity.class, logIn(main, "13900000008").getClass());
    }
}
