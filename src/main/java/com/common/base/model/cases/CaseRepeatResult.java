/*
 * Holds one page of repeat-visit case records together with a total count, and passes them between
 * Android components as a Parcel. writeToParcel and the Parcel constructor keep the same order,
 * count first and then the list. The list is read back through RepetitionCase.CREATOR.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 * @desc 复诊病历列表API返回结果
 */

public class CaseRepeatResult implements Parcelable {

    /**
     * The getter and setter expose this field under the name caseDTOs. It may be null, and a null
     * list comes back null after the parcel round trip, because writeTypedList and
     * createTypedArrayList preserve null.
     */
    private List<RepetitionCase> caseRepeatDTOs;
    private long repeatCount;


    public List<RepetitionCase> getCaseDTOs() {
        return caseRepeatDTOs;
    }

    public long getRepeatCount() {
        return repeatCount;
    }

    public void setCaseDTOs(List<RepetitionCase> caseRepeatDTOs) {
        this.caseRepeatDTOs = caseRepeatDTOs;
    }

    public void setRepeatCount(long val) {
        repeatCount = val;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.repeatCount);
        dest.writeTypedList(this.caseRepeatDTOs);
    }

    public CaseRepeatResult() {
    }

    /**
     * Reads in the exact order writeToParcel wrote. Swapping the two reads would take list bytes
     * as the count.
     */
    protected CaseRepeatResult(Parcel in) {
        this.repeatCount = in.readLong();
        this.caseRepeatDTOs = in.createTypedArrayList(RepetitionCase.CREATOR);
    }

    public static final Parcelable.Creator<CaseRepeatResult> CREATOR = new Parcelable.Creator<CaseRepeatResult>() {
        @Override
        public CaseRepeatResult createFromParcel(Parcel source) {
            return new CaseRepeatResult(source);
        }

        @Override
        public CaseRepeatResult[] newArray(int size) {
            return new CaseRepeatResult[size];
        }
    };
}
