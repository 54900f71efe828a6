package com.galdalix.expert.statistics;

import model.EventData;
import com.common.base.util.StringUtils;

public class EventRecord {


    /**
     * An EventData is queued only when isValid() is false, meaning at least one checked field is
     * non-empty. Each build() queues again, so repeated builds add duplicates.
     */
    public EventRecord(EventRecordBuilder builder) {
        if (!builder.isValid()) {
            EventData data = new EventData();
            data.pageName = EventRecordBuilder.getPageName(builder);
            // Construction time in milliseconds as a decimal string, such as "1700000000000".
            data.reportTime = currentTimestamp();
            data.userName = EventRecordBuilder.getUserName(builder);
            data.sessionId = EventRecordBuilder.getSessionId(builder);
            // Doctor fields stay unset when no doctor info is present.
            if (UserInfoManager.getInstance().getDoctorInfo() != null) {
                data.doctorId = UserInfoManager.getInstance().getDoctorInfo().userId;
                data.doctorName = UserInfoManager.getInstance().getDoctorInfo().userName;
            }
            data.category = EventRecordBuilder.getCategory(builder);
            data.eventTime = EventRecordBuilder.getEventTime(builder);
            data.eventValue = EventRecordBuilder.getEventValue(builder);
            data.tag = EventRecordBuilder.getTag(builder);
            data.action = EventRecordBuilder.getAction(builder);
            data.extra = EventRecordBuilder.getExtra(builder);
            data.source = EventRecordBuilder.getSource(builder);
            StatisticsManager.getInstance().getPendingRecords().add(data);
        }
    }

    /**
     * get current time.
     *
     * @return current time
     */
    private String currentTimestamp() {
        return System.currentTimeMillis() + "";
    }

    public static class EventRecordBuilder {

        private EventRecord eventRecord;
        private String sessionId;
        private String pageName;
        private String pageId;
        private String eventName;
        private String eventTime;
        private String eventValue;
        private String userName;
        private String category;
        private String action;
        private String label;
        private String extra;
        private String source;
        private String tag;

        static String getCategory(EventRecordBuilder builder) {
            return builder.category;
        }

        static String getAction(EventRecordBuilder builder) {
            return builder.action;
        }

        static String getExtra(EventRecordBuilder builder) {
            return builder.extra;
        }

        static String getSessionId(EventRecordBuilder builder) {
            return builder.sessionId;
        }

        static String getEventValue(EventRecordBuilder builder) {
            return builder.eventValue;
        }

        static String getTag(EventRecordBuilder builder) {
            return builder.tag;
        }

        static String getUserName(EventRecordBuilder builder) {
            return builder.userName;
        }

        static String getPageName(EventRecordBuilder builder) {
            return builder.pageName;
        }

        static String getSource(EventRecordBuilder builder) {
            return builder.source;
        }

        static String getEventTime(EventRecordBuilder builder) {
            return builder.eventTime;
        }

        /**
         * check if event record is valid.
         *
         * @return if event record is valid
         */
        public boolean isValid() {
            // True only when all ten fields are null or empty. action, extra and source are not
            // checked. pageId, eventName and label count here but are never copied into EventData.
            return StringUtils.isEmpty(sessionId)
                    && StringUtils.isEmpty(pageName)
                    && StringUtils.isEmpty(pageId)
                    && StringUtils.isEmpty(eventName)
                    && StringUtils.isEmpty(eventTime)
                    && StringUtils.isEmpty(eventValue)
                    && StringUtils.isEmpty(userName)
                    && StringUtils.isEmpty(category)
                    && StringUtils.isEmpty(label)
                    && StringUtils.isEmpty(tag);
        }

        /**
         * build an event record instance.
         *
         * @return an event record instance
         */
        public EventRecord build() {
            // Queues the record as a side effect, as the constructor shows.
            eventRecord = new EventRecord(this);

            return eventRecord;
        }

        /**
         * set category of event.
         *
         * @param category category of event
         * @return current instance
         */
        public EventRecordBuilder setCategory(String category) {
            this.category = category;

            return this;
        }

        /**
         * 设置操作
         */
        public EventRecordBuilder setAction(String action) {
            this.action = action;

            return this;
        }

        /**
         * set label of event.
         *
         * @param label label of event
         * @return current instance
         */
        public EventRecordBuilder setLabel(String label) {
            this.label = label;

            return this;
        }

        /**
         * 设置 extra
         */
        public EventRecordBuilder setExtra(String extra) {
            this.extra = extra;

            return this;
        }

        /**
         * set session id.
         *
         * @param sessionId session id
         * @return current instance
         */
        public EventRecordBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;

            return this;
        }

        /**
         * set value of event.
         *
         * @param value value of event
         * @return current instance
         */
        public EventRecordBuilder setEventValue(String value) {
            this.eventValue = value;

            return this;
        }

        /**
         * set tag of event.
         *
         * @param tag tag of event
         * @return current instance
         */
        public EventRecordBuilder setTag(String tag) {
            this.tag = tag;

            return this;
        }

        /**
         * set user name.
         *
         * @param userName user name
         * @return current instance
         */
        public EventRecordBuilder setUserName(String userName) {
            this.userName = userName;

            return this;
        }

        /**
         * set page name.
         *
         * @param pageName page name
         * @return current instance
         */
        public EventRecordBuilder setPageName(String pageName) {
            this.pageName = pageName;

            return this;
        }

        /**
         * 设置pageId
         *
         * @param pageId
         * @return
         */
        public EventRecordBuilder setPageId(String pageId) {
            this.pageId = pageId;

            return this;
        }

        /**
         * set name of event.
         *
         * @param eventName name of event
         * @return current instance
         */
        public EventRecordBuilder setEventName(String eventName) {
            this.eventName = eventName;

            return this;
        }

        /**
         * set source of event.
         *
         * @param source source of event
         * @return current instance
         */
        public EventRecordBuilder setSource(String source) {
            this.source = source;

            return this;
        }

        /**
         * 设置事件时间
         *
         * @param eventTime
         * @return
         */
        public EventRecordBuilder setEventTime(String eventTime) {
            this.eventTime = eventTime;

            return this;
        }
    }
}
