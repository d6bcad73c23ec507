/*
 * Posts and removes a status-bar notification that opens the system location settings. The
 * constructor caches the NotificationManager. sendGPSNotification creates a high-importance
 * channel on Android 8.0 and later, builds the notification with the app icon and GPS strings, and
 * posts it under id 1105, so cancelNotification(1105) removes it.
 */
package com.belviria.feiyu.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.belviria.feiyu.R;

/**
 * 通知栏控制类
 */

public class NotificationUtil {

    public Context context;

    private NotificationManager mNotificationManager;

    /**
     * Builder from the latest sendGPSNotification call, replaced on every call.
     */
    private NotificationCompat.Builder mNotification;

    public NotificationUtil(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void cancelNotification(int id) {
        mNotificationManager.cancel(id);
    }

    public void sendGPSNotification() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Lets the settings screen start in its own task when it is opened from the notification.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ONE_ID = "com.belviria.feiyu";
        // Notification channels exist only from API 26; earlier versions use the builder without a
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_NAME = "Notification";
            NotificationChannel notificationChannel = null;

            notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Creating a channel whose id already exists adds no second channel, so every call
            // reuses this one.
            notificationManager.createNotificationChannel(notificationChannel);
            mNotification = new NotificationCompat.Builder(context, CHANNEL_ONE_ID);
        } else {
            mNotification = new NotificationCompat.Builder(context);
        }
        mNotification.setContentTitle(context.getString(R.string.notification_gps_name))
                .setContentText(context.getString(R.string.notification_gps_content))// 内容
                .setWhen(System.currentTimeMillis()) // 通知产生的时间
                .setSmallIcon(R.mipmap.icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon))
                .setContentIntent(pIntent)
                .build();
        Notification notification = mNotification.build();
        // Posting again under id 1105 replaces any notification still shown with that id rather
        // than adding another.
        mNotificationManager.notify(1105, notification);
    }
}
