/*
 * Serializable record of an organisation code, a department name and a logo URL.
 */
package com.common.base.model;

import java.io.Serializable;

public class Branches implements Serializable {

    /**
     * 组织code
     */
    public String code;

    /**
     * 所属科室
     */
    public String departmentName;

    /**
     * 组织logo
     */
    public String iconUrl;

}
