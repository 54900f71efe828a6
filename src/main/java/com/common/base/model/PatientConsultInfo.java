package com.common.base.model;

/**
 * A treaty (agreement) text as the API gives it, with whether the user has signed it.
 */
public class PatientConsultInfo {
    private String contentCode;
    private String treatyCode;
    private String content;
    private boolean sign;

    public String getContentCode() {
        return contentCode;
    }

    public String getTreatyCode() {
        return treatyCode;
    }

    public String getContent() {
        return content;
    }

    public boolean isSign() {
        return sign;
    }
}
