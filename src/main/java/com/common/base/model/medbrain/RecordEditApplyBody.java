/*
 * Parcelable request body with three strings: a doctor account code, a jump link and a resident
 * account code. writeToParcel, the Parcel constructor and readFromParcel all handle them in the
 * order doctor, link, resident.
 */
package com.common.base.model.medbrain;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordEditApplyBody implements Parcelable {
    public String doctorAccountCode;
    public String jumpLink;
    public String residentAccountCode;

    protected RecordEditApplyBody(Parcel in) {
        doctorAccountCode = in.readString();
        jumpLink = in.readString();
        residentAccountCode = in.readString();
    }

    public RecordEditApplyBody() {
    }

    /**
     * Overwrites this instance's three fields from the parcel. The parcel must be positioned at
     * the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        doctorAccountCode = in.readString();
        jumpLink = in.readString();
        residentAccountCode = in.readString();
    }

    public static final Creator<RecordEditApplyBody> CREATOR = new Creator<RecordEditApplyBody>() {
        @Override
        public RecordEditApplyBody createFromParcel(Parcel in) {
            return new RecordEditApplyBody(in);
        }

        @Override
        public RecordEditApplyBody[] newArray(int size) {
            return new RecordEditApplyBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(doctorAccountCode);
        dest.writeString(jumpLink);
        dest.writeString(residentAccountCode);
    }
}
