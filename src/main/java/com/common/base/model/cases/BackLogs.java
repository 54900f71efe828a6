/*
 * Holds one backlog entry: owner and applicant ids, the resource it points to, a URL, a status
 * string, two append flags, a comment and a creation time. It passes through Android Parcels.
 * writeToParcel and the protected constructor write and read the same ten fields in the same
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

public class BackLogs implements Parcelable{


    /**
     * applyUserId : 581c53d162b81944f4720730
     * appendDescribeFlag : true
     * url : string
     * appendReportFlag : true
     * describeComment : string
     * id : 5
     * userId : string
     * createTime : 2018-04-28T11:02:11.666Z
     * modifyTime : 2018-04-28T11:02:11.666Z
     * resourceId : 5ae441c494c4791efed34b12
     * backlogStatus : HANDLE_YET
     */

    public long id;
    public String userId;
    public String resourceId;
    public String applyUserId;
    public String url;
    public String backlogStatus;
    public boolean appendDescribeFlag;
    public boolean appendReportFlag;
    public String describeComment;
    /**
     * createTime stays the raw string received, with no date parsing.
     */
    public String createTime;




    public BackLogs() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.resourceId);
        dest.writeString(this.applyUserId);
        dest.writeString(this.url);
        dest.writeString(this.backlogStatus);
        // Each flag is written as byte 1 or 0 and read back as true for any non-zero byte, so the
        // two flags must keep this order in both methods.
        dest.writeByte(this.appendDescribeFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.appendReportFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.describeComment);
        dest.writeString(this.createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    protected BackLogs(Parcel in) {
        // id is read with readLong to match writeLong; a read of a different width would shift
        // every later field.
        this.id = in.readLong();
        this.userId = in.readString();
        this.resourceId = in.readString();
        this.applyUserId = in.readString();
        this.url = in.readString();
        this.backlogStatus = in.readString();
        this.appendDescribeFlag = in.readByte() != 0;
        this.appendReportFlag = in.readByte() != 0;
        this.describeComment = in.readString();
        this.createTime = in.readString();
    }

    public static final Creator<BackLogs> CREATOR = new Creator<BackLogs>() {
        @Override
        public BackLogs createFromParcel(Parcel source) {
            return new BackLogs(source);
        }

        @Override
        public BackLogs[] newArray(int size) {
            return new BackLogs[size];
        }
    };
}
