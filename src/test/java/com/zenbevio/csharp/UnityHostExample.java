/*
 * There are no assertions, so this passes unless a call throws; what it offers is the printed log
 * of every call in order.
 */
package com.zenbevio.csharp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part: Android starts the game's activity from the manifest, then the game's C#
 * calls the bridges. Prints what reaches Unity (tag Unity) and the stand-ins. Run it with
 * mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playUnitysPart() throws InterruptedException {
        // Sending ShadowLog to standard output prints each Log call as it happens instead of only
        // keeping it.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        AdsBridge.start();
        AdsBridge.showRewardVideo("level_1");
        GooglePayBridge.setPayLisenter();
        // With "false" the default server stays in use.
        GooglePayBridge.InitPay("false");
        GooglePayBridge.getShopMoneyLocal("coins_100;coins_500&vip_month");
        GooglePayBridge.purchaseProductWithIndentifier("coins_100", "pay_100");
        AnalyticsBridge.onEvent("level_complete", "{\"level\":1}");
        FacebookManager.loginFacebook("SDKMessenger", "OnFacebookLogin");
        FirebaseNotification.subscribeToTopic("topics", "energy_full");
        // onEvent sends from a thread of its own
        Thread.sleep(500);
    }
}
