/*
 * Caps hot-patch pulls through the Sophix manager at a daily limit, counting pulls per calendar
 * day in a private SharedPreferences file. loadPatchIfAllowed checks the count, triggers the query
 * and then increments the count. The file keeps only the current day's key.
 */
package com.lorvario.shanzhixingyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.base.init.AppSessionStore;
import com.taobao.sophix.SophixManager;

import java.util.Calendar;

/**
 * 阿里热更新服务每日限额控制
 *
 */
public class SophixPatchLoader {

    private final String countKey = "alisophix_count";

    private final int dailyLimit = 100;

    private static SophixPatchLoader instance;

    /**
     * 增加当前拉取补丁的记录
     */
    private void recordLoad() {
        String dateKey = getDateKey();
        SharedPreferences recordSp = getPreferences();
        // A count of 0 means no pull yet today, so clearing here drops earlier days' keys before
        // today's key is written.
        int count = recordSp.getInt(dateKey, 0);

        // 当天第一次拉取时清空之前的数据，只保存当天的数据
        if (count == 0) {
            // commit writes synchronously, so the clear is done before the following increment is
            // applied.
            recordSp.edit().clear().commit();
        }
        recordSp.edit().putInt(dateKey, ++count).apply();
    }

    /**
     * 获取单例类
     * 注意：为了确保计数准确，请保证任意时刻只有一个进程处于活跃状态，否则在特殊情况可能会出现计数错误
     */
    public static SophixPatchLoader getInstance() {
        if (instance == null) {
            instance = new SophixPatchLoader();
        }
        return instance;
    }

    /**
     * 获取计数的sp对象
     */
    private SharedPreferences getPreferences() {
        return AppSessionStore.getInstance().getContext().getSharedPreferences(countKey, Context.MODE_PRIVATE);
    }

    /**
     * 判断当前日期是否未超出每日限额
     */
    private boolean isUnderDailyLimit() {
        String dateKey = getDateKey();
        int count = getPreferences().getInt(dateKey, 0);
        // With the limit of 100, counts 0 through 99 allow a pull and 100 blocks pulls for the
        // rest of the day.
        return count < dailyLimit;
    }

    /**
     * 获取日期关键字，其格式为年-月-日
     */
    private String getDateKey() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; the parts are not zero-padded.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断当前是否满足补丁拉取条件
     */
    public boolean isLoadAllowed() {
        return isUnderDailyLimit();
    }

    /**
     * 在满足条件下，触发补丁拉取
     */
    public void loadPatchIfAllowed() {
        if (!isLoadAllowed()) {
            return;
        }
        SophixManager.getInstance().queryAndLoadNewPatch();
        recordLoad();
    }
}
