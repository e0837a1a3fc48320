/*
 * Robolectric tests that feed MyFirebaseMessagingService the two kinds of intent the service base
 * class dispatches on. An intent with the NEW_TOKEN action and a "token" extra is one kind; a
 * MESSAGING_EVENT intent whose extras form the message is the other. They check that a delivered
 * token is later visible through the page interface of a new Anasayfa. They also check that a
 * message posts one notification with the right title, text, channel and tap target, and that
 * "notification.title" takes precedence over "title". Further cases cover the app name as fallback
 * title and nothing posted when the message holds only "from".
 */
package com.teldevel.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void deliver(Intent intent) {
        // startCommand hands the intent to onStartCommand with flags 0 and start id 1, which is
        // where the service base class chooses between the token and message paths.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Arguments alternate key and value: ("title", "Baslik", "body", "Icerik") gives two extras,
     * and an odd count throws on the missing value. cancelAll runs first so the returned list
     * holds only this delivery's notifications.
     */
    private List<Notification> notificationsFor(String... extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        deliver(intent);
        return shadowOf(manager).getAllNotifications();
    }

    private static String title(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void yeniTokenSayfaninTokeniOlur() {
        // The token is delivered before any activity exists, so the test expects it to survive
        // into the Anasayfa created afterwards.
        deliver(new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "tok-123"));
        Robolectric.buildActivity(Anasayfa.class).setup();
        WebAppInterface android = (WebAppInterface) shadowOf(Anasayfa.webView).getJavascriptInterface("Android");
        assertEquals("tok-123", android.getFcmToken());
    }

    @Test
    public void veriMesajiBildirimOlur() {
        List<Notification> posted = notificationsFor("title", "Baslik", "body", "Icerik", "from", "123");
        assertEquals(1, posted.size());
        assertEquals("Baslik", title(posted.get(0)));
        assertEquals("Icerik", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(context.getString(R.string.default_notification_channel_id), posted.get(0).getChannelId());
        // Tapping the notification must open Anasayfa: the pending intent's saved intent names
        // that class.
        assertEquals(Anasayfa.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // With both title keys present, the test expects a single notification whose title comes
        // from "notification.title".
        List<Notification> ikisi = notificationsFor("title", "Baslik", "notification.title", "Duyuru");
        assertEquals(1, ikisi.size());
        assertEquals("Duyuru", title(ikisi.get(0)));
    }

    @Test
    public void basliksizBildirimVeBosMesaj() {
        assertEquals(context.getString(R.string.app_name), title(notificationsFor("body", "Icerik").get(0)));
        assertEquals("Duyuru", title(notificationsFor("notification.title", "Duyuru").get(0)));
        // "from" is one of the message's own keys, so this message has no data and no notification
        // part, and the test expects nothing to be posted.
        assertTrue(notificationsFor("from", "123").isEmpty());
    }
}
