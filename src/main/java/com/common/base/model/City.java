package com.common.base.model;

import java.util.List;

/**
 * API bean (CommonApi / ApiService): a region (province, city or district) with its sub-regions.
 */
public class City {
    public int code;
    public String name;
    public int parentCode;
    public List<City> subDivisions;
}
