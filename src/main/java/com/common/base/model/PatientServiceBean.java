/*
 * Holds one patient service entry with a numeric status and type, and turns them into display
 * text. The type is looked up in the shared ServerType name table, and the status is picked from
 * three fixed labels. Only status, type, imageUrl and description travel through a Parcel; reason
 * and isChecked are not written, so a copy rebuilt by CREATOR has reason null and isChecked false.
 */
package com.common.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PatientServiceBean implements Parcelable {
    private int status;
    private int type;
    private String imageUrl;
    private String description;
    private String reason;
    private boolean isChecked;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNameByType() {
        // Uses the type code as the map key: type 4 gives "二次问诊", while a code absent from the
        // table, such as 0, gives null.
        return ServerType.Companion.getTypeNames().get(type);
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status 0 and 2 have their own labels; every other value, for example 1, falls through to the
     * last one.
     */
    public String getStatusText() {
        if (status == 0) {
            return "去申请";
        } else if (status == 2) {
            return "去解答";
        }
        return "查看状态";
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing either order alone mixes
     * up the values.
     */
    protected PatientServiceBean(Parcel in) {
        status = in.readInt();
        type = in.readInt();
        imageUrl = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeString(imageUrl);
        dest.writeString(description);
    }

    public static final Creator<PatientServiceBean> CREATOR = new Creator<PatientServiceBean>() {
        @Override
        public PatientServiceBean createFromParcel(Parcel in) {
            return new PatientServiceBean(in);
        }

        @Override
        public PatientServiceBean[] newArray(int size) {
            return new PatientServiceBean[size];
        }
    };
}
