/*
 * Holds one assessment: who assessed whom, when, a rank, the text and whether the answer was
 * accepted. It passes through Android Parcels. writeToParcel and the protected constructor use the
 * same field order, and CREATOR builds instances through that constructor.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessmentBody implements Parcelable{

    public String assessTo;
    public String assessBy;
    public String assessTime;
    public int distributionId;
    public boolean acceptAnswer;
    public int rank;
    public String assessment;

    public AssessmentBody() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.assessTo);
        dest.writeString(this.assessBy);
        dest.writeString(this.assessTime);
        dest.writeInt(this.distributionId);
        // acceptAnswer is written as byte 1 or 0, and the constructor turns any non-zero byte back
        // into true, so this write must stay between distributionId and rank in both methods.
        dest.writeByte(this.acceptAnswer ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
        dest.writeString(this.assessment);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    protected AssessmentBody(Parcel in) {
        this.assessTo = in.readString();
        this.assessBy = in.readString();
        this.assessTime = in.readString();
        this.distributionId = in.readInt();
        this.acceptAnswer = in.readByte() != 0;
        this.rank = in.readInt();
        this.assessment = in.readString();
    }

    public static final Creator<AssessmentBody> CREATOR = new Creator<AssessmentBody>() {
        @Override
        public AssessmentBody createFromParcel(Parcel source) {
            return new AssessmentBody(source);
        }

        @Override
        public AssessmentBody[] newArray(int size) {
            return new AssessmentBody[size];
        }
    };
}
