// Stand-in for an FCM message, filled by whoever plays FCM.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final String from;
    private final String to;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, String to, Map<String, String> data, String title, String body) {
        this.from = from;
        this.to = to;
        this.data = data;
        // A data-only message, with neither title nor body, has no notification part.
        this.notification = title == null && body == null ? null : new Notification(title, body);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Map<String, String> getData() {
        // Returned as passed, null included; FCM's getData never returns null.
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
