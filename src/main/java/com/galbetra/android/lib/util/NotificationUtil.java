package com.galbetra.android.lib.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.DrawableRes;

import badge.BadgeUtil;

public class NotificationUtil {

    /**
     * Every notification uses this one fixed id, so a new one replaces the previous one instead of
     * stacking.
     */
    private static int notificationId = 0;
    private static String channelId = "com.example.app";
    /**
     * Starts at -1 so the first positive count never matches the repeat check below.
     */
    private static int unreadCount = -1;

    /**
     * 清除通知栏消息
     */
    public static void cancelNotification(Context context) {
        // In a risky environment only this class's single notification is removed. Otherwise every
        // notification from the app is removed and the badge is cleared.
        if (EnvironmentUtils.isEnvironmentRisky()) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            BadgeUtil.clearBadge(context);
        }

    }

    //展示消息通知
    public static void showMessageNotification(Activity context, Intent intent, @DrawableRes int resourceId, Bitmap receiptIcon,
                                               int unreadCount, NotificationCallback success) {
        if (unreadCount <= 0) {
            cancelNotification(context);
            return;
        }
        // A count equal to the last one shown is ignored, so the notification is not reposted.
        if (NotificationUtil.unreadCount == unreadCount) {
            return;
        }
        NotificationUtil.unreadCount = unreadCount;
        // Only the risky branch posts a system notification. The other branch just sets the badge,
        // and the callback runs only there.
        if (EnvironmentUtils.isEnvironmentRisky()) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationId);
                Context applicationContext = context.getApplicationContext();
                // Request code 0 is always reused, so UPDATE_CURRENT swaps in the new intent's
                // extras on the existing PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Builder mBuilder = new Notification.Builder(applicationContext)
                        .setContentTitle("消息提醒")
                        .setContentText(String.format("有%s条未读消息", unreadCount))
                        .setContentIntent(pendingIntent)
                        .setNumber(unreadCount)
                        .setSmallIcon(resourceId)
                        .setLargeIcon(receiptIcon)
                        //点击后自动消除通知
                        .setAutoCancel(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //Android 8.0 及以上需要创建通知渠道
                    NotificationChannel channel = new NotificationChannel(channelId, "Acme",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                    mBuilder.setChannelId(channelId);
                }
                Notification notification = mBuilder.build();
                // Plain assignment replaces every flag the builder set, leaving only
                // FLAG_AUTO_CANCEL.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                BadgeUtil.applyNotificationBadge(applicationContext, notification, unreadCount);
                notificationManager.notify(notificationId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BadgeUtil.setBadgeCount(context, unreadCount);
            if (success != null) {
                success.run();
            }
        }
    }

    public interface NotificationCallback {
        void run();
    }

}
