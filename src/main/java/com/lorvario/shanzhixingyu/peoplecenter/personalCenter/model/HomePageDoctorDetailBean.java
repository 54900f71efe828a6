/*
 * Holds a doctor's profile: identity codes, workplace and titles, photo, gender, level,
 * introduction texts and an optional video introduction.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.model;

public class HomePageDoctorDetailBean {


    public String accountCode;

    public String hospitalName;

    public String workUnit;

    public String positional;

    public String otherPositional;

    public String profilePhoto;

    public String department;

    public Integer gender;

    public String name;

    public String userCode;

    public Boolean isPopularScienceContribution;

    public Integer level;

    public String introduce;

    public String influence;

    public String domain;

    public String disease;

    public String medicalSubject;

    public String videoIntroduceUrl;

    public String videoIntroduceCover;

    public String videoIntroduce;
    /**
     * Roles and tags are typed Object, so readers must check the runtime type before using them.
     */
    public Object roles;
    public Object tags;

}
