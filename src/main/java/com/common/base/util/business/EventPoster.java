package com.common.base.util.business;

import com.common.base.event.RefreshBaseInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's common events.
 */
public class EventPoster {
    /** Tells the screens showing the account's base info (name, avatar) to reload it. */
    public static void postRefreshBaseInfo() {
        EventBus.getDefault().post(new RefreshBaseInfoEvent());
    }
}
