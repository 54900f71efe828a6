/*
 * Wraps one DoctorInfo of public string fields and an int level; doctorInfoResVo stays null until
 * assigned, so readers must check it.
 */
package com.common.base.model;

public class UserInfoByRolesModel {
    public DoctorInfo doctorInfoResVo;

    public static class DoctorInfo {
        public String positional;
        public String medicalSubject;
        public int level;
        public String domain;
        public String tags;
        public String disease;
        public String hospitalName;
        public String hospital;//医院
        public String department;//科室
    }
}
