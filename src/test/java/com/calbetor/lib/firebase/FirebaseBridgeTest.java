/*
 * Runs FirebaseBridge under Robolectric with the Firebase classes present. It checks the support
 * probes, the order of the start-up calls, topic subscription, and the values returned before any
 * remote config exists. Work that finishes off the test thread is waited for with Logs.await
 * rather than read at once.
 */
package com.calbetor.lib.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.zenbevio.csharp.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseBridgeTest {
    @Test
    public void supportChecksFindFirebase() {
        assertTrue(FirebaseBridge.support());
        assertTrue(FirebaseBridge.supportMessaging());
        assertTrue(FirebaseBridge.supportRemoteConfig());
    }

    @Test
    public void initStartsFirebaseThenFetchesAndActivatesRemoteConfig() throws InterruptedException {
        FirebaseBridge.init(RuntimeEnvironment.getApplication());
        // Index 0 shows that initializeApp is the first FirebaseApp call that init makes.
        assertEquals("initializeApp", Logs.of("FirebaseApp").get(0));
        // The wait comes first because activate is logged asynchronously; only after it appears is
        // index 0 read, where the test expects a fetch with 60 as its argument.
        assertNotNull(Logs.await("FirebaseRemoteConfig", "activate"));
        assertEquals("fetch 60", Logs.of("FirebaseRemoteConfig").get(0));
    }

    @Test
    public void pushStatusSubscribesOrUnsubscribes() throws InterruptedException {
        // Enabling and then disabling the same topic should give one subscribe and one
        // unsubscribe, each logged asynchronously.
        FirebaseBridge.setPushStatus(true, "news");
        assertNotNull(Logs.await("FirebaseMessaging", "subscribeToTopic news"));
        FirebaseBridge.setPushStatus(false, "news");
        assertNotNull(Logs.await("FirebaseMessaging", "unsubscribeFromTopic news"));
    }

    @Test
    public void remoteValuesFallBackToDefaults() {
        // For keys that were never set, the expected defaults are an empty string, false, 0.0 and
        // 0.
        assertEquals("", FirebaseBridge.getRemoteString("welcome"));
        assertFalse(FirebaseBridge.getRemoteBoolean("sale"));
        assertEquals(0, FirebaseBridge.getRemoteDouble("price"), 0);
        assertEquals(0, FirebaseBridge.getRemoteLong("level"));
    }
}
