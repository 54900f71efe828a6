/*
 * Plain record of a health record's code, creation time and authorising account code.
 */
package com.common.base.model;

public class HealthRecordDataModel {

    public String code;
    public String createTime;
    public String authorizationAccountCode;//授权医生编号


}
