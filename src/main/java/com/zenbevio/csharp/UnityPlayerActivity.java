/*
 * Each creation of the activity replaces both app and pushOpenValue, so they always reflect the
 * newest instance. The bridges are set up in a fixed order on the main thread. Activity results go
 * first to Facebook and then to billing.
 */
package com.zenbevio.csharp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * The launcher activity that hosts the game. It keeps itself in app, takes the "push" value of
 * the notification that opened it, and initialises the bridges that Unity calls.
 */
public class UnityPlayerActivity extends Activity {
    public static UnityPlayerActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // getStringExtra gives null when the intent has no push extra, so a normal launch clears a
        // value left by an earlier launch.
        Notification.pushOpenValue = getIntent().getStringExtra("push");
        // The empty layout becomes the whole content view and is the same object handed to
        // AdsBridge.init.
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        AdsBridge.init(this, layout, BuildConfig.DEBUG);
        AnalyticsBridge.init(this);
        GooglePayBridge.initPaySdk(this);
        FacebookManager.init(this);
        FirebaseNotification.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookManager.onActivityResult(requestCode, resultCode, data);
        GooglePayBridge.onActivityResult(requestCode, resultCode, data);
    }

    public void runAsyncThread(Runnable runnable) {
        // Starts a new thread on every call; nothing pools or joins these threads, and an
        // exception ends only its own thread.
        new Thread(runnable).start();
    }
}
