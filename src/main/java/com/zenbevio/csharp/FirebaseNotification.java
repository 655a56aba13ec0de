/*
 * Handles Firebase Cloud Messaging for the Unity side. init stores the activity and starts the
 * token request, whose result is kept for GetFCMTokenID and echoed to Unity. Topic subscriptions
 * are recorded in a SharedPreferences file named by the caller. That record lets subscribeToTopic
 * skip topics already held and lets unsubscribeFromTopic undo all of them. Log forwards messages
 * to Unity's LogInfo handler.
 */
package com.zenbevio.csharp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.player.UnityPlayer;

import java.util.Map;


public class FirebaseNotification {

    /**
     * Set by init. The topic methods open preferences through it, so they need init first.
     */
    public static Activity ctxt;
    /**
     * GetFCMTokenID returns this initial text until the token request succeeds.
     */
    public static String userTokenID = "lxz-null";

    public static void init(Activity ctx) {
        ctxt = ctx;

        Log("入口数据tag" + Notification.pushOpenValue);
        // Register as a subscriber for push notifications.
        RequestFCMTokenID();
    }



    public static void subscribeToTopic(String prefName, final String topic) {
        final SharedPreferences topics = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // A topic is recorded only after a successful subscribe. A failed attempt is therefore
        // tried again on the next call, while a recorded one makes no network call.
        if(topics.contains(topic)){
            return;
        }
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if(task.isSuccessful()){
                    // 本地记录订阅的topic
                    topics.edit().putBoolean(topic, true).apply();
                    FirebaseNotification.Log("订阅体力满主题消息 ：成功" + topic);
                }else{
                    FirebaseNotification.Log("订阅体力满主题消息 ：失败" + topic);
                }
            }
        });
    }

    public static void unsubscribeFromTopic(String prefName){
        SharedPreferences topicSp = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Map<String, ?> allEntries = topicSp.getAll();

        // Unsubscribe calls go out without waiting for their results, and the file is cleared
        // right after, so a failed unsubscribe is not retried.
        for(String s: allEntries.keySet()){
            Log("删除已订阅的 ：" + s);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(s);
        }
        topicSp.edit().clear().apply();
    }

    /**
     * Calls with a single string resolve to this method and reach Unity. Log.i inside the token
     * callback refers to android.util.Log.
     */
    public static void Log(String msg) {
        UnityPlayer.UnitySendMessage("SDKMessenger", "LogInfo",  msg);
    }


    //RequestFCMTokenID
    public static void RequestFCMTokenID() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.i("lxz", "Fetching FCM registration token failed" , task.getException());
                    // Unity's TestCallback receives the exception text on failure, or the token on
                    // success.
                    UnityPlayer.UnitySendMessage("SDKMessenger", "TestCallback", task.getException().toString());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                Log.i("lxz", "FirebaseCloudMessage:Token:" + token);
                UnityPlayer.UnitySendMessage("SDKMessenger", "TestCallback", "FirebaseCloudMessage:Token:" + token);
                userTokenID = token;

            }
        });
    }

    //GetFCMTokenID
    public static String GetFCMTokenID() {
        return userTokenID;
    }



}
