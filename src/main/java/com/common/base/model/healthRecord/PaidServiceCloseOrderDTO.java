/*
 * Holds one paid-service order record: sales order id, case, goods id, money and point amounts,
 * user, timestamps, fulfilment order, disease, status, service type, bill id, point operation
 * type, subject and description. Fields are private and reached through plain getters and setters,
 * and the object can be written to an Android Parcel. writeToParcel and the Parcel constructor
 * share one field order that differs from the declaration order, so both must change together.
 */
package com.common.base.model.healthRecord;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述: 付费服务关闭订单信息
 */

public class PaidServiceCloseOrderDTO implements Parcelable {
    /**
     * A primitive long, so an unset id is 0 and parcels with writeLong, unlike the other ids,
     * which are strings.
     */
    private long salesOrderId; // 商品订单ID
    private String caseId; // 病例ID
    private String serviceGoodId; // 商品Id
    /**
     * Both amounts are doubles written with writeDouble and read with readDouble, so each value
     * comes back with the same bits.
     */
    private double moneyAmount; // 金额
    private double pointAmount; // 积分
    private String userId; // 用户信息
    /**
     * Times are kept as strings; nothing here parses or compares them.
     */
    private String createTime; // 订单创建时间
    private String updateTime; // 订单最近一次修改时间
    private String fulfillOrderId;// 履约订单ID
    private String fulfillOrderType; // 履约订单类型
    private String disease; // 疾病信息
    private String satus; // 状态
    private String serviceTypeDesc; // 服务类型

    private String billId; //账单ID

    //积分 操作类型
    private String pointOperationType;
    // 订单标题
    private String subject;
    private String description;

    /**
     * Leaves every string null and the numbers at 0 until the setters fill them.
     */
    public PaidServiceCloseOrderDTO() {
    }

    /**
     * The getters and setters below read and write the fields directly, with no checks or
     * conversions.
     */
    public String getBillId() {
        return billId;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDisease() {
        return disease;
    }

    public String getFulfillOrderId() {
        return fulfillOrderId;
    }

    public String getFulfillOrderType() {
        return fulfillOrderType;
    }

    public double getMoneyAmount() {
        return moneyAmount;
    }

    public double getPointAmount() {
        return pointAmount;
    }

    public String getPointOperationType() {
        return pointOperationType;
    }

    public long getSalesOrderId() {
        return salesOrderId;
    }

    public String getSatus() {
        return satus;
    }

    public String getServiceGoodId() {
        return serviceGoodId;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public String getSubject() {
        return subject;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setFulfillOrderId(String fulfillOrderId) {
        this.fulfillOrderId = fulfillOrderId;
    }

    public void setFulfillOrderType(String fulfillOrderType) {
        this.fulfillOrderType = fulfillOrderType;
    }

    public void setMoneyAmount(double moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public void setPointAmount(double pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setPointOperationType(String pointOperationType) {
        this.pointOperationType = pointOperationType;
    }

    public void setSalesOrderId(long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public void setSatus(String satus) {
        this.satus = satus;
    }

    public void setServiceGoodId(String serviceGoodId) {
        this.serviceGoodId = serviceGoodId;
    }

    public void setServiceTypeDesc(String serviceTypeDesc) {
        this.serviceTypeDesc = serviceTypeDesc;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: salesOrderId, caseId, serviceGoodId, the two amounts, userId, the two times, then
     * satus ahead of fulfillOrderId although it is declared after disease; billId,
     * pointOperationType, subject and description come last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.salesOrderId);
        dest.writeString(this.caseId);
        dest.writeString(this.serviceGoodId);
        dest.writeDouble(this.moneyAmount);
        dest.writeDouble(this.pointAmount);
        dest.writeString(this.userId);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.satus);
        dest.writeString(this.fulfillOrderId);
        dest.writeString(this.fulfillOrderType);
        dest.writeString(this.disease);
        dest.writeString(this.serviceTypeDesc);
        dest.writeString(this.billId);
        dest.writeString(this.pointOperationType);
        dest.writeString(this.subject);
        dest.writeString(this.description);
    }

    /**
     * Each read must use the type of the matching write: reading salesOrderId with readInt, for
     * example, would take only four of its eight bytes and shift every later value.
     */
    protected PaidServiceCloseOrderDTO(Parcel in) {
        this.salesOrderId = in.readLong();
        this.caseId = in.readString();
        this.serviceGoodId = in.readString();
        this.moneyAmount = in.readDouble();
        this.pointAmount = in.readDouble();
        this.userId = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.satus = in.readString();
        this.fulfillOrderId = in.readString();
        this.fulfillOrderType = in.readString();
        this.disease = in.readString();
        this.serviceTypeDesc = in.readString();
        this.billId = in.readString();
        this.pointOperationType = in.readString();
        this.subject = in.readString();
        this.description = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an order from a Parcel and newArray to size typed
     * arrays.
     */
    public static final Creator<PaidServiceCloseOrderDTO> CREATOR = new Creator<PaidServiceCloseOrderDTO>() {
        @Override
        public PaidServiceCloseOrderDTO createFromParcel(Parcel source) {
            return new PaidServiceCloseOrderDTO(source);
        }

        @Override
        public PaidServiceCloseOrderDTO[] newArray(int size) {
            return new PaidServiceCloseOrderDTO[size];
        }
    };
}
