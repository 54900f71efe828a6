/*
 * Holds one analytics report: string fields for the device, the app and the user, plus the pending
 * event records. Every field is set through a setter. Of the fields, only records is read back,
 * through getEvents and isEmpty.
 */
package model;

import java.util.List;

/**
 * The analytics report: the device and app it comes from and the pending event records.
 */
public class DeviceInfo {
    private String deviceJson;
    private String model;
    private String userType;
    private String appVersion;
    private String userId;
    private String platform;
    private String osVersion;
    private String screenWidth;
    private String screenHeight;
    private String os;
    private String channel;
    /**
     * Null until setRecords is called; isEmpty treats null and an empty list the same.
     */
    private List<EventData> records;

    public void setDeviceJson(String deviceJson) { this.deviceJson = deviceJson; }
    public void setModel(String model) { this.model = model; }
    public void setUserType(String userType) { this.userType = userType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setScreenWidth(String screenWidth) { this.screenWidth = screenWidth; }
    public void setScreenHeight(String screenHeight) { this.screenHeight = screenHeight; }
    public void setOs(String os) { this.os = os; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setRecords(List<EventData> records) { this.records = records; }

    /**
     * Returns the list passed to setRecords, not a copy.
     */
    public List<EventData> getEvents() { return records; }

    /** True when the report holds no event records. */
    public boolean isEmpty() { return records == null || records.isEmpty(); }
}
