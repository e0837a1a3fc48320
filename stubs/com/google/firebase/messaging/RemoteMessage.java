// Stand-in for Firebase Cloud Messaging's client library (not served here): a push message read
// from the delivered intent's extras. Extras named "notification.<field>" (title, body, ...) form
// the notification, present when any is; "from", "to", "collapse_key", "message_id", "message_type",
// "sender_id", "sent_time" (long) and "ttl" (int) are the message's own; all other extras are data.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteMessage {

    private static final List<String> OWN = List.of("from", "to", "collapse_key", "message_id",
            "message_type", "sender_id", "sent_time", "ttl");

    private final Bundle extras;
    private final Map<String, String> data = new HashMap<>();
    private Notification notification;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
        for (String key : this.extras.keySet()) {
            if (key.startsWith("notification."))
                notification = new Notification();
            else if (!OWN.contains(key))
                data.put(key, String.valueOf(this.extras.get(key)));
        }
    }

    public Map<String, String> getData() { return data; }
    public Notification getNotification() { return notification; }
    public String getFrom() { return extras.getString("from"); }
    public String getTo() { return extras.getString("to"); }
    public String getCollapseKey() { return extras.getString("collapse_key"); }
    public String getMessageId() { return extras.getString("message_id"); }
    public String getMessageType() { return extras.getString("message_type"); }
    public String getSenderId() { return extras.getString("sender_id"); }
    public long getSentTime() { return extras.getLong("sent_time"); }
    public int getTtl() { return extras.getInt("ttl"); }
    public Intent toIntent() { return new Intent().putExtras(extras); }

    public class Notification {
        private String get(String field) { return extras.getString("notification." + field); }

        public String getTitle() { return get("title"); }
        public String getBody() { return get("body"); }
        public String getBodyLocalizationKey() { return get("body_loc_key"); }
        public String getChannelId() { return get("channel_id"); }
        public String getClickAction() { return get("click_action"); }
        public String getColor() { return get("color"); }
        public String getIcon() { return get("icon"); }
        public String getSound() { return get("sound"); }
        public String getTag() { return get("tag"); }
        public String getTicker() { return get("ticker"); }
        public String getDefaultSound() { return get("default_sound"); }
        public String getDefaultVibrateSettings() { return get("default_vibrate_timings"); }
        public String getEventTime() { return get("event_time"); }
        public String getImageUrl() { return get("image"); }
        public String getLocalOnly() { return get("local_only"); }
        public String getNotificationCount() { return get("notification_count"); }
        public String getSticky() { return get("sticky"); }
        public long[] getVibrateTimings() { return extras.getLongArray("notification.vibrate_timings"); }
        public String getVisibility() { return get("visibility"); }
    }
}
