package com.common.base.model.peopleCenter;

/**
 * API bean (CommonApi / ApiService): the address codes of a located position.
 */
public class AddressByCoordinate {
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public String streetCode;
    public String streetName;
    public String committeeCode;
    public String detailAddress;
}
