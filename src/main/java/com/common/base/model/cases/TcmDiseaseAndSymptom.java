/*
 * Groups a traditional Chinese medicine disease, symptom and syndrome text with a disease code. It
 * supports Java serialization and Android Parcel transfer. The parcel writes the four strings in
 * declaration order and reads them back in the same order.
 */
package com.common.base.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TcmDiseaseAndSymptom implements Parcelable, Serializable {
    public String disease;
    public String symptom;
    public String syndrome;

    /**
     * Parceled last, after the three texts; a new field must go at the same position in both
     * writeToParcel and the Parcel constructor.
     */
    public String diseaseCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.disease);
        dest.writeString(this.symptom);
        dest.writeString(this.syndrome);
        dest.writeString(this.diseaseCode);
    }

    public TcmDiseaseAndSymptom() {
    }

    protected TcmDiseaseAndSymptom(Parcel in) {
        this.disease = in.readString();
        this.symptom = in.readString();
        this.syndrome = in.readString();
        this.diseaseCode = in.readString();
    }

    public static final Parcelable.Creator<TcmDiseaseAndSymptom> CREATOR = new Parcelable.Creator<TcmDiseaseAndSymptom>() {
        @Override
        public TcmDiseaseAndSymptom createFromParcel(Parcel source) {
            return new TcmDiseaseAndSymptom(source);
        }

        @Override
        public TcmDiseaseAndSymptom[] newArray(int size) {
            return new TcmDiseaseAndSymptom[size];
        }
    };
}
