/*
 * Holds two dashboard counts, published content and fans, both kept as strings.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.model;

public class OkHomeWorkDashboardBean {

    public String contentPublishNum;
    public String fansNum;

}
