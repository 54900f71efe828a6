/*
 * Holds one information tab: its title, column code, today-recommend flag and size.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.model;

public class HomeMineInformationTabBean {

    public String title;
    public String columnCode;
    public Boolean isTodayRecommend;
    public Integer size;

}
