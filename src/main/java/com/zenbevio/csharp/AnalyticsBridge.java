/*
 * Routes analytics calls from the game to AnalyticsControl, which covers the SDK's own events,
 * Firebase, AppsFlyer and Facebook. init must run first. It stores the activity that most methods
 * pass on, installs an attribution listener that caches each result as a string in an AFConversion
 * field, and activates the TD analytics with GameConstants.thinking_key. Event methods take
 * parameters as a JSON object string, copy them into a Bundle or Map, and drop a "timed" flag.
 * Many methods have empty bodies and accept the call without effect.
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
     * Set by init. Lifecycle methods return early while it is null, but the property setters and
     * event senders pass it on without that check.
     */
    public static Activity activity;
    public static void init(Activity act){
        activity = act;
        // The SDK is initialized with the Application rather than with the activity.
        AnalyticsControl.initAnalyticsWithAFCallback(act.getApplication(), new AFAttributionANDDeepLinkListener() {
            @Override
            public void onConversionDataSuccess(String isFB, String fbCampID, Map<String, Object> conversionData) {
                // Cached as a JSON string for getOneLinkConversionData. Until this callback fires,
                // that getter returns whatever AFConversion held before.
                AFConversion.dataSuccessStr =  new JSONObject(conversionData).toString();
            }

            @Override
            public void onConversionDataFail(String errorStr) {
                // Each callback overwrites only its own field, so a later success does not clear
                // an earlier failure string.
                AFConversion.dataFailStr = errorStr;
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                AFConversion.attributionStr = new JSONObject(attributionData).toString();
            }

            @Override
            public void onAttributionFailure(String attributionFailureStr) {
                AFConversion.attributionFailureStr = attributionFailureStr;
            }
        });
        AnalyticsControl.activeThinkingData(act, GameConstants.thinking_key,false);
    }

    /**
     * Start and stop are not forwarded; only resume, pause and destroy reach the SDK.
     */
    public static void onStart() {
        
    }

    public static void onResume() {
        // Keeps lifecycle calls from reaching the SDK before init has run.
        if(activity == null) return;
        AnalyticsControl.onResume();
    }

    public static void onPause() {
        if(activity == null) return;
        AnalyticsControl.onPause();
    }

    public static void onStop() {
        
    }

    public static void onDestroy() {
        if(activity == null) return;
        AnalyticsControl.onDestroy();
    }

    /**
     * This setter and the other empty methods below accept the call and do nothing.
     */
    public static void setLevel(int level){
        
    }

    public static void setPublicEventProperties(String properties) {
        AnalyticsControl.setTDPublicEventProperties(activity, properties);
    }

    public static void setAddedProperty(String key, int value) {
        AnalyticsControl.setAddedProperty(activity, key, value);
    }

    public static void setOnceProperty(String key, String value) {
        AnalyticsControl.setOnceProperty(activity, key,  value);
    }

    public static void setGender(int gender) {
        
    }

    public static void setAge(int age) {
        
    }

    public static void setGameServer(String gameServer) {
        
    }

    public static void setAccountType(int accountType) {
        
    }

    public static void setAccountName(String accountName) {
        
    }

    public static void setAccount(String account) {
        AnalyticsControl.setUserId(activity, account);

    }


    //自定义事件
    public static void onEvent(String eventName, String jsonParameters){
        // The send goes through UnityPlayerActivity.app.runAsyncThread instead of running on the
        // calling thread, so that app object must exist when this is called.
        UnityPlayerActivity.app.runAsyncThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsControl.sendEvent(eventName, jsonParameters);
            }
        });

    }

    public static void onBegin(String eventName){
    }

    public static void endTimedEvent(String eventName){
    }

    public static void onCompleted(String eventName){
    }

    public static void onFailed(String eventName, String errorMsg){
    }

    public static void onChargeRequest(String orderID, String iapID, int currencyAmount, String currencyType, int virtualCurrencyAmount, String paymentType){
    }

    public static void onChargeSuccess(String orderID){
    }

    public static void onReward(int virtualCurrencyAmount, String reason){
    }

    public static void onPurchase(String item, int itemNumber, int priceInVirtualCurrency){
    }

    public static void onUse(String item, int itemNumber){
    }

    //上报购买事件
    public static void logPurchaseEvent(float price,
                                        String productId, String currency) {
        Log.i("lxz--java--", "logPurchaseEvent: 1:"+productId + price);
        // Price, product id and currency are passed to the SDK unchanged.
        AnalyticsControl.sendPurchaseEvent(activity, price, productId, currency);
        Log.i("lxz--java--", "logPurchaseEvent: 2:"+productId + price);

    }

    public static void FacebookStandardEvent(String event) {
        Log.i("lxz--java--", "FacebookStandardEvent: 1:"+event);
        // Sent with an empty Bundle, so the standard event carries no parameters.
        AnalyticsControl.sendFacebookEvent(event,new Bundle());
        Log.i("lxz--java--", "FacebookStandardEvent: 2:"+event);
    }

    //设置用户属性
    public static void setUserProperty(String key, String value){
        AnalyticsControl.setUserProperty(activity,key,value);
    }

    //设置用户属性
    public static void setUserProperties(String value){
        try {
            // Invalid JSON is only printed, and the SDK call is skipped entirely.
            JSONObject parameters = new JSONObject(value);
            AnalyticsControl.setUserProperties(activity, parameters);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void sendFirebaseEvent(String eventName, String jsonParameters){
        Bundle params = new Bundle();
        try {
            JSONObject parameters = new JSONObject(jsonParameters);
            Iterator<String> keys = parameters.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value is read as a string. For example, {"level":3,"timed":true} gives
                // level="3", and timed is dropped by the next check.
                String val = parameters.getString(key);
                // A "timed" key is skipped only when its value reads exactly "true";
                // "timed":"false" is kept as a parameter.
                if(key.equals("timed") && val.equals("true")) continue;
                params.putString(key,val);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        Log.i("lxz--java-1-", "sendFirebaseEvent: "+eventName);
        AnalyticsControl.sendFirebaseEvent(eventName,params);
        Log.i("lxz--java-2-", "sendFirebaseEvent: "+eventName);
    }

    public static void sendAppsFlyerEvent(String eventName, String jsonParameters){
        // Same copying and "timed" filter as sendFirebaseEvent, but into a Map for AppsFlyer, with
        // every value as a string.
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            JSONObject parameters = new JSONObject(jsonParameters);
            Iterator<String> keys = parameters.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String val = parameters.getString(key);
                if(key.equals("timed") && val.equals("true")) continue;
                params.put(key,val);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        AnalyticsControl.sendAppsFlyerEvent(activity, eventName,params);
    }

    public static void sendFacebookEvent(String eventName, String jsonParameters){
        // Same copying and "timed" filter, into a Bundle for Facebook.
        Bundle params = new Bundle();
        try {
            JSONObject parameters = new JSONObject(jsonParameters);
            Iterator<String> keys = parameters.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String val = parameters.getString(key);
                if(key.equals("timed") && val.equals("true")) continue;
                params.putString(key,val);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        AnalyticsControl.sendFacebookEvent(eventName,params);
    }

    public static void setFirebaseUserProperty(String key,String value){
        AnalyticsControl.setFirebaseUserProperty(key,value);
    }

    public static String getOneLinkConversionData() {
        // Returns the string cached by onConversionDataSuccess.
        return AFConversion.dataSuccessStr;
    }
    public static void requestDeepLink(){
        // The string passed to this callback is not used; getDeeplink reads the link from the SDK
        // instead.
        AnalyticsControl.requestDeepLink(activity, new OnCallBackListener() {
            @Override
            public void onCallBack(String str) {

            }
        });
    }

    public static String getDeeplink(){
        return AnalyticsControl.getDeepLink();
    }


}
