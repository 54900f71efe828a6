/*
 * Stopwatch that counts milliseconds from construction or resume and can pause. When a storeName
 * is given, it persists the total to SharedPreferences so time from earlier saves is added on
 * finish.
 */
package com.common.base.util.analyse;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 *
 * 计时工具类，可保存用户数据到Sharedpreferences中
 */
public class TimingUtil {

    public static final String DRAFT_CASE_KEY = "DRAFT_CASE_CLINICAL_NAME";
    private final String timeKey = "SP_KEY_TIME";
    /**
     * A null storeName disables persistence: getSavedTime returns 0 and save, saveTime and
     * clearSavedTime do nothing.
     */
    private String storeName;

    private Context context;
    private long startTime;
    private long accumulatedTime;
    private boolean paused = false;

    public TimingUtil(Context context) {
        this(context,null);
    }

    public TimingUtil(Context context, String storeName) {
        if (context == null)
            throw new NullPointerException("context not allow null");
        this.context = context;
        this.storeName = storeName;
        this.startTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * 获取已经过的时间
     */
    private long getElapsedTime() {
        // While paused, the clock is frozen at the accumulated total.
        if (paused) {
            return accumulatedTime;
        }
        return Calendar.getInstance().getTimeInMillis() - startTime + accumulatedTime;
    }

    /**
     * 清空上次保存的时间
     */
    public void clearSavedTime() {
        if (storeName == null)
            return;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        // Clears every key in this preferences file, not only timeKey.
        sharedPreferences.edit().clear().apply();
    }

    /**
     * 结束计时
     *
     * @return 返回时间
     */
    public long finishTiming() {
        //保存的总时间，当次加上一次保存未上传的
        long totalTime = getElapsedTime() + getSavedTime();
        // Clearing here stops the saved part from being counted again by a later finish.
        clearSavedTime();
        return totalTime;
    }

    /**
     * 获取上次保存的时间
     *
     * @return 返回时间
     */
    public long getSavedTime() {
        if (storeName == null)
            return 0;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(timeKey, 0);
    }

    public void pause(){
        // Folds the saved time into the pause total. Example: 5000 ms running with 2000 saved
        // gives accumulatedTime 7000 and an empty store.
        accumulatedTime = finishTiming();
        paused = true;
    }

    public void resume(){
        // Restarts the clock while keeping accumulatedTime, so 3000 ms after resume the elapsed
        // time is 10000.
        startTime = Calendar.getInstance().getTimeInMillis();
        paused = false;
    }

    /**
     * 保存数据
     */
    public void save() {
        // Example: 3000 ms elapsed plus 1000 saved stores 4000.
        long time = getElapsedTime() + getSavedTime();
        saveTime(time);
    }

    public void saveTime(long time) {
        if (storeName == null)
            return;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(timeKey, time);
        editor.apply();
        // Resetting both fields keeps the stored portion from being counted twice by the next
        // getElapsedTime.
        this.accumulatedTime = 0;
        this.startTime = Calendar.getInstance().getTimeInMillis();
    }
}
