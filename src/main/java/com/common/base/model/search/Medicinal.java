/*
 * Models one medicine entry returned by a search. The entry can be saved through Java
 * serialization, passed between Android components as a Parcelable, and shown in a search list
 * through ISearchList. Identity rests on code alone: equals compares only that field, and getId
 * and setId read and write the same field. The display name comes from name, with a fallback to
 * genericName, and getSearchName hands that same value to the list. Parceling copies nine string
 * fields in a fixed order; recommend and score are not written, so a copy rebuilt from a parcel
 * has recommend false and score null.
 */
package com.common.base.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.base.model.cases.ISearchList;
import com.common.base.util.TextFormatUtils;

import java.io.Serializable;

public class Medicinal implements Serializable, Parcelable, ISearchList {
    private String functionHighLight;
    private String searchHit;
    private String code;
    private String categoryHighLight;
    private String natureAndFlavourHighLight;
    private String name;
    private String nameHighLight;
    private String medicineType;
    private String genericName;//通用名称
    private boolean recommend;
    private String score;

    /**
     * Builds an entry from code and name only; every other field stays null and recommend stays
     * false.
     */
    public Medicinal(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Builds an entry without a code, so it equals only other entries whose code is also null.
     */
    public Medicinal(String searchHit, String medicineType, String name) {
        this.searchHit = searchHit;
        this.medicineType = medicineType;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Medicinal))
            return false;
        Medicinal other = (Medicinal) obj;
        // Two entries with code "A1" are equal even if their names differ, and two entries with a
        // null code are also equal.
        return code == null ? other.code == null : code.equals(other.code);
    }

    public String getCategoryHighLight() {
        return categoryHighLight;
    }

    public void setCategoryHighLight(String categoryHighLight) {
        this.categoryHighLight = categoryHighLight;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFunctionHighLight() {
        return functionHighLight;
    }

    public void setFunctionHighLight(String functionHighLight) {
        this.functionHighLight = functionHighLight;
    }

    public String getGenericName() {
        return genericName;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
        // Also overwrites name, so a setName called before setGenericName is lost, while one
        // called after wins.
        this.name = genericName;
    }

    public String getId() {
        return code;
    }

    public void setId(String id) {
        this.code = id;
    }

    public String getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(String medicineType) {
        this.medicineType = medicineType;
    }

    /**
     * Falls back in order: name if TextFormatUtils.isEmptyOrNull finds text in it, then
     * genericName, else name as it is; for example, an empty name with genericName "X" gives "X".
     */
    public String getName() {
        if (!TextFormatUtils.isEmptyOrNull(name))
            return name;
        else if (!TextFormatUtils.isEmptyOrNull(genericName))
            return genericName;
        else
            return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameHighLight() {
        return nameHighLight;
    }

    public void setNameHighLight(String nameHighLight) {
        this.nameHighLight = nameHighLight;
    }

    public String getNatureAndFlavourHighLight() {
        return natureAndFlavourHighLight;
    }

    public void setNatureAndFlavourHighLight(String natureAndFlavourHighLight) {
        this.natureAndFlavourHighLight = natureAndFlavourHighLight;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSearchHit() {
        return searchHit;
    }

    public void setSearchHit(String searchHit) {
        this.searchHit = searchHit;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    @Override
    public String getSearchName() {
        return getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, since values are
        // read back by position.
        dest.writeString(this.functionHighLight);
        dest.writeString(this.searchHit);
        dest.writeString(this.code);
        dest.writeString(this.categoryHighLight);
        dest.writeString(this.natureAndFlavourHighLight);
        dest.writeString(this.name);
        dest.writeString(this.nameHighLight);
        dest.writeString(this.medicineType);
        dest.writeString(this.genericName);
    }

    protected Medicinal(Parcel in) {
        this.functionHighLight = in.readString();
        this.searchHit = in.readString();
        this.code = in.readString();
        this.categoryHighLight = in.readString();
        this.natureAndFlavourHighLight = in.readString();
        this.name = in.readString();
        this.nameHighLight = in.readString();
        this.medicineType = in.readString();
        this.genericName = in.readString();
    }

    public static final Parcelable.Creator<Medicinal> CREATOR = new Parcelable.Creator<Medicinal>() {
        @Override
        public Medicinal createFromParcel(Parcel source) {
            return new Medicinal(source);
        }

        @Override
        public Medicinal[] newArray(int size) {
            return new Medicinal[size];
        }
    };
}
