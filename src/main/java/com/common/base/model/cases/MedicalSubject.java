/*
 * Describes one consultation source or subject with a code, display name, icon address and two
 * clinical flags, and supports Java serialization. As an IListModel it returns its name through
 * getItemName.
 */
package com.common.base.model.cases;

import java.io.Serializable;

/**
 * @desc 每个问诊来源/科目的实体
 */

public class MedicalSubject implements Serializable, IListModel {

    /**
     * code : INTERNAL_MEDICINE
     * name : 内科
     * containClinical : true
     * isContainClinical : true
     */

    private String code;
    private String name;
    /**
     * containClinical and isContainClinical are separate fields. isContainClinical() reads
     * containClinical, while isIsContainClinical() reads isContainClinical, so the two can differ.
     */
    private boolean containClinical;
    private String iconUrl;
    private boolean isContainClinical;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isContainClinical() {
        return containClinical;
    }

    public void setContainClinical(boolean containClinical) {
        this.containClinical = containClinical;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isIsContainClinical() {
        return isContainClinical;
    }

    public void setIsContainClinical(boolean isContainClinical) {
        this.isContainClinical = isContainClinical;
    }

    @Override
    public String getItemName() {
        return name;
    }
}
