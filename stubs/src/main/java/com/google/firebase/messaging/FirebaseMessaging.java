// Stand-in for Firebase Cloud Messaging on the device: a token made here, and topic names
// checked by FCM's rule, with no server behind them.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    /**
     * One random token per process, never refreshed; FCM's comes from its servers and can change.
     */
    private static final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return new Task<>(token, null);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return topicTask("subscribeToTopic", topic);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return topicTask("unsubscribeFromTopic", topic);
    }

    private Task<Void> topicTask(String call, String topic) {
        Log.i("FirebaseMessaging", call + " " + topic);
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            return new Task<>(null, new IllegalArgumentException("Invalid topic name: " + topic));
        }
        return new Task<>(null, null);
    }
}
