/*
 * Holds the physical-examination readings of a ward round: temperature, pulse, breathing rate, a
 * blood-pressure pair, an image with its description, free key/value items and attachments. It
 * also offers completeness and emptiness checks. Attachments are stored as ItemsBean entries but
 * exposed as plain URL strings through getAttachments and setAttachments. The class can be both
 * Parcelled and serialized. The Parcel form carries only the nine fields in writeToParcel, so
 * height, weight, ext and inspectionItemsState are lost in a Parcel round trip.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.base.model.healthRecord.InspectionTable;
import com.common.base.util.TextFormatUtils;
import com.galbetra.android.lib.util.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description : 上门查房查体信息bean
 */
public class AssistantExamination implements Parcelable, Serializable {

    /**
     * bodyTemperature : 00°C
     * pulseRate : 00次/分
     * breatheRate : 00次/分
     * bloodPressure : 00mmHg
     * maxBloodPressure : 00mmHg
     * minBloodPressure : 00mmHg
     * imgDes : 高清大图:查体见腹部：软，无压痛及反跳痛，肝脏无肿大
     * img :
     * otherItems : []
     * attachments : []
     */
    public String bodyTemperature;
    public String pulseRate;
    public String breatheRate;
    public String minBloodPressure;
    public String maxBloodPressure;
    public String imgDes;
    /**
     * img 只是一个url地址
     */
    public String img;
    public List<ItemsBean> otherItems;
    public List<ItemsBean> attachments;
    public String height;
    public String weight;
    public String ext;
    /**
     * 用来展示高亮状态
     */
    public Map<String, InspectionTable.Element> inspectionItemsState;

    /**
     * Builds a new list of each attachment's value on every call, so editing the result does not
     * change the stored items. Null or empty storage gives an empty list, never null.
     */
    public List<String> getAttachments() {
        if (attachments == null || attachments.size() == 0)
            return new ArrayList<>();
        List<String> mAttas = new ArrayList<>();
        for (ItemsBean url : attachments) {
            mAttas.add(url.value);
        }
        return mAttas;
    }

    /**
     * Empties the old list before replacing it, so any caller still holding that list sees it
     * cleared. Each URL becomes an ItemsBean with only value set. Example: ["a","b"] gives two
     * items, and getAttachments then returns ["a","b"]; null gives an empty stored list.
     */
    public void setAttachments(List<String> attachments) {
        if (this.attachments != null)
            this.attachments.clear();
        List<ItemsBean> imgs = new ArrayList<>();
        if (attachments != null && attachments.size() != 0) {
            for (String url : attachments) {
                ItemsBean item = new ItemsBean();
                item.value = url;
                imgs.add(item);
            }
        }
        this.attachments = imgs;
    }

    /*  检查报告是否完整 */
    public boolean isComplete() {
        // Every extra item needs both a key and a value, or the report counts as incomplete.
        if (otherItems != null && otherItems.size() > 0) {
            for (ItemsBean item : otherItems) {
                if (TextFormatUtils.isEmptyOrNull(item.key) || TextFormatUtils.isEmptyOrNull(item.value)) {
                    return false;
                }
            }
        }
        // Blood pressure must be all or nothing: both values empty or both filled. Example: max
        // "120" with an empty min gives false, while both empty gives true.
        if (TextFormatUtils.isEmptyOrNull(maxBloodPressure) && TextFormatUtils.isEmptyOrNull(minBloodPressure)) {

            return true;
        } else return !TextFormatUtils.isEmptyOrNull(maxBloodPressure)
                && !TextFormatUtils.isEmptyOrNull(minBloodPressure);
    }

    /*  判空 */
    public boolean isEmpty() {
        // True only when every reading, the image fields and both lists are empty; height, weight,
        // ext and inspectionItemsState are not checked.
        boolean result = TextFormatUtils.isEmptyOrNull(bodyTemperature) && TextFormatUtils.isEmptyOrNull(pulseRate) && TextFormatUtils.isEmptyOrNull(breatheRate) && TextFormatUtils.isEmptyOrNull(minBloodPressure) && TextFormatUtils.isEmptyOrNull(maxBloodPressure) && TextFormatUtils.isEmptyOrNull(imgDes) && TextFormatUtils.isEmptyOrNull(img) && ListUtils.isNullOrEmpty(attachments) && ListUtils.isNullOrEmpty(otherItems);
        return result;
    }

    /**
     * Returns true as soon as one extra item has a non-empty key. Values are ignored, and a null
     * or empty otherItems gives false.
     */
    public boolean otherCanShow() {
        boolean isNull = true;
        if (otherItems != null && otherItems.size() > 0) {
            for (ItemsBean item : otherItems) {
                if (!TextFormatUtils.isEmptyOrNull(item.key)) {
                    isNull = false;
                    break;
                }
            }
        }
        return !isNull;
    }

    public static class ItemsBean implements Parcelable, Serializable {
        /**
         * key : ww
         * value : ww
         */

        public String key;
        public String value;
        public String imgUrl;   // value可能是个url，code

        public ItemsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only key and value go into the Parcel; imgUrl is not written, so it is null after a
            // Parcel round trip.
            dest.writeString(this.key);
            dest.writeString(this.value);
        }

        protected ItemsBean(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }

    public AssistantExamination() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bodyTemperature);
        dest.writeString(this.pulseRate);
        dest.writeString(this.breatheRate);
        dest.writeString(this.minBloodPressure);
        dest.writeString(this.maxBloodPressure);
        dest.writeString(this.imgDes);
        // Both lists are written as typed lists of ItemsBean and rebuilt with ItemsBean.CREATOR.
        // img is written after them, and the constructor reads in this same order.
        dest.writeTypedList(this.otherItems);
        dest.writeTypedList(this.attachments);
        dest.writeString(this.img);
    }

    protected AssistantExamination(Parcel in) {
        this.bodyTemperature = in.readString();
        this.pulseRate = in.readString();
        this.breatheRate = in.readString();
        this.minBloodPressure = in.readString();
        this.maxBloodPressure = in.readString();
        this.imgDes = in.readString();
        this.otherItems = in.createTypedArrayList(ItemsBean.CREATOR);
        this.attachments = in.createTypedArrayList(ItemsBean.CREATOR);
        this.img = in.readString();
    }

    public static final Parcelable.Creator<AssistantExamination> CREATOR = new Parcelable.Creator<AssistantExamination>() {
        @Override
        public AssistantExamination createFromParcel(Parcel source) {
            return new AssistantExamination(source);
        }

        @Override
        public AssistantExamination[] newArray(int size) {
            return new AssistantExamination[size];
        }
    };
}
