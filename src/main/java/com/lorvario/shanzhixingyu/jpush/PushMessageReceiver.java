package com.lorvario.shanzhixingyu.jpush;

import android.content.Context;

import com.lorvario.shanzhixingyu.utils.PushNavigator;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * JPush's callbacks: an opened notification goes to the page its extras name.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        PushNavigator.handlePushMessage(context, message.notificationExtras);
    }
}
