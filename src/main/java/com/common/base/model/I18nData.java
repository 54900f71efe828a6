/*
 * Value type holding a name, a code and a dictionary code; it can travel as a Parcelable or
 * through Java serialization. writeToParcel and the parcel constructor both use the order name,
 * code, bassDictCode, and the two must stay in step.
 */
package com.common.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class I18nData implements Parcelable, Serializable {

    private String name;
    private String code;
    private String  bassDictCode;

    public I18nData() {
    }

    public String getBassDictCode() {
        return bassDictCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setBassDictCode(String bassDictCode) {
        this.bassDictCode = bassDictCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }



    @Override
    public String toString() {
        // Prints bassDictCode under the label type.
        return "I18nData{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", type='" + bassDictCode + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.bassDictCode);
    }

    protected I18nData(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.bassDictCode = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. It builds instances from a parcel and allocates
     * typed arrays.
     */
    public static final Creator<I18nData> CREATOR = new Creator<I18nData>() {
        @Override
        public I18nData createFromParcel(Parcel source) {
            return new I18nData(source);
        }

        @Override
        public I18nData[] newArray(int size) {
            return new I18nData[size];
        }
    };
}
