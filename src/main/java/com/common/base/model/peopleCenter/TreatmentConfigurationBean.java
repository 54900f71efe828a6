/*
 * Serializable record of per-service treatment settings whose public fields can be used directly
 * or through the accessors; no accessor derives or checks a value.
 */
package com.common.base.model.peopleCenter;

import java.io.Serializable;

public class TreatmentConfigurationBean implements Serializable {

    public String disease;
    public boolean smoStatus;
    /**
     * Prices are primitive doubles, so an unset price reads as 0.0 rather than null.
     */
    public double smoPrice;
    /**
     * A boolean flag read through isBusinessCode, paired with the numeric businessPrice.
     */
    public boolean businessCode;
    public double businessPrice;
    /**
     * An int, unlike the boolean status flags, and 0 when never set.
     */
    public int healthConsultationStatus;
    /**
     * The three have-flags have no accessors and can only be reached as public fields.
     */
    public boolean haveBusinessStatus;
    public boolean haveHealthConsultationStatus;
    public boolean haveSmoStatus;

    public double getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(double businessPrice) {
        this.businessPrice = businessPrice;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public int getHealthConsultationStatus() {
        return healthConsultationStatus;
    }

    public void setHealthConsultationStatus(int healthConsultationStatus) {
        this.healthConsultationStatus = healthConsultationStatus;
    }

    public double getSmoPrice() {
        return smoPrice;
    }

    public void setSmoPrice(double smoPrice) {
        this.smoPrice = smoPrice;
    }

    public boolean isBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(boolean businessCode) {
        this.businessCode = businessCode;
    }

    public boolean isSmoStatus() {
        return smoStatus;
    }

    public void setSmoStatus(boolean smoStatus) {
        this.smoStatus = smoStatus;
    }
}
