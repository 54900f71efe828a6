/*
 * Answers area lookups from the province, city and district tree that CityManager stores as JSON.
 * Data is loaded lazily into two static caches, the raw JSON and the parsed list, and most lookups
 * go through getCities, which loads on first use. When nothing is stored yet, loading starts an
 * asynchronous version check and the current call sees no data, so lookups return null, an empty
 * string or 0 until a later call finds the saved list. The tree has three levels: provinces, their
 * cities in subDivisions, and those cities' districts in subDivisions.
 */
package com.common.base.util.business;

import android.text.TextUtils;

import com.common.base.model.City;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.StorageUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 市级工具类
 */
public class CityUtil {


    /**
     * Parsed tree; stays null until stored JSON is found, and loadCities keeps retrying while it
     * is null or empty.
     */
    private static List<City> cachedCities;
    private static String cachedJson;

    /**
     * 根据区code获取父级Code
     */
    public static int getParentCode(int regionCode) {
        if (TextUtils.isEmpty(cachedJson)) {
            loadCities();
        }
        int pcode = 0;
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                // The lookup is textual: it finds the first place the code's digits occur anywhere
                // in the JSON, then the first parentCode key after that point.
                int pos = cachedJson.indexOf("" + regionCode);
                if (pos < 0) {
                    return 0;
                }
                int pos1 = cachedJson.indexOf("parentCode", pos);
                // Skips 12 characters (the ten of parentCode plus the closing quote and colon as
                // Gson writes them) and parses the next six. For text "parentCode":110100, the
                // slice is 110100; a shorter or non-numeric value throws, and the catch leaves 0.
                pcode = Integer.parseInt(cachedJson.subSequence(pos1 + 12, pos1 + 18).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pcode;

    }

    /**
     * 根据区code码 从本地中 查询地址 比如：北京市朝阳区
     *
     * @param areaCode 行政区域编码
     */
    public static String getAreaName(int areaCode) {
        String str = String.valueOf(areaCode);
        // Codes under six digits show a toast and return an empty string. The first two digits
        // pick candidate provinces by the prefix of their code; for example, 110105 checks
        // provinces whose code starts with 11. Only a district-level code can match.
        if (str.length() < 6) {
            ToastUtils.showToast("area code error");
        } else {
            List<City> provinces = getCities();
            if (!ListUtils.isNullOrEmpty(provinces)) {
                String strSecCode = str.substring(0, 2);
                for (City province : provinces) {
                    String proviceStr = String.valueOf(province.code);
                    if (proviceStr.startsWith(strSecCode)) {
                        List<City> citys = province.subDivisions;
                        if (!ListUtils.isNullOrEmpty(citys)) {
                            for (City city : citys) {
                                List<City> districts = city.subDivisions;
                                if (!ListUtils.isNullOrEmpty(districts)) {
                                    for (City district : districts) {
                                        if (district.code == areaCode) {
                                            String locationStr = province.name
                                                    + city.name
                                                    + district.name;
                                            return locationStr;
                                        }
                                    }
                                }

                            }
                        }

                    }
                }

            }

        }

        return "";
    }

    /**
     * Same search as getAreaName, but it compares the district code as text with the given string
     * and joins the three names with margin. A null argument becomes the text null, which is
     * shorter than six characters and so takes the toast branch.
     */
    public static String getFullAreaName(String areaCodeStr, String margin) {
        String str = String.valueOf(areaCodeStr);
        if (str.length() < 6) {
            ToastUtils.showToast("area code error");
        } else {
            List<City> provinces = getCities();
            if (!ListUtils.isNullOrEmpty(provinces)) {
                String strSecCode = str.substring(0, 2);
                long lastTime = System.currentTimeMillis();
                for (City province : provinces) {
                    String proviceStr = String.valueOf(province.code);
                    if (proviceStr.startsWith(strSecCode)) {
                        List<City> citys = province.subDivisions;
                        if (!ListUtils.isNullOrEmpty(citys)) {
                            for (City city : citys) {
                                List<City> districts = city.subDivisions;
                                if (!ListUtils.isNullOrEmpty(districts)) {
                                    for (City district : districts) {
                                        if (TextUtils.equals("" + district.code, areaCodeStr)) {
                                            String locationStr = province.name + margin
                                                    + city.name + margin
                                                    + district.name;
                                            return locationStr;
                                        }
                                    }
                                }

                            }
                        }

                    }
                }

            }

        }

        return "";
    }


    /**
     * 根据省市区code码获取 City 对象
     *
     * @param province
     * @param city
     * @param district
     */
    public static City getCityByCodes(int province, int city, int district) {
        // Walks province, then city, then district, returning null as soon as any level is
        // missing.
        City city1 = getCityInProvince(province, city);
        if (city1 != null) {
            List<City> districts = city1.subDivisions;
            if (!ListUtils.isNullOrEmpty(districts)) {
                for (City district1 : districts) {
                    if (district1.code == district) {
                        return district1;
                    }
                }
            }
        }
        return null;
    }


    /**
     * 根据省市code码 从集合中 查询 district列表
     *
     * @param proviceCode 省code
     * @param cityCode    市code
     */
    public static List<City> getSubDivisions(int proviceCode, int cityCode) {
        // Returns the district list of the matching city, which may itself be null, or returns
        // null when the province or city is not found.
        List<City> cities = getChildren(proviceCode);

        if (!ListUtils.isNullOrEmpty(cities)) {
            for (City city : cities) {
                if (city.code == cityCode) {
                    return city.subDivisions;
                }
            }
        }
        return null;
    }

    /**
     * 根据省code码 从集合中 查询 city
     *
     * @param proviceCode 省code
     */
    public static City getCityInProvince(int proviceCode, int cityCode) {
        City province = getProvince(proviceCode);
        if (province != null) {
            List<City> cities = province.subDivisions;
            if (!ListUtils.isNullOrEmpty(cities)) {
                for (City city : cities) {
                    if (city.code == cityCode) {
                        return city;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据省 code码 从集合中 查询他的市集合
     *
     * @param provinceCode 省级行政区域编号
     */
    public static List<City> getChildren(int provinceCode) {
        List<City> cities = getCities();
        if (!ListUtils.isNullOrEmpty(cities)) {
            for (City city : cities) {
                if (city.code == provinceCode) {
                    return city.subDivisions;
                }
            }
        }
        return null;
    }


    /**
     * 根据code码 从本地中 查询该省
     *
     * @param provinceCode 省级行政区域编号
     */
    public static City getProvince(int provinceCode) {
        List<City> cities = getCities();
        if (!ListUtils.isNullOrEmpty(cities)) {
            for (City city : cities) {
                if (city.code == provinceCode) {
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * Any exception while loading, such as malformed JSON, becomes a null result instead of
     * propagating.
     */
    public static List<City> getCities() {
        try {
            loadCities();
            return cachedCities;
        } catch (Exception e) {
            return null;
        }
    }

    private static void loadCities() {
        // Storage is read only while the parsed list is null or empty. Once parsed, the tree stays
        // in the static cache, and later saves by CityManager are not picked up here.
        if (ListUtils.isNullOrEmpty(cachedCities)) {
            cachedJson = StorageUtils.getString(CityManager.PROVINCES_CITIES_AREAS_KEY);
            if (!TextUtils.isEmpty(cachedJson)) {
                cachedCities = new Gson().fromJson(cachedJson, new TypeToken<List<City>>() {
                }.getType());
            } else {
                // This path returns nothing in the same call; the check runs asynchronously and
                // saves the list for a later load.
                CityManager.getInstance().checkCityVersion();
            }
        }
    }
}
