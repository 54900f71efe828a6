/*
 * Marks a labelled span of case text with bounds from and to, the label text, its fragment and
 * detail, and carries it across Android components as a Parcel. compareTo orders tags by start
 * offset. equals and hashCode look only at value and ignore case, so two tags over different spans
 * with the same label count as equal in sets and maps. The helpers getAnchorPosition, isEqual,
 * isWrappedBy and contains compare given offsets against from and to.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CaseTag implements Comparable, Parcelable, Cloneable {

    public boolean isSelected;
    public String value;
    public String code;
    public String fragmentId;
    public String ImageUrl;
    public String detail;
    public String type;
    //碎片在病例中的起始位置
    public int from;
    public int to;
    //标签对应碎片的撰写时间
    public String writedTime;
    public int customerStatus = 0;
    public boolean isSelfAdd = false;

    public int position = 0;


    public CaseTag() {
    }

    /**
     * Picks the end of the span nearer to p: when p lies at or past the midpoint it returns to-1,
     * otherwise from. With from=10 and to=20, p=15 gives 15-10-5=0, so the result is 19; p=14
     * gives 4-6=-2, so the result is 10.
     */
    public int getAnchorPosition(int p){
        int anchor;
        if (p-from-(to-p) >= 0){
            anchor = to-1;
        }else {
            anchor = from;
        }
        return anchor;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        CaseTag rightTag = (CaseTag) o;
        return this.from - rightTag.from;
    }

    /**
     * Matches even when the given bounds are swapped, so (20,10) counts as equal to a tag spanning
     * 10..20.
     */
    public boolean isEqual(int from, int to) {
        return (this.from == from && this.to == to) ||
                (this.from == to && this.to == from);
    }

    /**
     * True when either given end falls strictly inside this span; ends that sit on a boundary
     * don't count. For a tag spanning 10..20, (5,15) is true, while (10,20) and (0,30) are both
     * false.
     */
    public boolean isWrappedBy(int from, int to) {
        return (from > this.from && from < this.to)
                ||
                (to > this.from && to < this.to);
    }

    /**
     * Inclusive on both ends, so a tag spanning 10..20 contains (10,20) and (12,18) but not
     * (9,15).
     */
    public boolean contains(int from, int to) {
        return this.from <= from && this.to >= to;
    }

    public CaseTag(String value, boolean isSelected) {
        this.value = value;
        this.isSelected = isSelected;
    }

    public CaseTag(String fragmentId, String value) {
        this.value = value;
        this.fragmentId = fragmentId;
    }

    public CaseTag(String fragmentId, String value, String detail, String type) {
        this.fragmentId = fragmentId;
        this.value = value;
        this.detail = detail;
        this.type = type;
    }

    /**
     * Turns null arguments into empty strings, so a tag built here never has a null value, detail
     * or fragmentId.
     */
    public CaseTag(String fragmentId, String value, String detail) {
        value = value == null ? "" : value;
        detail = detail == null ? "" : detail;
        fragmentId = fragmentId == null ? "" : fragmentId;
        this.fragmentId = fragmentId;
        this.value = value;
        this.detail = detail;
    }

    public CaseTag(String fragmentId, String value, boolean isSelected, int from, int to) {
        this.value = value;
        this.fragmentId = fragmentId;
        this.isSelected = isSelected;
        this.from = from;
        this.to = to;
    }

    public CaseTag(String writedTime) {
        this.writedTime = writedTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaseTag)) {
            return false;
        }
        CaseTag tag = (CaseTag) obj;
        // Only value decides equality, compared without regard to case; span, fragment and
        // selection are ignored.
        return this.value == null ? tag.value == null : this.value.equalsIgnoreCase(tag.value);
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                // Passing each char through upper case and then lower case makes strings that
                // equalsIgnoreCase treats as equal hash the same, which keeps hashCode consistent
                // with equals. A null value hashes to 0.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
            }
        }
        return h;
    }

    @Override
    public String toString() {
        return "CaseTag{" +
                "isSelected=" + isSelected +
                ", value='" + value + '\'' +
                ", fragmentId='" + fragmentId + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", detail='" + detail + '\'' +
                ", from=" + from +
                ", to=" + to +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. Only these eight fields are parceled,
        // so code and writedTime arrive null, and customerStatus, isSelfAdd and position arrive at
        // their initial values.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.value);
        dest.writeString(this.fragmentId);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.detail);
        dest.writeString(this.type);
        dest.writeInt(this.from);
        dest.writeInt(this.to);
    }

    protected CaseTag(Parcel in) {
        this.isSelected = in.readByte() != 0;
        this.value = in.readString();
        this.fragmentId = in.readString();
        this.ImageUrl = in.readString();
        this.detail = in.readString();
        this.type = in.readString();
        this.from = in.readInt();
        this.to = in.readInt();
    }

    public static final Parcelable.Creator<CaseTag> CREATOR = new Parcelable.Creator<CaseTag>() {
        @Override
        public CaseTag createFromParcel(Parcel source) {
            return new CaseTag(source);
        }

        @Override
        public CaseTag[] newArray(int size) {
            return new CaseTag[size];
        }
    };

    @Override
    public CaseTag clone() {
        CaseTag emrTag = null;
        try {
            // Object.clone makes a shallow field-by-field copy. Since the class implements
            // Cloneable, the copy succeeds and shares the same String references as the original.
            emrTag = (CaseTag) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return emrTag;
    }
}
