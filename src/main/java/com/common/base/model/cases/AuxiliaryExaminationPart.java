/*
 * Groups the examination data of one part: inspection rows, a list of AbnormalStandardBean items,
 * a description, images and a map of display state, along with saved and expanded flags.
 */
package com.common.base.model.cases;

import com.common.base.model.healthRecord.InspectionTable;
import com.galbetra.android.lib.util.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuxiliaryExaminationPart implements Serializable {


    public List<AuxiliaryExaminationPartInnerBean> inspection = new ArrayList<>();


    public List<AbnormalStandardBean> abnormalStandardList;

    public String desc;

    public String imgUrl;

    // 保存从电子病历更新下来的界面状态信息
    public Map<String, InspectionTable.Element> inspectionItemsState;

    /**
     * 图片id
     */
    public List<String> imgUrlList = new ArrayList<>();

    public List<String> imgUrlCodeList = new ArrayList<>();

    public boolean isEmpty() {
        // Empty when there are no abnormal items and either the state map is null or empty or the
        // inspection list is empty. Example: no abnormal items, a filled map and an empty
        // inspection list still count as empty.
        if (ListUtils.isNullOrEmpty(abnormalStandardList)
                && (inspectionItemsState == null || inspectionItemsState.isEmpty()
                || ListUtils.isNullOrEmpty(inspection))) {
            return true;
        }
        return false;
    }

    public boolean saved = false;

    public boolean isExpend = false;

    public static class AuxiliaryExaminationPartInnerBean implements Serializable {
        public String targetCode;
        public String targetValue;
        public String targetName;
        public String detail;
    }
}
