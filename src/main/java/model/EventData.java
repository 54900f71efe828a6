package model;

/**
 * One analytics event record, queued by EventRecord and sent in DeviceInfo.records.
 */
public class EventData {
    public String pageName;
    public String reportTime;
    public String userName;
    public String sessionId;
    public String doctorId;
    public String doctorName;
    public String category;
    public String eventTime;
    public String eventValue;
    public String tag;
    public String action;
    public String extra;
    public String source;
}
