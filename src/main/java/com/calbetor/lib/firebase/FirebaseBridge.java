/*
 * Wraps Firebase for the rest of the library. The support checks report whether each Firebase
 * class can be loaded by name. init starts Firebase and, when Remote Config is present, fetches
 * and activates it on background threads. The getters read Remote Config values. Topic changes and
 * every getter swallow exceptions, so failures surface only as fixed defaults.
 */
package com.calbetor.lib.firebase;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calbetor.lib.base.Tools;

class FirebaseBridge {
    static boolean support() {
       return  Tools.canGetClass("com.google.firebase.FirebaseApp");
    }

    static boolean supportMessaging() {
        return  Tools.canGetClass("com.google.firebase.messaging.FirebaseMessaging");
    }

    static boolean supportRemoteConfig() {
        return  Tools.canGetClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
    }

    static void init(Context context) {
        FirebaseApp.initializeApp(context);
        // Remote Config is touched only when its class is present, so init still runs without that
        // library.
        if (supportRemoteConfig())
            initRemoteConfig();
    }

    private static void initRemoteConfig() {
        // 创建线程请求RemoteConfig
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fetch runs on a new thread with a 60-second cache limit. onComplete fires on
                // success and failure alike, so activate runs on its own thread in both cases.
                FirebaseRemoteConfig.getInstance().fetch(60). // expirationDuration seconds

                addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                   // 创建现程请配置数据
                                   new Thread(new Runnable() {
                                       @Override
                                       public void run() {
                                           FirebaseRemoteConfig.getInstance().activate();
                                       }
                                   }).start();
                            }
                        });
            }
        }).start();
    }

    static void setPushStatus(final boolean open, final String channel) {
        // 创建现程请求数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the caller's thread and swallows any exception, so the caller learns
                // nothing about success. open=true subscribes to channel; false unsubscribes.
                try {
                    if(open)
                        FirebaseMessaging.getInstance().subscribeToTopic(channel);
                    else {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(channel);
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    static String getRemoteString(String key) {
        try {
            // On any exception the getters return "", false or 0, so a failed lookup looks the
            // same to callers as Remote Config's own default for a missing key.
            return FirebaseRemoteConfig.getInstance().getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    static boolean getRemoteBoolean(String key) {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    static double getRemoteDouble(String key) {
        try {
            return FirebaseRemoteConfig.getInstance().getDouble(key);
        } catch (Exception e) {
            return 0;
        }
    }

    static long getRemoteLong(String key) {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(key);
        } catch (Exception e) {
            return 0;
        }
    }

}
