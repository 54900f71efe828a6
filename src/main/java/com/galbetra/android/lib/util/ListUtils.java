/*
 * Null-tolerant list helpers for emptiness checks, bounded access, array conversion, joining into
 * strings and equality by Gson serialization. Several helpers treat null and empty lists alike by
 * going through isNullOrEmpty.
 */
package com.galbetra.android.lib.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListUtils {
    /**
     * list 对象是否为null或者没有数据
     *
     * @param list 要判断的list
     * @return 如果为null或者没有数据,返回true
     */
    public static boolean isNullOrEmpty(List list) {
        return (list == null || list.isEmpty());
    }

    /**
     * The index must not be negative. A null list, or an index at or past the size, returns null.
     */
    public static <T> T getItemAt(List<T> list, int index) {
        if (list == null) {
            return null;
        }
        if (list.size() > index) {
            return list.get(index);
        }
        return null;
    }

    /**
     * Returns a new mutable ArrayList, or null for a null array.
     */
    public static List<String> toList(String[] stringValues) {
        if (stringValues == null)
            return null;

        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, stringValues);
        return list;
    }

    /**
     * 将一个list的数据传递给另外一个并且判断不为 null 不为空
     *
     * @param targetList 目标list 需要插入数据的list
     * @param sourceList 提供数据的list
     * @param <T>        对象类型
     */
    public static <T> void addAllIfNotEmpty(List<T> targetList, List<T> sourceList) {
        // targetList must be non-null whenever sourceList has items.
        if (!isNullOrEmpty(sourceList)) {
            targetList.addAll(sourceList);
        }
    }

    /**
     * Null and empty count as equal. Elements are serialized one by one and compared in order,
     * stopping at the first mismatch. Any exception during serialization yields false.
     */
    public static <T> boolean isSameElementsByJson(List<T> list1, List<T> list2) {
        // 将两个列表的元素逐个转换为 JSON 字符串比较
        if (isNullOrEmpty(list1)) {
            return isNullOrEmpty(list2);
        } else if (isNullOrEmpty(list2))
            return false;
        if (list1.size() != list2.size())
            return false;
        try {
            Gson gson = new Gson();
            for (int i = 0; i < list1.size(); i++) {
                String json1 = gson.toJson(list1.get(i));
                String json2 = gson.toJson(list2.get(i));
                if (!json1.equals(json2))
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean isSameJson(Object object1, Object object2) {
        if (object1 == null) {
            return object2 == null;
        } else if (object2 == null)
            return false;
        // Equality is by Gson's JSON text, so objects of different types with the same serialized
        // fields compare equal.
        Gson gson = new Gson();
        String json1 = gson.toJson(object1);
        String json2 = gson.toJson(object2);
        return json1.equals(json2);
    }

    /**
     * Uses the same null/empty rule as isSameElementsByJson, but serializes each whole list once
     * and compares the two strings.
     */
    public static <T> boolean isSameListByJson(List<T> list1, List<T> list2) {
        // 将两个列表都转换为 JSON 字符串
        if (isNullOrEmpty(list1)) {
            return isNullOrEmpty(list2);
        } else if (isNullOrEmpty(list2))
            return false;
        if (list1.size() != list2.size())
            return false;
        try {
            Gson gson = new Gson();
            return gson.toJson(list1).equals(gson.toJson(list2));
        } catch (Exception e) {
            return false;
        }
    }

    public static String joinToString(List<String> list) {
        // Joins with a bare comma and no spaces; a null or empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder("");
        if (!isNullOrEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    stringBuilder.append(list.get(i));
                } else {
                    stringBuilder.append(",").append(list.get(i));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 得到集合第一个对象
     *
     * @param <T> 范型对象
     * @return 第一个对象
     */
    public static <T> T getFirstItem(List<T> list) {
        if (isNullOrEmpty(list))
            return null;
        return list.get(0);
    }

    /**
     * Joins with single spaces and stops once the text passes 30 characters, keeping the item that
     * crossed the limit. Example: three 12-character items give lengths 12, then 25, then 38,
     * which is more than 30. So 38 characters are returned and any later items are dropped.
     */
    public static String joinWithLimit(List<String> list) {
        String contentBefore = "";
        if (!isNullOrEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    contentBefore = list.get(0);
                } else {
                    contentBefore = contentBefore + " " + list.get(i);
                }
                if (contentBefore.length() > 30) {
                    return contentBefore;
                }
            }
        }
        return contentBefore;
    }

}
