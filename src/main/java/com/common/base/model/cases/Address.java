/*
 * Stores one user address: a free-text detail line, a latitude/longitude string, numeric
 * administrative codes from province down to street, and flags marking the default address. Times
 * and position are kept as plain strings. Gson maps the JSON key "default" onto defaultX.
 * getTestModel returns a filled instance with fixed sample values.
 */
package com.common.base.model.cases;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能描述：地址
 */

public class Address implements Serializable {
    /**
     * Creates a new instance on each call. id is 10 and both default flags are true, while
     * addressType, caseAddress and streetName stay null. The (int) and (long) casts only set the
     * literal types, and streetCode is boxed to Long.
     */
    public static Address getTestModel() {
        Address address = new Address();
        address.setId(10);
        address.setUserId("581c53d162b81944f4720730");
        address.setDetailAddress("示例路一号示例小区");
        address.setProvinceCode((int) 310000);
        address.setCityCode((int) 310100);
        address.setDistrictCode((int) 310100);
        address.setStreetCode((long) 310112001);
        address.setIsDefault(true);
        address.setCreateTime("2016-11-23T02:08:17.000Z");
        address.setModifyTime("2016-11-23T02:08:17.000Z");
        address.setPosition("31.100000,121.500000");
        address.setDefaultX(true);
        return address;
    }

    /**
     * Values for addressType; the field is a plain String, so other values are not rejected.
     */
    public interface AddressType {
        /**
         * 现住址
         */
        String LIVE_NOW_ADDRESS = "LIVE_NOW_ADDRESS";

        /**
         * 出生地
         */
        String BIRTH_ADDRESS = "BIRTH_ADDRESS";
    }

    /**
     * Primitive long, so an unset id reads as 0.
     */
    private long id;
    //	user_id 所属用户id
    private String userId;
    //住址类型  初始类型 AddressType
    private String addressType;
    //	detail_address 详细地址
    private String detailAddress;
    //	position 地址经纬度
    private String position;
    //	province_code 省(政府部门信息)
    private int provinceCode;
    //	city_code 市
    private int cityCode;
    //	district_code 区,县
    private int districtCode;
    //  street_code 街道乡镇
    private Long streetCode;
    //	address 地址
    private String caseAddress;
    //	address 地址名字
    private String streetName;
    //	is_default 是否是用户的默认住址
    private boolean isDefault;
    //	create_time 创建时间
    private String createTime;
    //	modify_time 修改时间
    private String modifyTime;
    /**
     * Gson reads and writes this field under the key "default", which cannot be a Java field name.
     * It is separate from isDefault, and the two are set independently.
     */
    @SerializedName("default")
    private boolean defaultX;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public String getCaseAddress() {
        return caseAddress;
    }

    public void setCaseAddress(String caseAddress) {
        this.caseAddress = caseAddress;
    }

    /**
     * Reads isDefault, not defaultX.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }


    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    /**
     * May return null when no street code was set; unboxing that into a long throws
     * NullPointerException.
     */
    public Long getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(Long streetCode) {
        this.streetCode = streetCode;
    }

    public String getStreetName() {
        // Never returns null: a missing street name comes back as "", unlike the other String
        // getters.
        return streetName == null ? "" : streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
