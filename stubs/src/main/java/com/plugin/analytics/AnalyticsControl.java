// Stand-in for the analytics SDK (AppsFlyer, ThinkingData, Firebase and Facebook analytics):
// each event, property and lifecycle call is written to the log instead of to their servers.
package com.plugin.analytics;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.calbetor.lib.base.OnCallBackListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsControl {
    private static String deepLink = "";

    private static void log(String call) {
        Log.i("AnalyticsControl", call);
    }

    /**
     * No campaign is attached to this install, so attribution reports an organic one.
     */
    public static void initAnalyticsWithAFCallback(Application application, AFAttributionANDDeepLinkListener listener) {
        log("initAnalyticsWithAFCallback");
        Map<String, Object> conversionData = new HashMap<>();
        conversionData.put("af_status", "Organic");
        listener.onConversionDataSuccess("false", "", conversionData);
    }

    public static void activeThinkingData(Activity activity, String appKey, boolean debug) {
        log("activeThinkingData " + appKey + " " + debug);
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

    public static void setTDPublicEventProperties(Activity activity, String properties) {
        log("setTDPublicEventProperties " + properties);
    }

    public static void setAddedProperty(Activity activity, String key, Object value) {
        log("setAddedProperty " + key + "=" + value);
    }

    public static void setOnceProperty(Activity activity, String key, String value) {
        log("setOnceProperty " + key + "=" + value);
    }

    public static void setUserId(Activity activity, String userId) {
        log("setUserId " + userId);
    }

    public static void setUserProperty(Activity activity, String key, String value) {
        log("setUserProperty " + key + "=" + value);
    }

    public static void setUserProperties(Activity activity, JSONObject properties) {
        log("setUserProperties " + properties);
    }

    public static void setFirebaseUserProperty(String key, String value) {
        log("setFirebaseUserProperty " + key + "=" + value);
    }

    public static void sendEvent(String eventName, String jsonParameters) {
        log("sendEvent " + eventName + " " + jsonParameters + " on " + Thread.currentThread().getName());
    }

    public static void sendPurchaseEvent(Activity activity, float price, String productId, String currency) {
        log("sendPurchaseEvent " + price + " " + productId + " " + currency);
    }

    public static void sendFirebaseEvent(String eventName, Bundle params) {
        log("sendFirebaseEvent " + eventName + " " + params);
    }

    public static void sendAppsFlyerEvent(Activity activity, String eventName, Map<String, Object> params) {
        log("sendAppsFlyerEvent " + eventName + " " + params);
    }

    public static void sendFacebookEvent(String eventName, Bundle params) {
        log("sendFacebookEvent " + eventName + " " + params);
    }

    /**
     * The deep link is the URI that the activity was opened with, "" when there is none.
     */
    public static void requestDeepLink(Activity activity, OnCallBackListener listener) {
        Uri data = activity.getIntent().getData();
        deepLink = data == null ? "" : data.toString();
        listener.onCallBack(deepLink);
    }

    public static String getDeepLink() {
        return deepLink;
    }
}
