/*
 * Drives the chat screens end to end as a logged-in reader, asserting both on what the screen
 * shows and on the rows the server keeps in its "chats" table. Each test starts from a reset host.
 * The shared helpers log in as user 3, open the conversation through the message-centre helpers of
 * MessageCentreTest, type a message and read a stored message back. The tests cover text, image
 * and voice sending, voice playback, paging of older messages, live RTM messages from a second
 * client, the notification shown when no chat is open, and the feedback chat. The seeded history
 * takes chat rows up to 3, so the first message sent in a test is expected at row 4 and the next
 * at row 5.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.service.NotificationService;
import com.rensarix.qingxiaoshuo.ui.activity.ChatActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.model.ChatData;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.view.AudioRecordButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: private chat over the server, RTM delivery from a peer's client, and the feedback chat. */
@RunWith(HostRunner.class)
public class ChatTest {

    @Before
    public void setUp() throws Exception {
        // The row ids asserted below (3, 4, 5) hold only because every test begins from this reset
        // state, not from what an earlier test sent.
        Host.reset();
    }

    /** Logged in as reader 小满 (user 3), as an earlier login leaves the app: token and saved user info. */
    static MainActivity loggedInMain() {
        // Both the token and the committed user info are written before the launch, so
        // MainActivity starts already logged in as user 3.
        Host.prefs(true, "tk-reader");
        UserInfo u = new UserInfo();
        u.setUser_id(3);
        u.setNickname("小满");
        u.commit();
        return Host.launch(MainActivity.class);
    }

    static ChatActivity chatWithAYuan(MainActivity main) {
        // The message bar's task entry is tapped first, then the conversation is opened by
        // MessageCentreTest.open; its result is cast because that helper returns a general
        // activity.
        Host.click(MessageCentreTest.bar(main).findViewById(R.id.task));
        return (ChatActivity) MessageCentreTest.open(main, 10000006);
    }

    /** The content of a stored chat message. */
    static Object content(long id) {
        // Reads params.content of a stored row; it throws a NullPointerException when the server
        // has no row with that id, so it is only called after a send.
        return ((Map<?, ?>) Host.server().row("chats", id).get("params")).get("content");
    }

