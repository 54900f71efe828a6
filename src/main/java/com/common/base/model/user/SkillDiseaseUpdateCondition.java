/*
 * Holds the edit limits for a profile's strong-disease section: whether a change is allowed, the
 * days since the last change, and the days until the next allowed one. It only stores values;
 * nothing here ties allowedModify to the day counts, so callers read each field on its own.
 */
package com.common.base.model.user;

/**
 * 网络的“优势病种”模块的修改限制
 *
 */

public class SkillDiseaseUpdateCondition {
    public int getIntervalToLastUpdateDays() {
        return intervalToLastUpdateDays;
    }

    /**
     * 距离当前修改“优势病种”时间的间隔（天）
     */
    private int intervalToLastUpdateDays;
    /**
     * 距离下次可编辑日期的间隔（天）
     */
    public int getIntervalToNextUpdateDays() {
        return intervalToNextUpdateDays;
    }

    private int intervalToNextUpdateDays;

    public boolean isAllowedModify() {
        return allowedModify;
    }

    /**
     * 是否允许修改”优势病种“
     */
    private boolean allowedModify;


    public void setIntervalToLastUpdateDays(int intervalToLastUpdateDays) {
        this.intervalToLastUpdateDays = intervalToLastUpdateDays;
    }

    public void setIntervalToNextUpdateDays(int intervalToNextUpdateDays) {
        this.intervalToNextUpdateDays = intervalToNextUpdateDays;
    }

    public void setAllowedModify(boolean allowedModify) {
        this.allowedModify = allowedModify;
    }
}
