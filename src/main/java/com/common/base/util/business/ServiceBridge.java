package com.common.base.util.business;

import com.common.base.event.WebRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the app's other parts that the signed-in account changed.
 */
public class ServiceBridge {
    private static final ServiceBridge instance = new ServiceBridge();

    public static ServiceBridge getInstance() {
        return instance;
    }

    /** The session is about to change (sign-out): the open web pages reload. */
    public void notifyRefresh() {
        EventBus.getDefault().post(new WebRefreshEvent());
    }
}
