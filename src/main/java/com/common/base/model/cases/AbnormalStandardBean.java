/*
 * Describes one examination item: its name, entered value, unit and status, plus the constraint
 * data, normal ranges, UI metadata and owning part that come with it. Identity is by name alone,
 * because equals and hashCode both read only name. As a result, lists and hash sets treat two
 * beans with the same name as one item, whatever their values. The nested beans hold the parts of
 * that data: label/value choices for a constrained item, normal-range bounds kept as strings, and
 * a widget description. Most fields are public, and many also have getters and setters over the
 * same storage; the selection flag is private and reached only through isSelected and setSelected.
 */
package com.common.base.model.cases;

import com.common.base.model.doctorShow.InspectionNormalElement;
import com.common.base.model.healthRecord.InspectionTable;
import com.common.base.util.TextFormatUtils;

import java.io.Serializable;
import java.util.List;

public class AbnormalStandardBean implements Serializable {

    public String name;
    public String nameDesc;
    public String value;
    public String unit;
    public String status;

    /**
     * 判断值是否是检查单，如果是检验单，就不赋值状态值了，检查检验有区别
     */
    public boolean isCheckReport = false;

    /**
     * 是否选中
     */
    private boolean isSelected;

    /**
     * list 里面的下标记录
     */
    public int position = 0;


    /**
     * inspection_type": 2,
     * constraint_values": [],
     * constraint_value": "",
     * constraint_type":0,代表自由模式
     */
    public int type;
    /**
     * Raw constraint values in whatever shape they arrive; the wildcard element type means readers
     * have to check element types before use.
     */
    public List<?> constraintValues;
    public String constraintValue;
    public int constraintType;

    /**
     * Selectable label/value pairs for a constrained item, each one a ConstraintValueItemsBean.
     */
    public List<ConstraintValueItemsBean> constraintValueItems;

    /**
     * 状态 1启用 2禁用
     */
    public int customerStatus;

    public String label;
    public String code;

    public InspectionNormalElement normalValue;

    /**
     * Normal ranges split by sex plus a general list; see NormalValueSpecBean.
     */
    public NormalValueSpecBean normalValueSpec;

    /**
     * Points back to the part holding this item, while AuxiliaryExaminationPart in turn keeps a
     * list of these beans. Java serialization follows both references, so serializing a bean with
     * a part set writes that whole part too.
     */
    public AuxiliaryExaminationPart part;

    /**
     * Typed Object so any value shape can be stored; readers must cast it.
     */
    public Object timeliness;

    /**
     * Display metadata, typed as the nested class of InspectionTable.Element.
     */
    public InspectionTable.Element.UiMetaData uiMetaData;

    public AbnormalStandardBean() {
    }

    public AbnormalStandardBean(String name) {
        this.name = name;
    }

    /**
     * Equal only when this bean's name is non-empty and matches the other bean's name by
     * String.equals. A bean whose name is null or empty is equal to nothing, itself included.
     * Example: two beans named "glucose" with values "5.1" and "7.0" are equal.
     */
    @Override
    public boolean equals(Object obj) {
        AbnormalStandardBean standardBean = (AbnormalStandardBean) obj;
        if (!TextFormatUtils.isEmptyOrNull(name)) {
            return name.equals(standardBean.name);
        }
        return false;
    }

    /**
     * Hashes name only, matching equals. A null name hashes to 0, and so does an empty name, since
     * an empty String's hash is 0.
     */
    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public String getCode() {
        return code;
    }

    public int getConstraintType() {
        return constraintType;
    }

    public String getConstraintValue() {
        return constraintValue;
    }

    public List<ConstraintValueItemsBean> getConstraintValueItems() {
        return constraintValueItems;
    }

    public List<?> getConstraintValues() {
        return constraintValues;
    }

    public String getName() {
        return name;
    }

    public String getNameDesc() {
        return nameDesc;
    }

    public InspectionNormalElement getNormalValue() {
        return normalValue;
    }

    public NormalValueSpecBean getNormalValueSpec() {
        return normalValueSpec;
    }

