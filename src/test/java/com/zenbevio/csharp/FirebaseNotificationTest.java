/*
 * Builds a fresh activity for each test, so FirebaseNotification.init runs every time. It checks
 * that a token is fetched and reported to Unity. It also checks how topic subscriptions are
 * recorded in the SharedPreferences file named by the caller.
 */
package com.zenbevio.csharp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationTest {
    private final UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

    @Test
    public void tokenIsRequestedAtInit() {
        String token = FirebaseNotification.GetFCMTokenID();
        // After init the token should differ from "lxz-null", and Unity should get it inside a
        // TestCallback message.
        assertFalse(token.equals("lxz-null"));
        assertTrue(Logs.unity().contains("SDKMessenger.TestCallback: FirebaseCloudMessage:Token:" + token));
    }

    @Test
    public void topicsAreRecordedOnceAndUnsubscribedTogether() {
        SharedPreferences topics = game.getSharedPreferences("topics", 0);
        FirebaseNotification.subscribeToTopic("topics", "energy_full");
        FirebaseNotification.subscribeToTopic("topics", "energy_full");
        // The duplicate and the invalid name both reach FirebaseMessaging, but the duplicate is
        // sent only once, and only the valid topic is recorded in the preferences.
        FirebaseNotification.subscribeToTopic("topics", "bad topic!");
        assertEquals(Arrays.asList("subscribeToTopic energy_full", "subscribeToTopic bad topic!"), Logs.of("FirebaseMessaging"));
        assertTrue(topics.contains("energy_full"));
        assertFalse(topics.contains("bad topic!"));

        // Unsubscribing uses the recorded topics one by one and then empties the preferences file.
        FirebaseNotification.unsubscribeFromTopic("topics");
        assertTrue(Logs.of("FirebaseMessaging").contains("unsubscribeFromTopic energy_full"));
        assertEquals(0, topics.getAll().size());
    }
}
