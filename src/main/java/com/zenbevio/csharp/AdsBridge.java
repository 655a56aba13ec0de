/*
 * Forwards ad calls from the Unity game to the AdControler SDK and reports reward-video outcomes
 * and server config back to Unity's "SDKMessenger" object through UnitySendMessage. init stores
 * the activity and initializes the SDK. start then starts it and installs the config and reward
 * listeners, so these callbacks reach Unity only after start has run. The scene passed to
 * showRewardVideo is kept in a shared static field and sent back with the completion or failure
 * message. Lifecycle events arrive as integer codes and are mapped onto the SDK's lifecycle
 * methods.
 */
package com.zenbevio.csharp;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.adControler.AdControler;
import com.adListener.ConfigConstantListener;
import com.adListener.RewardedVideoListener;
import com.unity3d.player.UnityPlayer;

/**
 * 用来管理广告回调和广告加载/广告展示
 *
 */
public class AdsBridge {
    /**
     * Set to true by start; nothing here sets it back to false.
     */
    public static boolean s_isStart = false;
    /**
     * Codes that onLifeCycleEvent compares against, so the caller must send exactly these values,
     * 1 to 5.
     */
    public static int EVENT_TYPE_START = 1;
    public static int EVENT_TYPE_STOP = 2;
    public static int EVENT_TYPE_RESUME = 3;
    public static int EVENT_TYPE_PAUSE = 4;
    public static int EVENT_TYPE_DESTROY = 5;

    /**
     * Activity passed to init, reused by useCNServer to initialize the pay SDK; it is null until
     * init runs.
     */
    static Activity mContext;
    /**
     * Scene of the last showRewardVideo call, sent back by both reward callbacks. It starts empty,
     * and showRewardVideoByScene does not update it, so callbacks after that call carry the
     * earlier scene.
     */
    private static String rewardVideoValue = "";

    public static void init(Activity activity, RelativeLayout bannerLayoutContainer, boolean isTestVersion) {
        mContext = activity;
        AdControler.init(activity, bannerLayoutContainer, isTestVersion);
    }

    public static void start() {
        AdControler.start();
        s_isStart = true;
        // Each start call creates new listener instances and hands them to the SDK.
        setConfigConstantListener();
        setRewardVideoListener();
    }

    public static void useCNServer() {
        // Switches ads to the test server and registers a test device, then routes billing to the
        // CN server and initializes the pay SDK with mContext, so init must have run first.
        AdControler.useTestServer();
        AdControler.setTestDevice("b8a8c6a7-3d5f-4ff1-8eeb-08ee185141cb", "C78AE6BC5ECDD5CBBE4C5D770166E901");
        GooglePayBridge.useCnServer();
        GooglePayBridge.initPaySdk(mContext);
    }

    //----------------interstitial-----------------------
    public static void showInterstitialAD() {
        AdControler.showInterstitialAD();
    }

    //------------------------------banner--------------------------------------
    public static void showBottomADBannar(String scene) {
        AdControler.showBottomADBannar(scene);
    }

    public static void hiddenBottomADBannar() {
        AdControler.hiddenBottomADBannar();
    }

    //------------------------------native banner--------------------------------------
    public static void showNativeADBannar(String scene) {
        // Calls the same bottom-banner method as showBottomADBannar; hiddenNativeADBannar likewise
        // hides the bottom banner.
        AdControler.showBottomADBannar(scene);
    }

    //------------------------------in-game banner--------------------------------------
    public static void showInGameAD(String scene) {
        AdControler.showInGameAD(scene);
    }

    public static boolean isInGameADready() {
        return AdControler.isInGameReady();
    }

    public static void hiddenInGameAD() {
        AdControler.hiddenInGameAD();
    }

    public static void hiddenNativeADBannar() {
        AdControler.hiddenBottomADBannar();
    }

    //-------------------------reward video---------------------------------------
    public static void showRewardVideo(String scene) {
        // Stored before the show call so the callbacks that follow this show carry this scene.
        rewardVideoValue = scene;
        AdControler.showRewardVideoWithAdScene(scene);
    }

    public static void hiddenAllAds() {
        AdControler.hiddenAllAds();
    }

    public static boolean isInterstitialReady() {
        return AdControler.isInterstitialReady();
    }

    public static boolean isBannerReady() {
        return AdControler.isBannerReady();
    }

    public static boolean isNativeBannerReady() {
        return AdControler.isNativeBannerReady();
    }

    public static boolean isRewardVideoReady() {
        return AdControler.isRewardVideoReady();
    }

    public static boolean isAdReadyByScene(String adScene) {
        return AdControler.isAdReady(adScene);
    }

    public static void showRewardVideoByScene(String adScene) {
        // Uses the SDK's scene-based reward call and leaves rewardVideoValue unchanged.
        AdControler.showRewardVideo(adScene);
    }

    public static void setConfigConstantListener() {
        ConfigConstantListener listener = new ConfigConstantListener() {
            @Override
            public void onConfigConstantReceived() {
                // Reads the config string when the callback fires and forwards it to the
                // SetServerConfig method in Unity.
                UnityPlayer.UnitySendMessage("SDKMessenger", "SetServerConfig", getConfigConstant());
            }
        };
        AdControler.setConfigConstantListener(listener);
    }

    public static String getConfigConstant() {
        return AdControler.getConfigConstant();
    }

    public static void setRewardVideoListener() {
        RewardedVideoListener rewardedVideoListener = new RewardedVideoListener() {
            @Override
            public void rewaredVideoCompleted() {
                UnityPlayer.UnitySendMessage("SDKMessenger", "OnRewardVideoCompletedCallback", rewardVideoValue);
            }

            // Readiness is not forwarded to Unity.
            @Override
            public void rewaredVideoReady() {
            }

            @Override
            public void rewardVideoFailed() {
                UnityPlayer.UnitySendMessage("SDKMessenger", "OnRewardVideoFailedCallback", rewardVideoValue);
            }
        };
        AdControler.setRewardedAdListener(rewardedVideoListener);
    }

    /**
     * 监听生命周期回调
     * 1,start;2,stop;3,resume;4,pause;5,destroy
     */
    public static void onLifeCycleEvent(int eventType) {
        // A code outside 1 to 5 matches no branch and is ignored.
        if (EVENT_TYPE_START == eventType) {
            AdControler.onStart();
        } else if (EVENT_TYPE_STOP == eventType) {
            AdControler.onStop();
        } else if (EVENT_TYPE_RESUME == eventType) {
            AdControler.onResume();
        } else if (EVENT_TYPE_PAUSE == eventType) {
            AdControler.onPause();
        } else if (EVENT_TYPE_DESTROY == eventType) {
            AdControler.onDestroy();
        }
    }
}
