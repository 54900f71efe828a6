package com.common.base.model;

/**
 * API bean (CommonApi / ApiService): the release offered by new_system_up/up; none when the app
 * is up to date. {@code update} true means the update is forced.
 */
public class Update {
    private String systemVersion;
    private String note;
    private String link;
    private boolean update;

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getNote() {
        return note;
    }

    public String getLink() {
        return link;
    }

    public boolean isUpdate() {
        return update;
    }
}
