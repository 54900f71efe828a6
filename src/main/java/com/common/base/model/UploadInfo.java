/*
 * Describes one uploaded file (name, size, key, type, md5 and access URL) as public fields and
 * moves them through a Parcel. writeToParcel, readFromParcel and the protected constructor all use
 * the same six-field order, so a field added to or moved in one must be changed in all three.
 * CREATOR builds fresh instances from a parcel, while readFromParcel refills an existing one.
 */
package com.common.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadInfo implements Parcelable {

    public String fileName;        // 文件名称(包括后缀)
    /**
     * A double, so it is written and read with writeDouble and readDouble; switching it to another
     * number type means changing all three parcel methods.
     */
    public double fileSize;        // 文件落盘大小
    public String key;             // 文件key
    public String typeEnum;        // 文件类型
    public String md5;             // 文件md5码
    public String url;             // 文件访问地址

    public UploadInfo() {

    }

    public void readFromParcel(Parcel source) {
        fileName = source.readString();
        fileSize = source.readDouble();
        key = source.readString();
        typeEnum = source.readString();
        md5 = source.readString();
        url = source.readString();
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "UploadInfo{" +
                "fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", key='" + key + '\'' +
                ", typeEnum='" + typeEnum + '\'' +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeDouble(this.fileSize);
        dest.writeString(this.key);
        dest.writeString(this.typeEnum);
        dest.writeString(this.md5);
        dest.writeString(this.url);
    }

    protected UploadInfo(Parcel in) {
        this.fileName = in.readString();
        this.fileSize = in.readDouble();
        this.key = in.readString();
        this.typeEnum = in.readString();
        this.md5 = in.readString();
        this.url = in.readString();
    }

    public static final Creator<UploadInfo> CREATOR = new Creator<UploadInfo>() {
        @Override
        public UploadInfo createFromParcel(Parcel source) {
            return new UploadInfo(source);
        }

        @Override
        public UploadInfo[] newArray(int size) {
            return new UploadInfo[size];
        }
    };
}
