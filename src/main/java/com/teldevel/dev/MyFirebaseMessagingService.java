/*
 * Receives Firebase Cloud Messaging callbacks and shows each incoming push as a system
 * notification that opens Anasayfa. onNewToken stores the refreshed token in the static
 * Anasayfa.FcmToken, where WebAppInterface reads it for page scripts. onMessageReceived first logs
 * every message field through getProperties. It then picks one title and body source, either the
 * data map or the notification payload, and hands it to sendNotification. sendNotification builds
 * the notification, creates its channel on Android 8 and later, plays the default sound and posts
 * it under a random id.
 */
package com.teldevel.dev;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {

        Log.d("FA","02: Firebase Refreshed token onNewToken");
        // The token is kept in a static field shared with WebAppInterface.getFcmToken, so the page
        // sees the latest token delivered here.
        Anasayfa.FcmToken = token;

        sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        // Everything in the message is logged before any branch runs, so the logs show messages
        // that produce no notification too.
        this.getProperties(remoteMessage);

        Log.d("FA", "04: OnMessageReceived From: " + remoteMessage.getFrom());

        // Data-only messages take this branch. The null-notification check makes a message with
        // both payloads use only the second branch, so one message never posts two notifications.
        // A missing "title" key falls back to the app name; a missing "body" leaves the text null.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() == null) {
            Log.d("FA", "05:1: Gelen mesaj icerigi: " + remoteMessage.getData());
            sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
        }

        // The notification payload wins whenever it is present, and any data map is then ignored
        // for display.
        if (remoteMessage.getNotification() != null) {
            Log.d("FA", "05:2: Notification Title: " + remoteMessage.getNotification().getTitle() + "Notification icerigi: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String messageTitle, String messageBody) {

        // Only null is replaced; an empty title string is shown as is.
        if (messageTitle == null)
            messageTitle = getString(R.string.app_name);
        Log.d("FA", "06: sendNotification Calisti");
        Intent intent = new Intent(this, Anasayfa.class);
        // If Anasayfa is already in the task, CLEAR_TOP removes the activities above it instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The pending intent can be fired only once, and request code 0 is shared by every
        // notification built here.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        String channelId = getString(R.string.default_notification_channel_id);
        String channelName = getString(R.string.default_notification_channel_name);
        Log.e("FA","channelID: "+channelId);
        Log.e("FA","channelName: "+channelName);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Log.e("FA","defaultSoundUri: "+defaultSoundUri);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setVibrate(new long[]{500L, 500L, 500L, 500L})
                .setSound(defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification needs an existing channel or it is not shown. There the
        // channel's IMPORTANCE_DEFAULT, not setPriority, sets how intrusive it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("FA","Android 8 den yukseksin");
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);
        }

        // The default sound is also played directly here. Any failure, including a null Ringtone,
        // is caught and logged so notify below still runs.
        try {
            Ringtone r = RingtoneManager.getRingtone(this, defaultSoundUri);
            r.play();
        } catch (Exception e) {
            Log.e("FA", "Sound Problem: " + e);
        }

        Random random = new Random();
        // nextInt(8999) gives 0..8998, so ids range from 1000 to 9998; for example a draw of 4321
        // gives id 5321. Separate ids keep earlier notifications visible, while a repeated id
        // replaces the one already shown.
        int m = random.nextInt(9999 - 1000) + 1000;

        notificationManager.notify(m, notificationBuilder.build());

    }

    /**
     * Only writes a log line; the token reaches other code through Anasayfa.FcmToken, which is set
     * before this call.
     */
    private void sendRegistrationToServer(String token) {
        Log.d("DEBUG","04: Sunucuya gonderilecek durum");
    }

    // Gelen mesajin icerigi
    public void getProperties(RemoteMessage remoteMessage){
        // The notification-payload fields are read only when that payload exists, since
        // getNotification returns null for data-only messages.
        Log.e("FA","getNotification(): "+ remoteMessage.getNotification());
        if (remoteMessage.getNotification() != null) {
            Log.e("FA","getTitle(): "+ remoteMessage.getNotification().getTitle());
            Log.e("FA","getBody(): "+ remoteMessage.getNotification().getBody());
            Log.e("FA","getBodyLocalizationKey(): "+ remoteMessage.getNotification().getBodyLocalizationKey());
            Log.e("FA","getChannelId(): "+ remoteMessage.getNotification().getChannelId());
            Log.e("FA","getClickAction(): "+ remoteMessage.getNotification().getClickAction());
            Log.e("FA","getColor(): "+ remoteMessage.getNotification().getColor());
            Log.e("FA","getIcon(): "+ remoteMessage.getNotification().getIcon());
            Log.e("FA","getSound(): "+ remoteMessage.getNotification().getSound());
            Log.e("FA","getTag(): "+ remoteMessage.getNotification().getTag());
            Log.e("FA","getTicker(): "+ remoteMessage.getNotification().getTicker());
            Log.e("FA","getDefaultSound(): "+ remoteMessage.getNotification().getDefaultSound());
            Log.e("FA","getDefaultVibrateSettings(): "+ remoteMessage.getNotification().getDefaultVibrateSettings());
            Log.e("FA","getEventTime(): "+ remoteMessage.getNotification().getEventTime());
            Log.e("FA","getImageUrl(): "+ remoteMessage.getNotification().getImageUrl());
            Log.e("FA","getLocalOnly(): "+ remoteMessage.getNotification().getLocalOnly());
            Log.e("FA","getNotificationCount(): "+ remoteMessage.getNotification().getNotificationCount());
            Log.e("FA","getSticky(): "+ remoteMessage.getNotification().getSticky());
            Log.e("FA","getVibrateTimings(): "+ Arrays.toString(remoteMessage.getNotification().getVibrateTimings()));
            Log.e("FA","getVisibility(): "+ remoteMessage.getNotification().getVisibility());
        }
        // Data and envelope fields are logged for every message; get returns null for keys that
        // are absent from the map.
        Log.e("FA","getData(): "+ remoteMessage.getData());

        Log.e("FA","getData().get('title'): "+  remoteMessage.getData().get("title"));
        Log.e("FA","getData().get('body'): "+  remoteMessage.getData().get("body"));
        Log.e("FA","getCollapseKey(): "+ remoteMessage.getCollapseKey());
        Log.e("FA","getMessageId(): "+ remoteMessage.getMessageId());
        Log.e("FA","getMessageType(): "+ remoteMessage.getMessageType());
        Log.e("FA","getSenderId(): "+ remoteMessage.getSenderId());
        Log.e("FA","getTo(): "+ remoteMessage.getTo());
        Log.e("FA","getSentTime(): "+ remoteMessage.getSentTime());
        Log.e("FA","getTtl(): "+ remoteMessage.getTtl());
        Log.e("FA","toIntent(): "+ remoteMessage.toIntent());
        Log.e("FA","getFrom(): "+ remoteMessage.getFrom());
    }

}
