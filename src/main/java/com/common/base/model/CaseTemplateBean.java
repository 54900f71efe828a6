/*
 * Case template record carrying a code, a name and two links, which Android components can pass as
 * a Parcelable. Fields are written in the fixed order code, name, h5link, nativeLink, and every
 * reader must keep that order to match writeToParcel.
 */
package com.common.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CaseTemplateBean implements Parcelable {

    private String code;

    private String name;

    /**
     * h5链接
     */
    public String h5link;

    /**
     * 原生链接
     */
    public String nativeLink;


    public CaseTemplateBean() {
    }

    public String getCode() {
        return code;
    }

    public String getH5Link() {
        return h5link;
    }

    public String getName() {
        return name;
    }

    public String getNativeLink() {
        return nativeLink;
    }

    /**
     * Refills an existing instance from a parcel, using the same order as the parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.code = source.readString();
        this.name = source.readString();
        this.h5link = source.readString();
        this.nativeLink = source.readString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setH5Link(String h5link) {
        this.h5link = h5link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativeLink(String nativeLink) {
        this.nativeLink = nativeLink;
    }
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.h5link);
        dest.writeString(this.nativeLink);
    }

    protected CaseTemplateBean(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.h5link = in.readString();
        this.nativeLink = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. It rebuilds instances through the protected
     * constructor and allocates typed arrays.
     */
    public static final Creator<CaseTemplateBean> CREATOR = new Creator<CaseTemplateBean>() {
        @Override
        public CaseTemplateBean createFromParcel(Parcel source) {
            return new CaseTemplateBean(source);
        }

        @Override
        public CaseTemplateBean[] newArray(int size) {
            return new CaseTemplateBean[size];
        }
    };
}
