/*
 * Serializable settings record for a treatment service, reached through getters and setters with
 * no logic between them.
 */
package com.common.base.model.peopleCenter;

import java.io.Serializable;
import java.util.List;

public class TreatmentConfigBean implements Serializable {

    /**
     * A boxed Double, so getAmount can return null, and unboxing it to a double when null throws
     * NullPointerException.
     */
    private Double amount;

    private boolean scheduleStatus;

    private boolean status;

    /**
     * Kept by reference: the setter stores the caller's list, so later changes to that list show
     * through getSkilledDisease.
     */
    private List<String> skilledDisease;

    private String priceSuggest;

    /**
     * A plain int that reads as 0 when never set.
     */
    private int type;

    public static final String PAID_HEALTH_INQUIRY = "PAID_HEALTH_INQUIRY";

    public static final String PAUSE_SERVICE = "PAUSE_SERVICE";

    public static final String WORKING = "WORKING";


    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public boolean isScheduleStatus() {
        return scheduleStatus;
    }

    public void setScheduleStatus(boolean scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<String> getSkilledDisease() {
        return skilledDisease;
    }

    public void setSkilledDisease(List<String> skilledDisease) {
        this.skilledDisease = skilledDisease;
    }

    public String getPriceSuggest() {
        return priceSuggest;
    }

    public void setPriceSuggest(String priceSuggest) {
        this.priceSuggest = priceSuggest;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
