/*
 * Creates the messaging service directly and reads the notifications it posts through the shadow
 * NotificationManager. The push value sets the notification id, and the push is shown only while
 * an activity is started. A tap opens UnityPlayerActivity, which hands the value on to
 * Notification.pushOpenValue.
 */
package com.zenbevio.csharp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

    private static RemoteMessage push(String value) {
        // The push key is left out entirely when value is null, so the data map is empty.
        return new RemoteMessage("sender", "device", value == null ? Collections.emptyMap() : Collections.singletonMap("push", value),
                "Energy", "Your energy is full");
    }

    @Test
    public void pushWhileTheGameIsStartedOpensTheGameWithItsValue() {
        // A started activity raises activityNum above 0, which lets the service show
        // notifications.
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        service.onMessageReceived(push("7"));
        // The push value "7" becomes the notification id.
        android.app.Notification shown = notifications.getNotification(7);
        assertEquals("Energy", shown.extras.getString(android.app.Notification.EXTRA_TITLE));

        // The saved intent is the content intent's target, and launching it shows that the value
        // survives the tap.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(UnityPlayerActivity.class, open).setup();
        assertEquals("7", Notification.pushOpenValue);

        service.onMessageReceived(push(null));
        // A message with no push value is posted under id -1.
        assertEquals("Your energy is full", notifications.getNotification(-1).extras.getString(android.app.Notification.EXTRA_TEXT));

        service.onMessageReceived(new RemoteMessage("sender", "device", Collections.singletonMap("push", "8"), null, null));
        // A message without a title and body posts nothing, even when it carries a push value.
        assertNull(notifications.getNotification(8));
        // Stopping the activity brings the static counter back down so that it does not leak into
        // other tests.
        game.stop();
    }

    @Test
    public void noPushWhileNoActivityIsStarted() {
        // The counter is static and may keep a value from an earlier test, so it is set to 0
        // directly.
        MyMultiDexApplication.activityNum = 0;
        service.onMessageReceived(push("7"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void newTokenIsKept() {
        service.onNewToken("token-2");
        assertEquals("token-2", MyFirebaseMessagingService.MyToken);
    }
}
