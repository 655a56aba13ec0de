// Stand-in for the ad network: no ad ever fills, and each call is written to the log.
package com.adControler;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.adListener.ConfigConstantListener;
import com.adListener.RewardedVideoListener;

public class AdControler {
    private static boolean started;
    private static RewardedVideoListener rewardedVideoListener;

    private static boolean log(String call) {
        Log.i("AdControler", call);
        return false;
    }

    public static void init(Activity activity, RelativeLayout bannerLayoutContainer, boolean isTestVersion) {
        log("init " + isTestVersion);
    }

    public static void start() {
        started = true;
        log("start");
    }

    public static void useTestServer() {
        log("useTestServer");
    }

    public static void setTestDevice(String deviceId, String deviceHash) {
        log("setTestDevice " + deviceId + " " + deviceHash);
    }

    public static void showInterstitialAD() {
        log("showInterstitialAD");
    }

    public static void showBottomADBannar(String scene) {
        log("showBottomADBannar " + scene);
    }

    public static void hiddenBottomADBannar() {
        log("hiddenBottomADBannar");
    }

    public static void showInGameAD(String scene) {
        log("showInGameAD " + scene);
    }

    public static void hiddenInGameAD() {
        log("hiddenInGameAD");
    }

    public static void hiddenAllAds() {
        log("hiddenAllAds");
    }

    public static boolean isInGameReady() {
        return log("isInGameReady");
    }

    public static boolean isInterstitialReady() {
        return log("isInterstitialReady");
    }

    public static boolean isBannerReady() {
        return log("isBannerReady");
    }

    public static boolean isNativeBannerReady() {
        return log("isNativeBannerReady");
    }

    public static boolean isRewardVideoReady() {
        return log("isRewardVideoReady");
    }

    public static boolean isAdReady(String scene) {
        return log("isAdReady " + scene);
    }

    public static void showRewardVideo(String scene) {
        showNoVideo("showRewardVideo " + scene);
    }

    public static void showRewardVideoWithAdScene(String scene) {
        showNoVideo("showRewardVideoWithAdScene " + scene);
    }

    /**
     * No video is ready, so the listener set last hears that the video failed.
     */
    private static void showNoVideo(String call) {
        log(call);
        if (rewardedVideoListener != null) {
            rewardedVideoListener.rewardVideoFailed();
        }
    }

    public static void setRewardedAdListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * The config is there once start() has run, so a listener set after it hears at once.
     */
    public static void setConfigConstantListener(ConfigConstantListener listener) {
        if (started) {
            listener.onConfigConstantReceived();
        }
    }

    public static String getConfigConstant() {
        return "{}";
    }

    public static void onStart() {
        log("onStart");
    }

    public static void onStop() {
        log("onStop");
    }

    public static void onResume() {
        log("onResume");
    }

    public static void onPause() {
        log("onPause");
    }

    public static void onDestroy() {
        log("onDestroy");
    }
}
