/*
 * Describes an inspection form: a table with code, name, status, sort key, a layout of item
 * orders, the item codes and the items themselves. Each item carries its type, a constraint type
 * and value, localized choice items and unit, UI hints and a normal range. The table, layout, item
 * and UI metadata all support Java serialization and an Android Parcel, and each writeToParcel
 * pairs with a Parcel constructor that reads in the same order. getHintName supplies the table
 * name for CommonHint.
 */
package com.common.base.model.healthRecord;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.base.model.I18nData;
import com.common.base.model.doctorShow.InspectionNormalElement;
import com.common.base.model.search.CommonHint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InspectionTable implements Parcelable, Serializable, CommonHint {
    public String code; // 表格编码
    public String name; // 表格名称
    public String status; // 表格状态
    public long sort; // 表格排序
    public Layout layout; // 表格布局
    /**
     * A separate list of strings; nothing here ties it to the codes inside elements.
     */
    public List<String> elementCodes; // 表格项编码
    public List<Element> elements; // 表格项


    /** 布局 */
    public static class Layout implements Parcelable, Serializable {

        public List<String> orders; // 表格项如何排列

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.orders);
        }

        public Layout() {
        }

        protected Layout(Parcel in) {
            this.orders = in.createStringArrayList();
        }

        public static final Creator<Layout> CREATOR = new Creator<Layout>() {
            @Override
            public Layout createFromParcel(Parcel source) {
                return new Layout(source);
            }

            @Override
            public Layout[] newArray(int size) {
                return new Layout[size];
            }
        };
    }

    /** 表格项 */
    public static class Element implements Parcelable, Serializable {

        public String code; // 表格项code
        public String name; // 表格项名称
        public String nameDesc; // 名称描述
        public String type; // 表格项类型
        public String constraintType; // 表格项约束
        public String constraintValue; // 表格项约束值
        public String draft; // 草稿

        /**
         * Both I18nData fields go through writeTypedList and writeParcelable, which requires
         * I18nData to be Parcelable.
         */
        public List<I18nData> constraintValueItems; // 表格项约束值列表
        public I18nData unit; // 单位

        public String status; // 表格项状态
        public UiMetaData uiMetaData; // 表格项UI

        // 不参与 Parcel 序列化
        public InspectionNormalElement normalValue;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * normalValue is left out, so an Element rebuilt from a Parcel has it null, while Java
         * serialization still carries it because InspectionNormalElement is Serializable. Order
         * here differs from the declarations: unit and uiMetaData come before status, then
         * constraintValueItems and draft last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.nameDesc);
            dest.writeString(this.type);
            dest.writeString(this.constraintType);
            dest.writeString(this.constraintValue);
            dest.writeParcelable(this.unit, flags);
            dest.writeParcelable(this.uiMetaData, flags);
            dest.writeString(this.status);
            dest.writeTypedList(this.constraintValueItems);
            dest.writeString(this.draft);
        }

        public Element() {
        }

        /**
         * Reads in the write order; unit and uiMetaData come back through readParcelable with
         * their class loaders, and constraintValueItems is rebuilt with I18nData.CREATOR to match
         * writeTypedList.
         */
        protected Element(Parcel in) {
            this.code = in.readString();
            this.name = in.readString();
            this.nameDesc = in.readString();
            this.type = in.readString();
            this.constraintType = in.readString();
            this.constraintValue = in.readString();
            this.unit = in.readParcelable(I18nData.class.getClassLoader());
            this.uiMetaData = in.readParcelable(UiMetaData.class.getClassLoader());
            this.status = in.readString();
            this.constraintValueItems = in.createTypedArrayList(I18nData.CREATOR);
            this.draft = in.readString();
        }

        public static final Creator<Element> CREATOR = new Creator<Element>() {
            @Override
            public Element createFromParcel(Parcel source) {
                return new Element(source);
            }

            @Override
            public Element[] newArray(int size) {
                return new Element[size];
            }
        };

        /**
         * Holds one item's widget, placeholder and tips; its three strings parcel in declaration
         * order.
         */
        public static class UiMetaData implements Parcelable, Serializable {
            public String widget; // 表格项UI
            public String placeholder; // 占位符
            public String tips; // 提示

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.widget);
                dest.writeString(this.placeholder);
                dest.writeString(this.tips);
            }

            public UiMetaData() {
            }

            protected UiMetaData(Parcel in) {
                this.widget = in.readString();
                this.placeholder = in.readString();
                this.tips = in.readString();
            }

            public static final Creator<UiMetaData> CREATOR = new Creator<UiMetaData>() {
                @Override
                public UiMetaData createFromParcel(Parcel source) {
                    return new UiMetaData(source);
                }

                @Override
                public UiMetaData[] newArray(int size) {
                    return new UiMetaData[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Elements go through the generic writeList, which records each one as a Parcelable value with
     * its class name, unlike the typed list used for constraint items; the constructor must
     * therefore read them with readList and a loader that can find Element.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.status);
        dest.writeLong(this.sort);
        dest.writeParcelable(this.layout, flags);
        dest.writeStringList(this.elementCodes);
        dest.writeList(this.elements);
    }

    public InspectionTable() {
    }

    protected InspectionTable(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.sort = in.readLong();
        this.layout = in.readParcelable(Layout.class.getClassLoader());
        this.elementCodes = in.createStringArrayList();
        // The list is created before readList fills it, so a table rebuilt from a Parcel gets a
        // non-null elements list.
        this.elements = new ArrayList<>();
        in.readList(this.elements, InspectionTable.Element.class.getClassLoader());
    }

    public static final Creator<InspectionTable> CREATOR = new Creator<InspectionTable>() {
        @Override
        public InspectionTable createFromParcel(Parcel source) {
            return new InspectionTable(source);
        }

        @Override
        public InspectionTable[] newArray(int size) {
            return new InspectionTable[size];
        }
    };

    /**
     * Returns the table name as the hint text, so a null name gives a null hint.
     */
    @Override
    public String getHintName() {
        return name;
    }
}
