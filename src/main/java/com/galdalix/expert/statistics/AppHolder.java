/*
 * Lazily created, process-wide holder for the Application. StartActivityHook.init stores it and
 * SpUtil reads it, so getApplication returns null until init has run.
 */
package com.galdalix.expert.statistics;

import android.app.Application;

public class AppHolder {

    private static AppHolder instance ;
    private Application application;

    private AppHolder(){

    }
    public static AppHolder getInstance() {
        if (instance == null) {
            instance = new AppHolder();
        }
        return instance;
    }
    public Application getApplication() {
        return application;
    }
    public void setApplication(Application application) {
        this.application = application;
    }
}
