/*
 * Creates Android notification channels at a chosen importance and posts single notifications that
 * open an activity when tapped. The create methods act only on API 26 and later, where channels
 * exist. The two show methods act only on API 23 and later. Both post under the same fixed
 * notification id 0 and the same fixed channel id, so a new notification from either method
 * replaces the one shown before.
 */
package com.common.base.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.DrawableRes;

/**
 * @description 消息通知帮助类
 */
public class NotificationHelper {


    /**
     * This uses IMPORTANCE_LOW. Below API 26 channels do not exist, and nothing happens.
     */
    public static void createLowChannel(Context context, String id, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, id, name, NotificationManager.IMPORTANCE_LOW);
        }
    }

    /**
     * Delegates with IMPORTANCE_HIGH, which is the only level that gets the extra settings in
     * createChannel.
     */
    public static void createHighChannel(Context context, String id, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, id, name, NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * 关闭通知，不会有声音和视觉干扰
     *
     * @param context
     * @param id
     * @param name
     */
    public static void createMinChannel(Context context, String id, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, id, name, NotificationManager.IMPORTANCE_MIN);
        }
    }


    /**
     * Other importance levels create a bare channel with only id, name and importance. The inner
     * version check repeats the guard so direct callers on older devices also do nothing.
     */
    public static void createChannel(Context context, String id, String name, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            if (importance == NotificationManager.IMPORTANCE_HIGH) {
                channel.setDescription(name);
                channel.enableLights(true); //设置闪光灯
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);  //设置震动
                // Android reads this array as alternating off and on durations in milliseconds: a
                // 100 ms wait, 200 ms on, 300 ms off, and so on.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}); //震动的模式
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // When no manager is returned, the channel is silently not created.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * 显示格式化的消息
     *
     * @param context           上下文
     * @param count             未读数
     * @param smallIcon         小图标
     * @param largeIcon         大图标
     * @param formatterInfo     了类似："消息提醒\n有%d条未读"的字符串
     * @param activityIntentVer 点击跳转的Activity的intent
     */
    public static void showFormattedNotification(Context context, int count, @DrawableRes int smallIcon, Bitmap largeIcon, String formatterInfo, Intent activityIntentVer) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling id 0 before notifying on the same id removes whatever either show method
            // last posted.
            notificationManager.cancel(0);
            Context applicationContext = context.getApplicationContext();
            // Request code 0 with FLAG_UPDATE_CURRENT means equal intents from either show method
            // share one PendingIntent, whose extras are replaced by this call's intent.
            // FLAG_IMMUTABLE needs API 23, which the outer check guarantees.
            PendingIntent activityPendingIntent = PendingIntent.getActivity(context, 0,
                    activityIntentVer, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // The count is substituted by String.format, so a format "%d unread" with count 3
            // gives "3 unread". The title is fixed. If the format has no placeholder, the count is
            // simply dropped.
            Notification.Builder builder = new Notification.Builder(applicationContext)
                    .setContentTitle("消息提醒")
                    .setContentText(String.format(formatterInfo, count))
                    .setContentIntent(activityPendingIntent)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(largeIcon)
                    .setAutoCancel(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The same channel id is registered here at IMPORTANCE_MIN and in showNotification
                // at IMPORTANCE_DEFAULT.
                NotificationChannel channel = new NotificationChannel("com.lorvario.shanzhixingyu", "Acme", NotificationManager.IMPORTANCE_MIN);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId("com.lorvario.shanzhixingyu");
            }

            // The flags assignment that follows replaces every flag the builder set with only
            // FLAG_AUTO_CANCEL.
            Notification notification = builder.build();
            // 设置点击去除图标
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(0, notification);
        }
    }

    /**
     * 显示消息
     *
     * @param context           上下文
     * @param smallIcon         小图标
     * @param largeIcon         大图标
     * @param title             消息提醒的标题
     * @param description       消息提醒的描述
     * @param activityIntentVer 点击跳转的Activity的intent
     */
    public static void showNotification(Context context, @DrawableRes int smallIcon, Bitmap largeIcon, String title, String description, Intent activityIntentVer) {
        // Same flow as showFormattedNotification, but with caller-supplied title and text and a
        // DEFAULT-importance channel. Older devices get no notification at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);
            Context applicationContext = context.getApplicationContext();
            PendingIntent activityPendingIntent = PendingIntent.getActivity(context, 0,
                    activityIntentVer, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(applicationContext)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setContentIntent(activityPendingIntent)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(largeIcon)
                    .setAutoCancel(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("com.lorvario.shanzhixingyu", "Acme", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId("com.lorvario.shanzhixingyu");
            }

            Notification notification = builder.build();
            // 设置点击去除图标
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(0, notification);
        }
    }
}
