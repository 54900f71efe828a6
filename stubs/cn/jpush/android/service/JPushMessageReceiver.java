/*
 * Stand-in for JiGuang's push SDK (not on Maven Central): the base of the app's push receiver.
 * No push arrives here, so nothing dispatches to the callbacks; the app's receiver can be
 * declared and its callback called.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** The user opened the push's notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
