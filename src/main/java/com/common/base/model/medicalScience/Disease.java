/*
 * Holds one disease record as a mutable bean that can be passed between Android components as a
 * Parcel, be Java-serialized, and appear in search lists, where getSearchName returns the name.
 * The Parcel constructor and writeToParcel form a pair that must read and write the same fields in
 * the same order. position, isSelected, isCustomerDisease, expertTeamName and
 * medBrainEvaluteMessage are not in that pair, so they come back at their defaults after a round
 * trip. equals and hashCode agree on nine content fields and ignore highlight text and UI state,
 * and stringList2DiseaseList builds name-only instances from plain strings.
 */
package com.common.base.model.medicalScience;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.base.model.cases.ISearchList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Disease implements Parcelable, Serializable, ISearchList {

    /**
     * Platform factory for rebuilding instances: createFromParcel hands off to the Parcel
     * constructor, and newArray only allocates an array of the requested size filled with nulls.
     */
    public static final Creator<Disease> CREATOR = new Creator<Disease>() {
        @Override
        public Disease createFromParcel(Parcel in) {
            return new Disease(in);
        }

        @Override
        public Disease[] newArray(int size) {
            return new Disease[size];
        }
    };
    /**
     * Starts at 0 and is not parceled, so a value set here is lost after a Parcel round trip; it
     * is also left out of equals and hashCode.
     */
    public int position = 0;
    /**
     * UI selection state, reachable both as this public field and through isSelected/setSelected;
     * it is neither parceled nor part of equality.
     */
    public boolean isSelected;
    public boolean isCustomerDisease;
    /**
     * The only boolean that is parceled, stored as one byte; equals and hashCode still ignore it.
     */
    public boolean isCreate;
    public String expertTeamName;
    public String medBrainEvaluteMessage;
    public String searchHit;
    public String diseaseDefinition;
    /**
     * The three HighLight fields are parceled but left out of equals and hashCode, so two diseases
     * that differ only in highlighted text compare equal.
     */
    public String diseaseDefinitionHighLight;
    public List<String> medicalBranchNames;
    public List<String> medicalSubjectNames;
    public List<String> medicalSubjectNamesHighLight;
    public String code;
    /**
     * Read and written by getDiseaseName/setDiseaseName and also returned by getSearchName.
     */
    public String name;
    public String diseaseNameHighLight;
    public String branchName;
    public String branchCode;
    public String department;

    public Disease() {
    }

    public Disease(String name) {

        this.name = name;
    }

    public Disease(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a read here without the matching write shifts every later value into the wrong field. A list
     * written as null comes back as null from createStringArrayList.
     */
    protected Disease(Parcel in) {
        searchHit = in.readString();
        diseaseDefinition = in.readString();
        diseaseDefinitionHighLight = in.readString();
        medicalBranchNames = in.createStringArrayList();
        medicalSubjectNames = in.createStringArrayList();
        medicalSubjectNamesHighLight = in.createStringArrayList();
        code = in.readString();
        name = in.readString();
        diseaseNameHighLight = in.readString();
        branchName = in.readString();
        branchCode = in.readString();
        department = in.readString();
        // Any non-zero byte counts as true, which matches the 1/0 written by writeToParcel.
        this.isCreate = in.readByte() != 0;

    }

    public static Creator<Disease> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns a new list with one Disease per input string, in input order, each holding only the
     * name. A null input gives an empty list, not null. For example, ["A", "B"] yields two
     * instances named A and B with every other field at its default, and a null element yields a
     * Disease whose name is null.
     */
    public static List<Disease> stringList2DiseaseList(List<String> stringList) {
        List<Disease> list = new ArrayList<>();
        if (stringList == null) {
            return list;
        }
        for (String s : stringList) {
            Disease disease = new Disease();
            disease.setDiseaseName(s);
            list.add(disease);
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Disease, even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Disease disease = (Disease) o;

        // Each field check is null-safe: two nulls match, while a null against a value does not.
        if (code != null ? !code.equals(disease.code) : disease.code != null) {
            return false;
        }
        if (searchHit != null ? !searchHit.equals(disease.searchHit) : disease.searchHit != null) {
            return false;
        }
        if (diseaseDefinition != null ? !diseaseDefinition.equals(disease.diseaseDefinition) : disease.diseaseDefinition != null) {
            return false;
        }
        // Lists are compared element by element in order, so the same names in a different order
        // make two diseases unequal.
        if (medicalBranchNames != null ? !medicalBranchNames.equals(disease.medicalBranchNames) : disease.medicalBranchNames != null) {
            return false;
        }
        if (medicalSubjectNames != null ? !medicalSubjectNames.equals(disease.medicalSubjectNames) : disease.medicalSubjectNames != null) {
            return false;
        }
        if (name != null ? !name.equals(disease.name) : disease.name != null) {
            return false;
        }
        if (branchName != null ? !branchName.equals(disease.branchName) : disease.branchName != null) {
            return false;
        }
        if (branchCode != null ? !branchCode.equals(disease.branchCode) : disease.branchCode != null) {
            return false;
        }
        return department != null ? department.equals(disease.department) : disease.department == null;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDiseaseDefinition() {
        return diseaseDefinition;
    }

    public void setDiseaseDefinition(String diseaseDefinition) {
        this.diseaseDefinition = diseaseDefinition;
    }

    public String getDiseaseName() {
        return name;
    }

    public void setDiseaseName(String name) {
        this.name = name;
    }

    public List<String> getMedicalBranchNames() {
        return medicalBranchNames;
    }

    public void setMedicalBranchNames(List<String> medicalBranchNames) {
        this.medicalBranchNames = medicalBranchNames;
    }

    public List<String> getMedicalSubjectNames() {
        return medicalSubjectNames;
    }

    public void setMedicalSubjectNames(List<String> medicalSubjectNames) {
        this.medicalSubjectNames = medicalSubjectNames;
    }

    public String getSearchHit() {
        return searchHit;
    }

    public void setSearchHit(String searchHit) {
        this.searchHit = searchHit;
    }

    @Override
    public String getSearchName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int hashCode() {
        // Combines the same nine fields used by equals, in a fixed order, with multiplier 31 and 0
        // for null, so equal objects get equal hashes. With only name set to hash h, the three
        // later steps give 31*31*31*h = 29791*h, wrapping on int overflow. All these fields are
        // public and mutable, so changing one after the object is stored in a hash-based
        // collection changes its hash.
        int result = searchHit != null ? searchHit.hashCode() : 0;
        result = 31 * result + (diseaseDefinition != null ? diseaseDefinition.hashCode() : 0);
        result = 31 * result + (medicalBranchNames != null ? medicalBranchNames.hashCode() : 0);
        result = 31 * result + (medicalSubjectNames != null ? medicalSubjectNames.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (branchName != null ? branchName.hashCode() : 0);
        result = 31 * result + (branchCode != null ? branchCode.hashCode() : 0);
        result = 31 * result + (department != null ? department.hashCode() : 0);
        return result;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is what the Parcel constructor reads back, so any change here must be
        // made there too.
        dest.writeString(searchHit);
        dest.writeString(diseaseDefinition);
        dest.writeString(diseaseDefinitionHighLight);
        dest.writeStringList(medicalBranchNames);
        dest.writeStringList(medicalSubjectNames);
        dest.writeStringList(medicalSubjectNamesHighLight);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(diseaseNameHighLight);
        dest.writeString(branchName);
        dest.writeString(branchCode);
        dest.writeString(department);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isCreate ? (byte) 1 : (byte) 0);
    }
}
