/*
 * Parcelable result entry carrying a disease name, a contributor id and name, a spec id, two lists
 * of symptom and inspection-element names to append, and a disease typing. writeToParcel, the
 * Parcel constructor and readFromParcel all use one field order. That order is not the declaration
 * order, because specId comes last.
 */
package com.common.base.model.medbrain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedBrainResults implements Parcelable {
    public String diseaseName;
    public String contributorId;
    public String contributorName;
    public String specId;
    public List<String> waitAppendSymptoms;
    public List<String> waitAppendInspectionElementNames;
    public String diseaseTyping;

    protected MedBrainResults(Parcel in) {
        diseaseName = in.readString();
        contributorId = in.readString();
        contributorName = in.readString();
        waitAppendSymptoms = in.createStringArrayList();
        waitAppendInspectionElementNames = in.createStringArrayList();
        diseaseTyping = in.readString();
        // Read last because writeToParcel writes it last. Moving it next to the contributor fields
        // in only one method would shift every following value.
        specId = in.readString();
    }

    public MedBrainResults() {
    }

    /**
     * Refills an existing instance from the same stream layout as the constructor.
     */
    public void readFromParcel(Parcel in) {
        diseaseName = in.readString();
        contributorId = in.readString();
        contributorName = in.readString();
        waitAppendSymptoms = in.createStringArrayList();
        waitAppendInspectionElementNames = in.createStringArrayList();
        diseaseTyping = in.readString();
        specId = in.readString();
    }

    public static final Creator<MedBrainResults> CREATOR = new Creator<MedBrainResults>() {
        @Override
        public MedBrainResults createFromParcel(Parcel in) {
            return new MedBrainResults(in);
        }

        @Override
        public MedBrainResults[] newArray(int size) {
            return new MedBrainResults[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diseaseName);
        dest.writeString(contributorId);
        dest.writeString(contributorName);
        dest.writeStringList(waitAppendSymptoms);
        dest.writeStringList(waitAppendInspectionElementNames);
        dest.writeString(diseaseTyping);
        dest.writeString(specId);
    }
}
