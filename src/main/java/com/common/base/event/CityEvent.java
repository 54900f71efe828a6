/*
 * Carries province, city and district names together with their integer codes; toString prints all
 * six fields.
 */
package com.common.base.event;

public class CityEvent{

    public String princeCityName;//省
    public String cityName;//市
    public String districtName;//区
    /**
     * Codes default to 0 until assigned.
     */
    public int princeCityCode;
    public int  cityCode;
    public int districtCode;

    @Override
    public String toString() {
        return "CityEvent{" +
                "princeCityName='" + princeCityName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", princeCityCode=" + princeCityCode +
                ", cityCode=" + cityCode +
                ", districtCode=" + districtCode +
                '}';
    }
}
