/*
 * Exposes static entry points that the Unity side calls to drive the AdControler ad SDK. Results
 * go back to Unity through UnityPlayer.UnitySendMessage to the SDKMessenger object. init must come
 * first: it hands the activity and banner layout to AdControler and keeps the activity for
 * useCNServer. start then starts the SDK and registers the config and rewarded-video listeners,
 * whose callbacks push config text and the last reward tag to Unity. Most other methods pass
 * straight through to AdControler, and onLifeCycleEvent maps integer codes onto its lifecycle
 * hooks.
 */
package com.zenbevio.csharp;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.adControler.AdControler;
import com.adListener.ConfigConstantListener;
import com.adListener.RewardedVideoListener;
import com.unity3d.player.UnityPlayer;

public class AdsBridge {

    /**
     * onLifeCycleEvent compares against codes 1 to 5. The fields are not final, so the comparison
     * uses whatever they hold at call time.
     */
    public static int EVENT_TYPE_START = 1;
    public static int EVENT_TYPE_STOP = 2;
    public static int EVENT_TYPE_RESUME = 3;
    public static int EVENT_TYPE_PAUSE = 4;
    public static int EVENT_TYPE_DESTROY = 5;


    public static boolean s_isStart = false;

    /**
     * Set only by init. useCNServer hands it to the pay SDK, so calling useCNServer before init
     * passes null.
     */
    static Activity mContext;

    public static void init(final Activity context, RelativeLayout adLayout, boolean isTestMode) {
        mContext = context;
        AdControler.init(context, adLayout, isTestMode);
    }

    public static void start(){
        AdControler.start();
        s_isStart = true;
        setConfigConstantListener();
        setRewardVideoListener();
    }

    /**
     * Switches ads to the test server and test device ids, points the pay bridge at its CN server,
     * then initializes the pay SDK with the activity stored by init.
     */
    public static void useCNServer() {
        AdControler.useTestServer();
        AdControler.setTestDevice("b8a8c6a7-3d5f-4ff1-8eeb-08ee185141cb", "C78AE6BC5ECDD5CBBE4C5D770166E901");
        GooglePayBridge.useCnServer();
        GooglePayBridge.initPaySDKWithNewApi(mContext);
    }

    public static void showInterstitialAD() {
        AdControler.showInterstitialAD();
    }

    public static void showBottomADBannar(String showId) {
        AdControler.showBottomADBannar(showId);
    }

    public static void hiddenBottomADBannar() {
        AdControler.hiddenBottomADBannar();
    }

    public static void showNativeADBannar(String showId) {
        AdControler.showBottomADBannar(showId);
    }

    public static void showInGameAD(String showId){
        AdControler.showInGameAD(showId);
    }
    public static boolean isInGameADready(){
        return  AdControler.isInGameReady();
    }
    public static void hiddenInGameAD(){
        AdControler.hiddenInGameAD();
    }
    public static void hiddenNativeADBannar() {
        AdControler.hiddenBottomADBannar();
    }

    //播放激励视频
    private  static String rewardVideoValue= "";
    /**
     * The tag is kept so the rewarded-video listener can send it back with the failed or completed
     * callback. showRewardVideoByScene does not set it, so callbacks after that call carry the
     * earlier tag, or "" if none was given.
     */
    public static void showRewardVideo(String value) {
        rewardVideoValue = value;
        AdControler.showRewardVideoWithAdScene(value);
    }

    public static void hiddenAllAds(){
        AdControler.hiddenAllAds();
    }

    /**
     * 判断广告是否初始化
     */
    public static boolean isInterstitialReady(){
        return AdControler.isInterstitialReady();
    }

    public static boolean isBannerReady(){
        return AdControler.isBannerReady();
    }

    public static boolean isNativeBannerReady(){
        return AdControler.isNativeBannerReady();
    }

    public static boolean isRewardVideoReady(){
        return AdControler.isRewardVideoReady();
    }

    public static boolean isAdReadyByScene(String adScene){
        return AdControler.isAdReady(adScene);
    }
    public static void showRewardVideoByScene(String adScene){
        AdControler.showRewardVideo(adScene);
        }

    /**
     * 监听广告配置信息
     */
    public static void setConfigConstantListener() {
        AdControler.setConfigConstantListener(new ConfigConstantListener() {
            @Override
            public void onConfigConstantReceived() {
                // getConfigConstant is read when the callback fires, so Unity's SetServerConfig
                // receives the config as it stands once it has arrived.
                UnityPlayer.UnitySendMessage("SDKMessenger","SetServerConfig",getConfigConstant());
            }
        });
    }

    public static String getConfigConstant(){
        return  AdControler.getConfigConstant();
    }

    /**
     * 监听激励视频
     */
    public static void setRewardVideoListener(){
        // Registered from start. Only failure and completion reach Unity, each carrying
        // rewardVideoValue so the game can tell which reward request finished.
        AdControler.setRewardedAdListener(new RewardedVideoListener() {
            @Override
            public void rewaredVideoReady() {
            }
            @Override
            public void rewardVideoFailed() {
                UnityPlayer.UnitySendMessage("SDKMessenger","OnRewardVideoFailedCallback", rewardVideoValue);
            }
            @Override
            public void rewaredVideoCompleted() {
                UnityPlayer.UnitySendMessage("SDKMessenger","OnRewardVideoCompletedCallback",rewardVideoValue);
            }
        });
    }
    /**
     * 生命周期必须接入
     */
    public static void onLifeCycleEvent(int eventType) {
        // An unknown code, such as 0 or 6, matches no branch and does nothing.
        if (EVENT_TYPE_START == eventType) {
            AdControler.onStart();
        }
        else if (EVENT_TYPE_STOP == eventType) {
            AdControler.onStop();
        }
        else if (EVENT_TYPE_RESUME == eventType) {
            AdControler.onResume();
        }
        else if (EVENT_TYPE_PAUSE == eventType) {
            AdControler.onPause();
        }
        else if (EVENT_TYPE_DESTROY == eventType) {
            AdControler.onDestroy();
        }

    }




}
