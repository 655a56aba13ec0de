/*
 * Forwards analytics calls from the Unity side to AnalyticsControl. init must run first: it stores
 * the activity that most later calls pass along. It also starts attribution tracking, whose
 * callbacks write result strings into AFConversion's static fields, and calls activeThinkingData
 * with GameConstants.thinking_key. The event senders take parameters as a JSON string, flatten it
 * to string pairs and drop a "timed":"true" entry before sending. Several hooks have empty bodies
 * and do nothing.
 */
package com.zenbevio.csharp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.plugin.analytics.AFAttributionANDDeepLinkListener;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.OnCallBackListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsBridge {
    /**
     * Set by init. Setters such as setAccount and setUserProperty pass it on without a null check,
     * while the lifecycle hooks below skip their call until it is set.
     */
    public static Activity activity;

    public static void init(Activity ctx) {
        activity = ctx;

        //获取AF归因广告数据回调
        AnalyticsControl.initAnalyticsWithAFCallback(ctx.getApplication(), new AFAttributionANDDeepLinkListener() {
            @Override
            public void onConversionDataSuccess(String key, String value, Map map) {
                // Each callback overwrites its own field, so the fields hold only the latest
                // result. getOneLinkConversionData returns this success map serialized as JSON
                // text.
                AFConversion.dataSuccessStr = new JSONObject(map).toString();
            }

            @Override
            public void onConversionDataFail(String errorStr) {
                AFConversion.dataFailStr = errorStr;
            }

            @Override
            public void onAppOpenAttribution(Map map) {
                AFConversion.attributionStr = new JSONObject(map).toString();
            }

            @Override
            public void onAttributionFailure(String fialureStr) {
                AFConversion.attributionFailureStr = fialureStr;
            }
        });
        AnalyticsControl.activeThinkingData(ctx, GameConstants.thinking_key, false);

    }

    public static void onStart() {

    }

    public static void onResume() {
        // Before init the activity is still null, so resume, pause and destroy are not forwarded.
        if (activity != null)
            AnalyticsControl.onResume();
    }

    public static void onPause() {
        if (activity != null)
            AnalyticsControl.onPause();
    }

    public static void onDestroy() {
        if (activity != null)
            AnalyticsControl.onDestroy();
    }

    public static void onStop() {

    }

    public static void setAddedProperty(String Property, int Value) {
        AnalyticsControl.setAddedProperty(activity, Property, new Integer(Value));
    }

    public static void setOnceProperty(String Property, String Value) {
        AnalyticsControl.setOnceProperty(activity, Property, Value);
    }

    public static void setAccount(String Account) {
        AnalyticsControl.setUserId(activity, Account);
    }

    public static void setAccountName(String AccountName) {
        ;
    }

    public static void setAccountType(int AccountType) {
        ;
    }

    public static void setGameServer(String GameServer) {
        ;
    }

    public static void setLevel(int Level) {

    }


    public static void setGender(int Gender) {

    }

    public static void setAge(int Age) {

    }


    public static void onEvent(String s, String s1) {
        AnalyticsControl.sendEvent(s, s1);
    }

    public static void onBegin(String s) {

    }

    public static void onCompleted(String s) {

    }

    public static void onFailed(String s, String s1) {

    }

    public static void endTimedEvent(String s) {

    }


    public static void logPurchaseEvent(float amount, String currencyType, String itemAId) {
        // Logs before and after the call, so a missing second line in logcat shows that
        // sendPurchaseEvent threw.
        Log.i("lxz--java--", "logPurchaseEvent: 1:" + currencyType + amount);
        AnalyticsControl.sendPurchaseEvent(activity, amount, currencyType, itemAId);
        Log.i("lxz--java--", "logPurchaseEvent: 2:" + currencyType + amount);
    }


    public static void onChargeRequest(String s, String s1, int i, String s2, int i1, String s3) {

    }


    public static void onChargeSuccess(String s) {

    }


    public static void onReward(int i, String s) {

    }


    public static void onPurchase(String s, int i, int i1) {

    }


    public static void onUse(String s, int i) {

    }

    public static void setUserProperty(String key, String value) {
        AnalyticsControl.setUserProperty(activity, key, value);
    }

    /**
     * 这个地方eventBundle_传json字符串进来，
     * eg: {"testStr":"123","testInt":16}
     *
     * @param eventBundle_ json
     */
    public static void setUserProperties(String eventBundle_) {
        // Invalid JSON only prints a stack trace and nothing is sent. Valid JSON is passed on as a
        // JSONObject, so numbers keep their type here, unlike the event senders below.
        try {
            JSONObject jsonObject = new JSONObject(eventBundle_);
            AnalyticsControl.setUserProperties(activity, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setPublicEventProperties(String s) {
        AnalyticsControl.setTDPublicEventProperties(activity, s);
    }

    /**
     * 这个地方eventValue传json字符串进来，
     * eg: {"testStr":"123","testInt":16}
     *
     * @param eventName    多事件的名字
     * @param eventBundle_ json
     *                     {"value":"19","currency":"US","timed":"false"}
     */
    public static void sendFirebaseEvent(String eventName, String eventBundle_) {
        // getString turns every value into text. For example,
        // {"testStr":"123","testInt":16,"timed":"true"} becomes a Bundle with testStr="123" and
        // testInt="16", and the timed entry is left out. "timed":"false" stays in as the string
        // "false".
        Bundle eventBundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(eventBundle_);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = jsonObject.getString(key);
                if (key.equals("timed") && value.equals("true")) {//这一条逻辑，用来描述是否需要计时
                    continue;
                }

                eventBundle.putString(key, value);
            }
        } catch (JSONException e) {
            // If parsing fails part-way, the keys read so far stay in the Bundle and the event is
            // still sent below. A string that is not JSON at all sends the event with an empty
            // Bundle.
            e.printStackTrace();
        }
        Log.i("lxz--java-1-", "sendFirebaseEvent: " + eventName);
        AnalyticsControl.sendFirebaseEvent(eventName, eventBundle);
        Log.i("lxz--java-2-", "sendFirebaseEvent: " + eventName);
    }

    /**
     * 这个地方eventValue传json字符串进来，
     * eg: {"testStr":"123","testInt":16}
     *
     * @param eventName      多事件的名字
     * @param eventBundle_jo json
     *                       {"value":"19","currency":"US","timed":"false"}
     */
    public static void sendAppsFlyerEvent(String eventName, String eventBundle_jo) {
        // Same flattening and timed filter as sendFirebaseEvent, into a map of string values
        // instead of a Bundle. The map is sent even when parsing fails.
        Map<String, Object> eventValue_map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(eventBundle_jo);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = jsonObject.getString(key);
                if (key.equals("timed") && value.equals("true")) {//这一条逻辑，用来描述是否需要计时
                    continue;
                }
                eventValue_map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AnalyticsControl.sendAppsFlyerEvent(activity, eventName, eventValue_map);
    }

    public static void sendFacebookEvent(String eventName, String eventBundle_) {
        // Same parsing and timed filter as sendFirebaseEvent, sent through sendFacebookEvent
        // instead.
        Bundle eventBundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(eventBundle_);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = jsonObject.getString(key);

                if (key.equals("timed") && value.equals("true")) {//这一条逻辑，用来描述是否需要计时
                    continue;
                }
                eventBundle.putString(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsControl.sendFacebookEvent(eventName, eventBundle);
    }

    //设置用户属性 比如 country="中国"
    public static void setFirebaseUserProperty(String key, String value) {
        AnalyticsControl.setFirebaseUserProperty(key, value);
    }

    //获取deeplink
    public static void requestDeepLink() {
        // getDeeplink reads the value from AnalyticsControl, not from this callback.
        AnalyticsControl.requestDeepLink(activity, new OnCallBackListener() {
            @Override
            public void onCallBack(String deepLink) {

            }
        });
    }

    public static String getDeeplink() {
        return AnalyticsControl.getDeepLink();
    }


    //直接向facebook发送事件
    public static void FacebookStandardEvent(String eventName) {
        Log.i("lxz--java--", "FacebookStandardEvent: 1:" + eventName );
        // Sends the named event with an empty Bundle, so no parameters go with it.
        AnalyticsControl.sendFacebookEvent(eventName, new Bundle());
        Log.i("lxz--java--", "FacebookStandardEvent: 2:" + eventName);
    }

    public static String getOneLinkConversionData() {
        // Returns the JSON text of the last conversion success map. Before that callback fires, it
        // holds whatever AFConversion initialises it to.
        return AFConversion.dataSuccessStr;
    }

}