    public String getStatus() {
        return status;
    }

    public Object getTimeliness() {
        return timeliness;
    }

    public int getType() {
        return type;
    }

    public InspectionTable.Element.UiMetaData getUiMetaData() {
        return uiMetaData;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConstraintType(int constraintType) {
        this.constraintType = constraintType;
    }

    public void setConstraintValue(String constraintValue) {
        this.constraintValue = constraintValue;
    }

    public void setConstraintValueItems(List<ConstraintValueItemsBean> constraintValueItems) {
        this.constraintValueItems = constraintValueItems;
    }

    public void setConstraintValues(List<?> constraintValues) {
        this.constraintValues = constraintValues;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameDesc(String nameDesc) {
        this.nameDesc = nameDesc;
    }

    public void setNormalValue(InspectionNormalElement normalValue) {
        this.normalValue = normalValue;
    }

    public void setNormalValueSpec(NormalValueSpecBean normalValueSpec) {
        this.normalValueSpec = normalValueSpec;
    }

    /**
     * Only way to read the private selection flag.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeliness(Object timeliness) {
        this.timeliness = timeliness;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUiMetaData(InspectionTable.Element.UiMetaData uiMetaData) {
        this.uiMetaData = uiMetaData;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * One choice for a constrained item: a display label and its stored value, which are the same
     * text in the sample.
     */
    public static class ConstraintValueItemsBean implements Serializable {
        /**
         * label : 侧卧位
         * value : 侧卧位
         */

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Normal ranges for an item. The male and female sets are typed Object so they accept any
     * shape, while normalValues is a typed list of bound rows.
     */
    public static class NormalValueSpecBean implements Serializable {
        /**
         * maleNormalValues : [{"ageStage":"","maxValue":"1546","minValue":""}]
         * femalNormalValues : [{"ageStage":"","maxValue":"139","minValue":""}]
         */

        private Object maleNormalValues;
        private Object femalNormalValues;
        private List<NormalValuesBean> normalValues;

        public Object getFemalNormalValues() {
            return femalNormalValues;
        }

        public Object getMaleNormalValues() {
            return maleNormalValues;
        }

        public List<NormalValuesBean> getNormalValues() {
            return normalValues;
        }

        public void setFemalNormalValues(Object femalNormalValues) {
            this.femalNormalValues = femalNormalValues;
        }

        public void setMaleNormalValues(Object maleNormalValues) {
            this.maleNormalValues = maleNormalValues;
        }

        public void setNormalValues(List<NormalValuesBean> normalValues) {
            this.normalValues = normalValues;
        }

        /**
         * One range row. Bounds and age stage are strings, so a missing bound is an empty string,
         * as the sample's minValue shows.
         */
        public static class NormalValuesBean implements Serializable {
            /**
             * ageStage :
             * maxValue : 1546
             * minValue :
             */

            private String ageStage;
            private String maxValue;
            private String minValue;

            public String getAgeStage() {
                return ageStage;
            }

            public String getMaxValue() {
                return maxValue;
            }

            public String getMinValue() {
                return minValue;
            }

            public void setAgeStage(String ageStage) {
                this.ageStage = ageStage;
            }

            public void setMaxValue(String maxValue) {
                this.maxValue = maxValue;
            }

            public void setMinValue(String minValue) {
                this.minValue = minValue;
            }
        }

    }

    /**
     * Widget description whose placeholder and tips are typed Object, since the sample has them
     * null.
     */
    public static class UiMetaDataBean {
        /**
         * widget : tag
         * placeholder : null
         * tips : null
         */

        private String widget;
        private Object placeholder;
        private Object tips;

        public Object getPlaceholder() {
            return placeholder;
        }

        public Object getTips() {
            return tips;
        }

        public String getWidget() {
            return widget;
        }

        public void setPlaceholder(Object placeholder) {
            this.placeholder = placeholder;
        }

        public void setTips(Object tips) {
            this.tips = tips;
        }

        public void setWidget(String widget) {
            this.widget = widget;
        }
    }


}