    static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.message_edittiext)).setText(text);
        // Each call sends one message, which the server keeps as one new row.
        Host.click(chat.findViewById(R.id.send_text));
    }

    @Test
    public void chatShowsHistoryAndSendsTextThatTheServerKeeps() {
        ChatActivity chat = chatWithAYuan(loggedInMain());
        assertTrue(Host.texts(chat).containsAll(java.util.Arrays.asList("阿远", "你也在追《雾港来信》吗？", "第五章看了吗？")));
        // The typed text becomes row 4, addressed to receiver 6.
        type(chat, "看了，潮汐表好妙！");
        assertEquals("看了，潮汐表好妙！", content(4));
        assertEquals(6L, ((Number) Host.server().row("chats", 4).get("receiver_user_id")).longValue());
        // Closing the chat is what marks the received row 3 as read on the server.
        Host.close(chat);
        assertEquals("leaving reads the chat", 1L, ((Number) Host.server().row("chats", 3).get("is_read")).longValue());

        // A fresh MainActivity reloads the history from the server, so the sent text showing again
        // proves it was stored, not only drawn locally.
        ChatActivity again = chatWithAYuan(Host.launch(MainActivity.class));
        assertTrue(Host.texts(again).contains("看了，潮汐表好妙！"));
    }

    @Test
    public void imageAndVoiceAreUploadedSentAndTheVoicePlays() throws Exception {
        ChatActivity chat = chatWithAYuan(loggedInMain());
        // The image button lives in the "more" panel, which must be opened first.
        Host.click(chat.findViewById(R.id.open_more_button));
        Host.click(chat.findViewById(R.id.image));
        // The picker is started for a result; the test captures its intent and answers it itself.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File png = new File(chat.getCacheDir(), "cat.png");
        // Only the first four bytes of the PNG signature are written, enough for a file that
        // exists with image content.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setWidth(800);
        media.setHeight(600);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The answer carries one picked image of 800 by 600 under the picture library's selection
        // key, as the picker would return it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Settling lets the upload and the send that follows it finish before the server row is
        // read.
        Host.settle();
        Map<?, ?> image = (Map<?, ?>) Host.server().row("chats", 4).get("params");
        // Images are stored with type 2, and their content is the uploaded URL under the server's
        // files/ path, not the local path.
        assertEquals(2L, ((Number) image.get("type")).longValue());
        assertTrue(String.valueOf(image.get("content")).startsWith(Host.server().apiBase() + "files/"));

        Host.click(chat.findViewById(R.id.add_voice));
        AudioRecordButton record = chat.findViewById(R.id.recordButton);
        record.performLongClick();
        // Request code 100 with both results 0 (PERMISSION_GRANTED) lets the recording go ahead.
        chat.onRequestPermissionsResult(100, new String[2], new int[]{0, 0});
        Files.write(new File(record.getSavePath()).toPath(), new byte[]{1, 2, 3});  // what the microphone recorded
        // 2.6 s of recording time pass; the voice row is then expected with duration 3.
        Host.later(2600);
        // Lifting the finger at (0, 0), inside the button, ends the recording and sends it.
        record.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Host.settle();
        Map<?, ?> voice = (Map<?, ?>) Host.server().row("chats", 5).get("params");
        // Voice messages are stored with type 4, as row 5 after the image.
        assertEquals(4L, ((Number) voice.get("type")).longValue());
        assertEquals(3L, ((Number) voice.get("duration")).longValue());

        String url = String.valueOf(voice.get("content"));
        // the row plays the uploaded copy, or the recorded file when it was bound before the upload swapped the path in
        for (String source : new String[]{url, record.getSavePath()}) {
            // Each possible source gets 3000 ms of media info, so whichever path the row bound can
            // be prepared and played.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is captured, so the test can check the state of the
        // one the tap made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RecyclerView list = chat.findViewById(R.id.message_list);
        // The last adapter row is the voice message just sent.
        RecyclerView.ViewHolder last = MessageCentreTest.row(list, list.getAdapter().getItemCount() - 1);
        Host.click(last.itemView.findViewById(R.id.linear_voice_r));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        Host.click(last.itemView.findViewById(R.id.linear_voice_r));
        // END means the player was released, not only paused.
        assertEquals("a second tap stops it", ShadowMediaPlayer.State.END, players.get(0).getState());
        // Reopening the chat lists the voice by its 3' duration label, loaded from the server.
        assertTrue("both are listed", Host.texts(chatWithAYuan(Host.launch(MainActivity.class))).contains("3'"));
    }

    @Test
    public void aVoiceReleasedOffTheButtonIsDropped() throws Exception {
        ChatActivity chat = chatWithAYuan(loggedInMain());
        Host.click(chat.findViewById(R.id.add_voice));
        AudioRecordButton record = chat.findViewById(R.id.recordButton);
        record.performLongClick();
        Object asked = shadowOf(chat).getLastRequestedPermission();
        // Index 1 of the results is refused here while index 0 is granted.
        chat.onRequestPermissionsResult(100, new String[2], new int[]{0, -1});
        assertSame("a refused microphone is not asked for again", asked, shadowOf(chat).getLastRequestedPermission());
        // Now index 0 is refused and index 1 granted; the recording still goes ahead.
        chat.onRequestPermissionsResult(100, new String[2], new int[]{-1, 0});  // storage, which newer Android refuses, isn't needed
        Files.write(new File(record.getSavePath()).toPath(), new byte[]{1, 2, 3});
        Host.later(2600);
        // An ACTION_UP at (-40, -40) falls outside the button, which cancels the recording instead
        // of sending it.
        record.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -40, -40, 0));  // the finger slid off first
        Host.settle();
        // No row 4 exists because nothing was sent.
        assertNull("nothing sent", Host.server().row("chats", 4));
        assertFalse("the file is deleted", new File(record.getSavePath()).exists());
    }

    @Test
    public void olderMessagesLoadOnPull() {
        ChatActivity chat = chatWithAYuan(loggedInMain());
        // Twenty sends plus the three seeded messages make 23 rows on the server.
        for (int i = 1; i <= 20; i++) type(chat, "第" + i + "条");
        Host.close(chat);
        ChatActivity again = chatWithAYuan(Host.launch(MainActivity.class));
        RecyclerView list = again.findViewById(R.id.message_list);
        // Reopening loads only a first page of 20, the newest messages.
        assertEquals(20, list.getAdapter().getItemCount());
        // The pull-to-refresh callback fetches the 3 older messages, which are put before the
        // others in the list.
        again.onRefresh();
        Host.settle();
        assertEquals(23, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder oldest = MessageCentreTest.row(list, 0);
        // The oldest row is the first seeded message, shown in the received-message view
        // item_msg_l.
        assertEquals("你也在追《雾港来信》吗？", ((android.widget.TextView) oldest.itemView.findViewById(R.id.item_msg_l)).getText().toString());
    }

    @Test
    public void peerMessagesArriveLiveInTheChatOrAsANotification() throws Exception {
        MainActivity main = loggedInMain();
        // A second RTM client logs in as user "6" and sends to peer "3", the reader, as another
        // device would.
        RtmClient peer = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "peer-device", (RtmClientListener) null);
        peer.login("rtm-6", "6", null);
        ChatData hi = new ChatData(3, 1, "在吗？");
        hi.setSender_user_id(6);
        hi.setSender_user_nickname("阿远");
        // The message text is the Gson JSON of a ChatData, the form the app reads from RTM.
        peer.sendMessageToPeer("3", peer.createMessage(new com.google.gson.Gson().toJson(hi)), null, null);
        Host.settle();
        // With no chat open, the app hands the message to a started service, with the sender's id,
        // name and text as extras.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("6", service.getStringExtra("user_id"));
        assertEquals("阿远", service.getStringExtra("name"));
        assertEquals("在吗？", service.getStringExtra("content"));
        // The service is built with that intent and run through startCommand so it posts its
        // notification.
        NotificationService notifier = Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1).get();
        ShadowNotificationManager notices = shadowOf((NotificationManager) notifier.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals("在吗？", shadowOf(notices.getAllNotifications().get(0)).getContentText());

        ChatActivity chat = chatWithAYuan(main);
        // The same ChatData is sent again with new content, this time while the chat with the
        // sender is open.
        hi.getParams().setContent("第六章呢？");
        peer.sendMessageToPeer("3", peer.createMessage(new com.google.gson.Gson().toJson(hi)), null, null);
        Host.settle();
        assertTrue(Host.texts(chat).contains("第六章呢？"));
        // A message arriving in the open chat leaves no notification behind.
        assertEquals("the open chat clears the notice", 0, notices.getAllNotifications().size());
    }

    @Test
    public void feedbackChatShowsTheQuestionsAndSendsOneToTheServiceAccount() {
        MainActivity main = loggedInMain();
        Host.click(MessageCentreTest.bar(main).findViewById(R.id.me));
        // The feedback entry on the "me" tab opens a ChatActivity with the service account.
        Host.click(main.findViewById(R.id.feedBack));
        ChatActivity chat = (ChatActivity) Host.next();
        assertTrue(Host.texts(chat).containsAll(java.util.Arrays.asList("青小说客服", "如何充值？", "怎样成为作者？")));
        // Tapping a listed question sends it as a message, with no typing.
        Host.click(Host.withText(chat, "怎样成为作者？"));
        Map<String, Object> sent = Host.server().row("chats", 4);
        // The question goes to receiver 5, stored as row 4.
        assertEquals(5L, ((Number) sent.get("receiver_user_id")).longValue());
        assertEquals("怎样成为作者？", content(4));
    }
}
