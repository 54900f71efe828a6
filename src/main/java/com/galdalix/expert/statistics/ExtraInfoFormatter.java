package com.galdalix.expert.statistics;

import android.app.Application;

/** The user part of an event record: the signed-in doctor's user id, empty when nobody is. */
public class ExtraInfoFormatter {

    public static StringBuilder format(Application application) {
        StringBuilder users = new StringBuilder();
        DoctorInfo info = UserInfoManager.getInstance().getDoctorInfo();
        if (info != null && info.userId != null) {
            users.append(info.userId);
        }
        return users;
    }
}
