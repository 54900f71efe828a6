/*
 * Event holding a service type and a consultation status flag, both readable and replaceable
 * through accessors.
 */
package com.common.base.event;

public class HealthInquiryEvent {


    /**
     * Arguments arrive as service type, then flag, and are stored in serverType and
     * healthConsultationStatus.
     */
    public HealthInquiryEvent(int serviceType,boolean b){
        this.healthConsultationStatus=b;
        this.serverType = serviceType;
    }
    private boolean healthConsultationStatus;
    private int serverType;

    public int getServerType() {
        return serverType;
    }
    public void setServerType(int serverType) {
        this.serverType = serverType;
    }
    public boolean isHealthConsultationStatus() {
        return healthConsultationStatus;
    }
    public void setHealthConsultationStatus(boolean flag) {
        this.healthConsultationStatus = flag;
    }
}
