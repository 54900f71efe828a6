/*
 * Describes one kind of infectious disease, with its name and lists of branch and subject names.
 * It can be searched by name through ISearchList. It passes through Android Parcels in the field
 * order shared by writeToParcel and the protected constructor.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：传染病种类
 */
public class CaseInfectSickDisease implements Parcelable, ISearchList {

    public int id;

    public String diseaseName;
    public List<String> medicalBranchNames;
    public List<String> medicalSubjectNames;

    public CaseInfectSickDisease() {
    }

    /**
     * Sets only the name; id stays 0 and both lists stay null.
     */
    public CaseInfectSickDisease(String name) {
        this.diseaseName = name;
    }

    /**
     * Search matching uses the disease name only; a bean built with the no-argument constructor
     * returns null here.
     */
    @Override
    public String getSearchName() {
        return diseaseName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.diseaseName);
        dest.writeStringList(this.medicalBranchNames);
        dest.writeStringList(this.medicalSubjectNames);
    }

    protected CaseInfectSickDisease(Parcel in) {
        this.id = in.readInt();
        this.diseaseName = in.readString();
        this.medicalBranchNames = in.createStringArrayList();
        this.medicalSubjectNames = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CaseInfectSickDisease> CREATOR = new Parcelable.Creator<CaseInfectSickDisease>() {
        @Override
        public CaseInfectSickDisease createFromParcel(Parcel source) {
            return new CaseInfectSickDisease(source);
        }

        @Override
        public CaseInfectSickDisease[] newArray(int size) {
            return new CaseInfectSickDisease[size];
        }
    };
}
