/*
 * Plain holder for a drug or treatment name and how long it was stopped, with the unit.
 */
package com.common.base.model.cases;

/**
 *
 * @desc 服药或治疗情况的药或治疗名称和停药时长
 */
public class MedicationHistoryPart {
    public String name;
    public String medicationTime;
    public String medicationTimeUnit;
}
