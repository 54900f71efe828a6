/*
 * Parcelable list of match results, each a disease name with a syndrome, match rate text, company
 * name, spec id and a selection flag. The outer model delegates to the nested MatchResults.CREATOR
 * through a typed list. Each entry writes and reads its fields in the same fixed order, with the
 * boolean stored as one byte.
 */
package com.common.base.model.medbrain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedChineseBrainGuideModel implements Parcelable {
    public List<MatchResults> matchResults;

    protected MedChineseBrainGuideModel(Parcel in) {
        // Pairs with writeTypedList. A null list written there reads back as null here, and an
        // empty one reads back as empty.
        matchResults = in.createTypedArrayList(MatchResults.CREATOR);
    }

    public MedChineseBrainGuideModel() {

    }

    public void readFromParcel(Parcel in) {
        matchResults = in.createTypedArrayList(MatchResults.CREATOR);
    }

    public static final Creator<MedChineseBrainGuideModel> CREATOR = new Creator<MedChineseBrainGuideModel>() {
        @Override
        public MedChineseBrainGuideModel createFromParcel(Parcel in) {
            return new MedChineseBrainGuideModel(in);
        }

        @Override
        public MedChineseBrainGuideModel[] newArray(int size) {
            return new MedChineseBrainGuideModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(matchResults);
    }

    public static class MatchResults implements Parcelable {
        public String diseaseName;
        public String syndrome;
        /**
         * Kept as text, not a number, so no parsing happens here.
         */
        public String matchRate;
        public String companyName;
        public String specId;
        /**
         * Mutable selection flag. It is parceled too, so a selection survives a round trip.
         */
        public boolean isSelected;

        protected MatchResults(Parcel in) {
            diseaseName = in.readString();
            syndrome = in.readString();
            matchRate = in.readString();
            companyName = in.readString();
            specId = in.readString();
            // Any nonzero byte reads as true. writeToParcel writes 1 for true and 0 for false.
            isSelected = in.readByte() != 0;
        }

        public MatchResults() {

        }

        /**
         * Same read sequence as the Parcel constructor, for refilling an existing instance.
         */
        public void readFromParcel(Parcel in) {
            diseaseName = in.readString();
            syndrome = in.readString();
            matchRate = in.readString();
            companyName = in.readString();
            specId = in.readString();
            isSelected = in.readByte() != 0;
        }

        public static final Creator<MatchResults> CREATOR = new Creator<MatchResults>() {
            @Override
            public MatchResults createFromParcel(Parcel in) {
                return new MatchResults(in);
            }

            @Override
            public MatchResults[] newArray(int size) {
                return new MatchResults[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(diseaseName);
            dest.writeString(syndrome);
            dest.writeString(matchRate);
            dest.writeString(companyName);
            dest.writeString(specId);
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }
    }

}
