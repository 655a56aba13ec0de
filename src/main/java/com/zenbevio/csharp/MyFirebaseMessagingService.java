/*
 * Receives Firebase Cloud Messaging pushes and turns them into local notifications. Each
 * notification reopens UnityPlayerActivity with the message's push code as an extra. onNewToken
 * keeps the latest registration token in MyToken.
 */
package com.zenbevio.csharp;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenbevio.utils.NotificationUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "消息通知日志";

    public static  String MyToken = null;

    private static SharedPreferences topics;

    /**
     *
     * @param remoteMessage this is your Message
     */

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "to: " + remoteMessage.getTo());

        // 仅在有活动的activity时发送通知
        // A data-only message has no notification part and shows none.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Also needs a known sender; otherwise nothing is shown.
        if (remoteMessage.getFrom() != null && notification != null && MyMultiDexApplication.activityNum > 0) {
            // The "push" data value becomes both the intent extra and the notification id. A
            // message without it uses "-1".
            String tag = remoteMessage.getData().get("push");
            if(tag == null)
                tag = "-1";

            sendNotification(tag, notification.getTitle(),
                    notification.getBody());

        }

    }

    @Override
    public void onNewToken(String token) {
        MyToken = token;
        Log.d(TAG, "Refreshed token: " + token);
    }

    /**
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String code, String title ,String messageBody) {
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("push", code);
        // Request code 3 with FLAG_UPDATE_CURRENT means each new notification refreshes the extras
        // of the one shared PendingIntent. Tapping an older notification then opens the activity
        // with the latest push code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 3, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils notificationUtils = new NotificationUtils(this);

        // Integer.parseInt needs a numeric code: "7" gives id 7 and the default gives -1, while
        // text like "abc" throws NumberFormatException.
        notificationUtils.setContentIntent(pendingIntent)
                .sendNotification(Integer.parseInt(code), title,messageBody, R.mipmap.ic_launcher);
    }

}
