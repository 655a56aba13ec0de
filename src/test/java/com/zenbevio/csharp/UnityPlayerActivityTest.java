/*
 * Starts the launcher activity once and checks everything its creation should do: run the
 * manifest's application, count one started activity, publish itself in app, and initialise each
 * bridge once. It then stops the activity and checks that the count returns to where it began.
 */
package com.zenbevio.csharp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    @Test
    public void startRunsTheApplicationAndInitialisesTheBridges() {
        // The count is read first because it is static and other tests may have left it above 0.
        int started = MyMultiDexApplication.activityNum;
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        // Robolectric creates the application class named in the manifest, so the lifecycle
        // counter is registered.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyMultiDexApplication);
        // setup() runs create, start and resume, so onActivityStarted fires exactly once.
        assertEquals(started + 1, MyMultiDexApplication.activityNum);
        assertSame(game.get(), UnityPlayerActivity.app);
        assertEquals(Arrays.asList("init false"), Logs.of("AdControler"));
        assertEquals(Arrays.asList("initPaySDK"), Logs.of("GooglePay"));
        // FacebookManager should hold the activity that init was given.
        assertSame(game.get(), FacebookManager.ctxt);
        assertTrue(Logs.unity().contains("SDKMessenger.TestCallback: FirebaseCloudMessage:Token:" + FirebaseNotification.GetFCMTokenID()));

        game.stop();
        // stop fires onActivityStopped, undoing the single increment.
        assertEquals(started, MyMultiDexApplication.activityNum);
    }
}
