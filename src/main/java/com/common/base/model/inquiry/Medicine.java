/*
 * Holds one prescription: usage instructions, a comment, a list of drug details, a list of
 * treatment details and a stage. Each constructor fills a different subset of these fields and
 * leaves the rest null. The class is both Serializable and Parcelable, but the parcel form carries
 * drugInstruction alone.
 */
package com.common.base.model.inquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.base.model.cases.StageBean;
import com.common.base.model.followUp.DrugDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 开方 一个处方对应开方处理意见，和中西药的列表
 */
public class Medicine implements Parcelable, Serializable {
    public String drugInstruction;
    private String prescriptionComment;
    public List<DrugDetail> drugDetails;
    public List<TreatmentDetailBean> treatmentDetail;
    public StageBean stage;

    public Medicine(String drugInstruction, List<DrugDetail> drugDetails) {
        this.drugInstruction = drugInstruction;
        this.drugDetails = drugDetails;
    }

    /**
     * Stage-only form, in which the instructions and both lists stay null.
     */
    public Medicine(StageBean stage) {
        this.stage = stage;
    }

    public Medicine(List<DrugDetail> drugDetails, List<TreatmentDetailBean> treatmentDetail) {
        this.drugDetails = drugDetails;
        this.treatmentDetail = treatmentDetail;
    }


    public List<DrugDetail> getDrugDetails() {
        return drugDetails;
    }

    public String getDrugInstruction() {
        return drugInstruction;
    }

    public String getPrescriptionComment() {
        return prescriptionComment;
    }

    public void setDrugInstruction(String drugInstruction) {
        this.drugInstruction = drugInstruction;
    }

    public void setPrescriptionComment(String prescriptionComment) {
        this.prescriptionComment = prescriptionComment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only drugInstruction, and the Parcel constructor reads exactly that one string back.
     * The two must change together if more fields are parceled.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(drugInstruction);
    }


    /**
     * Called by CREATOR. Every field other than drugInstruction stays null.
     */
    protected Medicine(Parcel in) {
        drugInstruction = in.readString();
    }

    public static final Creator<Medicine> CREATOR = new Creator<Medicine>() {
        @Override
        public Medicine createFromParcel(Parcel in) {
            return new Medicine(in);
        }

        @Override
        public Medicine[] newArray(int size) {
            return new Medicine[size];
        }
    };
}
