/*
 * Carries material appended to a case, tied to a backlog id: a description, report and treatment
 * string lists, and a description for each list. It moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same seven fields in the same
 * order, and CREATOR calls that constructor to rebuild instances.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppendBody implements Parcelable{

    public long backlogId;
    public String appendDescription;
    public List<String> appendReport;
    public String caseId;
    public List<String> appendTreatment;

    public String appendReportDescription;
    public String appendTreatmentDescription;

    public AppendBody() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.backlogId);
        dest.writeString(this.appendDescription);
        dest.writeStringList(this.appendReport);
        dest.writeString(this.caseId);
        dest.writeStringList(this.appendTreatment);
        dest.writeString(this.appendReportDescription);
        dest.writeString(this.appendTreatmentDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    protected AppendBody(Parcel in) {
        this.backlogId = in.readLong();
        this.appendDescription = in.readString();
        this.appendReport = in.createStringArrayList();
        this.caseId = in.readString();
        this.appendTreatment = in.createStringArrayList();
        this.appendReportDescription = in.readString();
        this.appendTreatmentDescription = in.readString();
    }

    public static final Creator<AppendBody> CREATOR = new Creator<AppendBody>() {
        @Override
        public AppendBody createFromParcel(Parcel source) {
            return new AppendBody(source);
        }

        @Override
        public AppendBody[] newArray(int size) {
            return new AppendBody[size];
        }
    };
}
