package com.common.base.model.cases;

/**
 * API bean (CommonApi / ApiService): the current residence, as region, street and committee codes.
 */
public class LiveAddress {
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public String streetCode;
    public String streetName;
    public String committeeCode;
    public String committeeName;
    public String detailAddress;
}
