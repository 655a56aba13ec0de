/*
 * Checks that AnalyticsBridge passes users, properties, events and lifecycle calls on to
 * AnalyticsControl, reading the results from the log. Most tests start the game first, because the
 * activity's onCreate runs AnalyticsBridge.init, which logs two entries of its own. That is why
 * the checked slices start at index 2. The lifecycle test instead starts uninitialised, to prove
 * that calls made before init are dropped.
 */
package com.zenbevio.csharp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    private static void startGame() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    @Test
    public void attributionIsKeptAsJson() {
        startGame();
        // The attribution result is expected as the JSON text {"af_status":"Organic"}, not as a
        // map.
        assertEquals("{\"af_status\":\"Organic\"}", AnalyticsBridge.getOneLinkConversionData());
    }

    @Test
    public void lifecycleReachesAnalyticsOnlyAfterInit() {
        // activity is static and may still hold an activity from an earlier test, so it is cleared
        // to bring back the state before init.
        AnalyticsBridge.activity = null;
        AnalyticsBridge.onResume();
        AnalyticsBridge.onPause();
        AnalyticsBridge.onDestroy();
        assertEquals(Collections.emptyList(), Logs.of("AnalyticsControl"));

        startGame();
        AnalyticsBridge.onResume();
        AnalyticsBridge.onPause();
        AnalyticsBridge.onDestroy();
        // subList(2, 5) skips the two entries that init logs during startGame.
        assertEquals(Arrays.asList("onResume", "onPause", "onDestroy"), Logs.of("AnalyticsControl").subList(2, 5));
    }

    @Test
    public void userAndPropertiesReachAnalytics() {
        startGame();
        AnalyticsBridge.setAccount("player7");
        // The int 50 is expected to be logged as coins=50.
        AnalyticsBridge.setAddedProperty("coins", 50);
        AnalyticsBridge.setOnceProperty("first_level", "1");
        AnalyticsBridge.setUserProperty("country", "FR");
        AnalyticsBridge.setUserProperties("{\"vip\":true}");
        // Malformed JSON is expected to log nothing, so the list checked below goes straight on to
        // setTDPublicEventProperties.
        AnalyticsBridge.setUserProperties("{vip");
        AnalyticsBridge.setPublicEventProperties("{\"channel\":\"gp\"}");
        AnalyticsBridge.setFirebaseUserProperty("level", "3");
        // There are seven entries after the two from init: the malformed setUserProperties call
        // accounts for the eighth call that is missing.
        assertEquals(Arrays.asList("setUserId player7", "setAddedProperty coins=50", "setOnceProperty first_level=1",
                "setUserProperty country=FR", "setUserProperties {\"vip\":true}", "setTDPublicEventProperties {\"channel\":\"gp\"}",
                "setFirebaseUserProperty level=3"), Logs.of("AnalyticsControl").subList(2, 9));
    }

    @Test
    public void eventsReachAnalytics() throws InterruptedException {
        startGame();
        AnalyticsBridge.onEvent("win", "{}");
        AnalyticsBridge.sendAppsFlyerEvent("af_purchase", "{\"value\":\"19\"}");
        AnalyticsBridge.sendFacebookEvent("fb_level", "{\"level\":2}");
        AnalyticsBridge.FacebookStandardEvent("fb_mobile_tutorial_completion");
        AnalyticsBridge.logPurchaseEvent(1.99f, "coins_100", "USD");
        // containsAll ignores order. The AppsFlyer JSON arrives as a map and the Facebook events
        // as a Bundle, an empty one for the standard event, while the float price is logged as
        // 1.99.
        assertTrue(Logs.of("AnalyticsControl").containsAll(Arrays.asList("sendAppsFlyerEvent af_purchase {value=19}",
                "sendFacebookEvent fb_level Bundle[{level=2}]", "sendFacebookEvent fb_mobile_tutorial_completion Bundle[{}]",
                "sendPurchaseEvent 1.99 coins_100 USD")));
        // onEvent should log from another thread, with the thread's name at the end of the line,
        // so the test waits for the prefix and then checks that the name is not the test thread's.
        String sent = Logs.await("AnalyticsControl", "sendEvent win {} on ");
        assertNotNull(sent);
        assertNotEquals("sendEvent win {} on " + Thread.currentThread().getName(), sent);
    }

    @Test
    public void eventParametersAreStringsWithTimedTrueDropped() {
        // There is no startGame here, so sendFirebaseEvent is expected to work without init. A
        // true "timed" flag is dropped, the string "false" is kept, and broken JSON still sends an
        // empty Bundle.
        AnalyticsBridge.sendFirebaseEvent("level_up", "{\"level\":3,\"timed\":true}");
        AnalyticsBridge.sendFirebaseEvent("shop", "{\"timed\":\"false\"}");
        AnalyticsBridge.sendFirebaseEvent("broken", "{level");
        assertEquals(Arrays.asList("sendFirebaseEvent level_up Bundle[{level=3}]", "sendFirebaseEvent shop Bundle[{timed=false}]",
                "sendFirebaseEvent broken Bundle[{}]"), Logs.of("AnalyticsControl"));
    }

    @Test
    public void deepLinkIsTheLinkTheGameWasOpenedWith() {
        // The URI in the VIEW intent that launches the activity is what getDeeplink should return
        // after requestDeepLink.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wordgame://level/12"));
        Robolectric.buildActivity(UnityPlayerActivity.class, link).setup();
        AnalyticsBridge.requestDeepLink();
        assertEquals("wordgame://level/12", AnalyticsBridge.getDeeplink());
    }
}
