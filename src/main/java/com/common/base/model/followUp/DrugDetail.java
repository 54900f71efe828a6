package com.common.base.model.followUp;

import java.io.Serializable;
import java.util.List;

/**
 * One drug of a prescription, with its staged doses.
 */
public class DrugDetail implements Serializable {
    public long id;
    public String name;
    public String type; // usage code
    public int totalStage;
    public String remark;
    public String quantity;
    public String unit;
    public List<DrugStageDetailBean> drugStageDetail;

    /** The dose of one stage, from day startRange to day endRange. */
    public static class DrugStageDetailBean implements Serializable {
        public int drugCount;
        public String drugFrequency; // frequency code
        public String quantity;
        public String unit;
        public int startRange;
        public int endRange;
    }
}
