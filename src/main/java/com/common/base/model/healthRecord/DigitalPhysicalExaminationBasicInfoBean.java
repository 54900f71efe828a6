/*
 * Holds a person's basic examination details as public strings, with height and weight also kept
 * as text, plus an isDone flag; it uses Java serialization only.
 */
package com.common.base.model.healthRecord;

import java.io.Serializable;

/**
 * @描述: 体检基础信息
 */

public class DigitalPhysicalExaminationBasicInfoBean implements Serializable {
    public String userCode;
    public String accountCode;
    public String realAttestation;
    public String personName;
    public String bloodType;
    public String birthday;
    public String gender;
    public String maritalStatus;
    public String currentAddress;
    public String height;
    public String weight;
    public boolean isDone;

}
