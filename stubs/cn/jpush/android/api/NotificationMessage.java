/*
 * Stand-in for JiGuang's push SDK (not on Maven Central): a push notification as the receiver
 * gets it; the extras are the sender's JSON.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
