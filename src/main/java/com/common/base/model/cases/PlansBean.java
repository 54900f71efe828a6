/*
 * Describes one treatment plan item, drug or non-drug, with name, dosage, unit and detail texts,
 * plus an optional list of traditional Chinese medicine herbs as TcmPlansBean. The no-argument
 * constructor presets a drug plan. The Parcel constructor skips those presets and restores only
 * eleven fields, in the order writeToParcel writes them. The class is also Serializable, and so is
 * TcmPlansBean, so Java serialization can include the herb items.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PlansBean implements Parcelable, Serializable {

    /**
     * Parceled, but written after nonMedicinalDetail rather than in declaration order.
     */
    public String tempSolution;

    public boolean isDrug;
    public String name;
    public String nonMedicinalName;
    public String drugId;
    public String type;
    public String quantity;
    public String quantityUnit;
    public String traditionalQuantityUnit;
    public String detail;

    public String traditionalMedicinalDetail;
    public String nonMedicinalDetail;

    /**
     * This field is left out of the parcel, along with traditionalQuantityUnit, the intervene
     * fields, nonMedicinalType and tcmPlans. A copy built from a Parcel has them all null and does
     * not get the COMPOSE_DRUG default.
     */
    public String planType;

    public String interveneType;
    public String interveneName;
    public String interveneDetail;
    public String nonMedicinalType;
    private List<TcmPlansBean> tcmPlans;


    public List<TcmPlansBean> getTcmPlans() {
        return tcmPlans;
    }


    public void setTcmPlans(List<TcmPlansBean> tcmPlans) {
        this.tcmPlans = tcmPlans;
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to Object.equals, so two plans are equal only when they are the same instance.
        // hashCode is not overridden and stays consistent with that.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // The intervene fields and nonMedicinalType don't appear in this text.
        return "PlansBean{" +
                "tempSolution='" + tempSolution + '\'' +
                ", isDrug=" + isDrug +
                ", name='" + name + '\'' +
                ", nonMedicinalName='" + nonMedicinalName + '\'' +
                ", drugId=" + drugId +
                ", type='" + type + '\'' +
                ", quantity='" + quantity + '\'' +
                ", quantityUnit='" + quantityUnit + '\'' +
                ", traditionalQuantityUnit='" + traditionalQuantityUnit + '\'' +
                ", detail='" + detail + '\'' +
                ", traditionalMedicinalDetail='" + traditionalMedicinalDetail + '\'' +
                ", nonMedicinalDetail='" + nonMedicinalDetail + '\'' +
                ", planType='" + planType + '\'' +
                ", tcmPlans=" + tcmPlans +
                '}';
    }

    public PlansBean() {
        // These defaults make a fresh plan an oral drug dosed in mg, with plan type COMPOSE_DRUG.
        isDrug = true;
        quantityUnit = "mg";
        type = "ORAL";
        planType = "COMPOSE_DRUG";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. The boolean travels as one byte, 1
        // for true.
        dest.writeByte(this.isDrug ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.nonMedicinalName);
        dest.writeString(this.drugId);
        dest.writeString(this.type);
        dest.writeString(this.quantity);
        dest.writeString(this.quantityUnit);
        dest.writeString(this.detail);
        dest.writeString(this.nonMedicinalDetail);
        dest.writeString(this.tempSolution);
        dest.writeString(this.traditionalMedicinalDetail);
    }

    /**
     * Does not run the no-argument constructor, so planType stays null here. quantityUnit and type
     * take whatever was parceled, including null.
     */
    protected PlansBean(Parcel in) {
        this.isDrug = in.readByte() != 0;
        this.name = in.readString();
        this.nonMedicinalName = in.readString();
        this.drugId = in.readString();
        this.type = in.readString();
        this.quantity = in.readString();
        this.quantityUnit = in.readString();
        this.detail = in.readString();
        this.nonMedicinalDetail = in.readString();
        this.tempSolution = in.readString();
        this.traditionalMedicinalDetail = in.readString();
    }

    public static final Parcelable.Creator<PlansBean> CREATOR = new Parcelable.Creator<PlansBean>() {
        @Override
        public PlansBean createFromParcel(Parcel source) {
            return new PlansBean(source);
        }

        @Override
        public PlansBean[] newArray(int size) {
            return new PlansBean[size];
        }
    };

    /**
     * One herb in a traditional prescription: drug id, name, quantity, unit and positionName, all
     * kept as strings. The sample shows quantity 12 with unit g.
     */
    public static class TcmPlansBean implements Parcelable, Serializable {

        public TcmPlansBean() {
        }

        /**
         * tcmDrugId : 86647
         * tcmName : 附子
         * tcmQuantity : 12
         * tcmQuantityUnit : g
         */
        private String tcmDrugId;
        private String tcmName;
        private String tcmQuantity;
        private String tcmQuantityUnit;
        private String positionName;

        /**
         * Public, unlike the outer class's Parcel constructor. It reads the five strings in the
         * order writeToParcel writes them.
         */
        public TcmPlansBean(Parcel in) {
            tcmDrugId = in.readString();
            tcmName = in.readString();
            tcmQuantity = in.readString();
            tcmQuantityUnit = in.readString();
            positionName = in.readString();
        }

        public String getPositionName() {
            return positionName;
        }

        public String getTcmDrugId() {
            return tcmDrugId;
        }

        public String getTcmName() {
            return tcmName;
        }

        public String getTcmQuantity() {
            return tcmQuantity;
        }

        public String getTcmQuantityUnit() {
            return tcmQuantityUnit;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setTcmDrugId(String tcmDrugId) {
            this.tcmDrugId = tcmDrugId;
        }

        public void setTcmName(String tcmName) {
            this.tcmName = tcmName;
        }

        public void setTcmQuantity(String tcmQuantity) {
            this.tcmQuantity = tcmQuantity;
        }

        public void setTcmQuantityUnit(String tcmQuantityUnit) {
            this.tcmQuantityUnit = tcmQuantityUnit;
        }


        @Override
        public String toString() {
            return "TcmPlansBean{" +
                    "tcmDrugId=" + tcmDrugId +
                    ", tcmName='" + tcmName + '\'' +
                    ", tcmQuantity='" + tcmQuantity + '\'' +
                    ", tcmQuantityUnit='" + tcmQuantityUnit + '\'' +
                    ", positionName='" + positionName + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order in step with the Parcel constructor above.
            dest.writeString(this.tcmDrugId);
            dest.writeString(this.tcmName);
            dest.writeString(this.tcmQuantity);
            dest.writeString(this.tcmQuantityUnit);
            dest.writeString(this.positionName);
        }

        public static final Parcelable.Creator<TcmPlansBean> CREATOR = new Parcelable.Creator<TcmPlansBean>() {
            @Override
            public TcmPlansBean createFromParcel(Parcel in) {
                return new TcmPlansBean(in);
            }

            @Override
            public TcmPlansBean[] newArray(int size) {
                return new TcmPlansBean[size];
            }
        };
    }
}
