/*
 * Builds the launcher activity before every test, then calls AdsBridge and reads what the ad SDK
 * class and Unity received from the log. Because onCreate calls AdsBridge.init, every AdControler
 * list begins with "init false". Unity messages are logged as "Object.Method: payload".
 */
package com.zenbevio.csharp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsBridgeTest {
    @Before
    public void startGame() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    @Test
    public void startSendsTheAdConfigToUnity() {
        // start should set s_isStart and pass the config string, which is "{}" here, to
        // SDKMessenger.SetServerConfig.
        AdsBridge.start();
        assertTrue(AdsBridge.s_isStart);
        assertTrue(Logs.unity().contains("SDKMessenger.SetServerConfig: {}"));
    }

    @Test
    public void useCNServerPointsAdsAtTheTestServerAndPayAtTheCnServer() {
        AdsBridge.useCNServer();
        assertEquals(Arrays.asList("init false", "useTestServer",
                "setTestDevice b8a8c6a7-3d5f-4ff1-8eeb-08ee185141cb C73A5A6719002E1C012FE7695A61CDE7"), Logs.of("AdControler"));
        // initPaySDK appears twice: once from the activity's onCreate, and again after
        // useCnServer, which re-initialises billing.
        assertEquals(Arrays.asList("initPaySDK", "useCnServer", "initPaySDK"), Logs.of("GooglePay"));
    }

    @Test
    public void adsAreShownHiddenAndQueried() {
        AdsBridge.showNativeADBannar("home");
        AdsBridge.hiddenNativeADBannar();
        AdsBridge.showInGameAD("level");
        AdsBridge.hiddenInGameAD();
        AdsBridge.showInterstitialAD();
        AdsBridge.hiddenAllAds();
        // No ad ever becomes ready in this setup, so both queries give false, but each is still
        // logged.
        assertFalse(AdsBridge.isAdReadyByScene("shop"));
        assertFalse(AdsBridge.isRewardVideoReady());
        assertEquals(Arrays.asList("init false", "showBottomADBannar home", "hiddenBottomADBannar", "showInGameAD level",
                "hiddenInGameAD", "showInterstitialAD", "hiddenAllAds", "isAdReady shop", "isRewardVideoReady"), Logs.of("AdControler"));
    }

    @Test
    public void rewardCallbacksCarryTheSceneOfTheLastShowRewardVideo() {
        AdsBridge.start();
        AdsBridge.showRewardVideo("revive");
        AdsBridge.showRewardVideoByScene("shop");
        // Both failures carry revive, so showRewardVideoByScene does not replace the scene that
        // showRewardVideo stored. Only the last two Unity lines are compared, so lines from setup
        // and start are skipped.
        assertEquals(Arrays.asList("SDKMessenger.OnRewardVideoFailedCallback: revive",
                "SDKMessenger.OnRewardVideoFailedCallback: revive"),
                Logs.unity().subList(Logs.unity().size() - 2, Logs.unity().size()));
    }

    @Test
    public void lifeCycleEventsOneToFiveReachTheAdsAndOthersAreIgnored() {
        // Types 1 to 5 should map, in order, to onStart, onStop, onResume, onPause and onDestroy;
        // 0 and 6 produce nothing.
        for (int eventType = 0; eventType <= 6; eventType++) {
            AdsBridge.onLifeCycleEvent(eventType);
        }
        assertEquals(Arrays.asList("init false", "onStart", "onStop", "onResume", "onPause", "onDestroy"), Logs.of("AdControler"));
    }
}
