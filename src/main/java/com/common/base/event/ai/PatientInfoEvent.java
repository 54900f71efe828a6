/*
 * Carries a patient's identity and demographic fields as public mutable values, with no behavior
 * of its own.
 */
package com.common.base.event.ai;

public class PatientInfoEvent {
    public String userCode;
    public String name;
    /**
     * 脱敏后的名字
     */
    public String desensitizationName;

    public int age;

    public String ageUnit;

    public int gender;

    public String birthday;
    public String userNameFirstLetter;
}
