/*
 * The caller sets a PendingIntent once through the fluent setter, then posts any number of
 * notifications that share it. Each post builds a fresh Notification.Builder and picks the
 * channel-aware constructor from Android 8 on.
 */
package com.zenbevio.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Posts the app's notifications. From Android 8 on they go through one channel, made on first
 * use.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "push";

    private final Context context;
    /**
     * Stays null until setContentIntent is called; a notification built while it is null has no
     * tap action.
     */
    private PendingIntent contentIntent;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public NotificationUtils setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    /**
     * A notification posted under an id that is still shown replaces it. A tap opens the content
     * intent and removes the notification.
     */
    public void sendNotification(int id, String title, String body, int smallIcon) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not recreate it; the system may
            // update only its name and description, so the importance set here stays as it was
            // first created.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            // Before Android 8 there are no channels, so the plain constructor is used.
            builder = new Notification.Builder(context);
        }
        // smallIcon must be a valid drawable resource, because the system rejects a notification
        // that has no valid small icon.
        builder.setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(id, builder.build());
    }
}
