/*
 * Plays the device's default notification sound once, using the application context held by
 * AppSessionStore.
 */
package com.common.base.util;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.common.base.init.AppSessionStore;

/**
 * 铃声播放器
 */

public class RingtonePlayer {

    /**
     * 播放默认通知铃声
     */
    public static void playDefaultRingtone() {
        // Any exception from the lookup or from playback is printed and swallowed, so callers get
        // no sign of failure.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(AppSessionStore.getInstance().getContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
