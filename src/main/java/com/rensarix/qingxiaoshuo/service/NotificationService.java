/*
 * Registers with EventBus in onCreate and unregisters in onDestroy. On Android 8.0 and later it
 * also creates the high-importance chat channel, which every notification is posted to. Each start
 * command builds a ChatActivity intent from the extras and posts one notification keyed by the
 * sender, so a new message from the same user replaces that user's notification instead of adding
 * another.
 */
package com.rensarix.qingxiaoshuo.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.NotificationEum;
import com.rensarix.qingxiaoshuo.ui.activity.ChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows a notification for an incoming chat message (started by ActivityUtils.toService with
 * user_id, name and content, when RtmManager reports a message that no screen shows). Tapping it
 * opens the chat with that user; a chat screen coming to the front (NotificationEum.CLICk)
 * clears the notifications.
 */
public class NotificationService extends Service {
    private static final String CHANNEL = "chat";

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager().createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.chat_notification_channel), NotificationManager.IMPORTANCE_HIGH));
    }

    private NotificationManager manager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String userId = intent.getStringExtra("user_id");
            String name = intent.getStringExtra("name");
            Intent chat = new Intent(this, ChatActivity.class)
                    .putExtra("userId", userId)
                    .putExtra("targetName", name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The user id's hashCode is both the notification id and the PendingIntent request
            // code, and a null id uses 0. Different request codes keep one user's extras from
            // overwriting another's under FLAG_UPDATE_CURRENT.
            int id = userId == null ? 0 : userId.hashCode();
            // Apps that target Android 12 or later must give each PendingIntent a mutability flag.
            PendingIntent pi = PendingIntent.getActivity(this, id, chat, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager().notify(id, new NotificationCompat.Builder(this, CHANNEL)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(name)
                    .setContentText(intent.getStringExtra("content"))
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .build());
        }
        // The system will not recreate the service after killing it unless start intents are still
        // pending.
        return START_NOT_STICKY;
    }

    @Subscribe
    public void clear(NotificationEum e) {
        // Clears every notification this app has shown, not only the one for the user whose chat
        // came to the front.
        manager().cancelAll();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
