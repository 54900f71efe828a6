package com.common.base.util.business;

import com.common.base.event.RefreshBaseInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's account events.
 */
public class EventPoster {

    /** The account changed: the profile pages load it again. */
    public static void postRefreshBaseInfo() {
        EventBus.getDefault().post(new RefreshBaseInfoEvent());
    }
}
