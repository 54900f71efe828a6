/*
 * Holds a hospital returned by a search: code, name, address, province, city and area names, and
 * numeric city, district and province codes. Accessors are plain reads and writes, toString gives
 * a labelled debug string, and writeToParcel with the Parcel constructor keep one shared field
 * order.
 */
package com.common.base.model.healthRecord;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchHospital implements Parcelable {
    private String code;
    private String name;
    private String province;
    private String address;
    private String city;
    private String area;
    /**
     * The three region codes are ints kept beside the province, city and area strings, so an unset
     * code is 0.
     */
    private int cityCode;
    private int districtCode;
    private int provinceCode;

    public SearchHospital() {
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCode() {
        return code;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    /**
     * 与 {@link #getName()} 相同
     */
    public String getHospitalName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    /**
     * 与 {@link #setName(String)} 相同
     */
    public void setHospitalName(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    @Override
    public String toString() {
        // The code field is printed under the label id, so the output reads id='...' and never
        // code. Strings are wrapped in single quotes and the int codes are not; a null name prints
        // as name='null' and an unset code as cityCode=0.
        return "SearchHospital{" +
                "id='" + code + '\'' +
                ", name='" + name + '\'' +
                ", province='" + province + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", cityCode=" + cityCode +
                ", districtCode=" + districtCode +
                ", provinceCode=" + provinceCode +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeInt(this.cityCode);
        dest.writeInt(this.districtCode);
        dest.writeInt(this.provinceCode);
    }

    /**
     * Reads strings and ints back in the write order; inserting a field means adding it at the
     * same position in both methods.
     */
    protected SearchHospital(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.province = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.cityCode = in.readInt();
        this.districtCode = in.readInt();
        this.provinceCode = in.readInt();
    }

    /**
     * Android uses this object to rebuild a SearchHospital from a Parcel and to size typed arrays.
     */
    public static final Creator<SearchHospital> CREATOR = new Creator<SearchHospital>() {
        @Override
        public SearchHospital createFromParcel(Parcel source) {
            return new SearchHospital(source);
        }

        @Override
        public SearchHospital[] newArray(int size) {
            return new SearchHospital[size];
        }
    };
}
