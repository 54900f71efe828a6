/*
 * Models a guide response for case inquiry. An outer wrapper holds one inner model with
 * recommendation lists (symptoms, histories, parts, inspection elements), an offset string, three
 * lists of MedBrainResults and one PossibleResult for the no-match case. The inner model and
 * PossibleResult are Parcelable, and each writes its fields to a Parcel in a fixed order. Both the
 * Parcel constructor and readFromParcel read them back in that same order, so all three must
 * change together. The nation, address, birth address, profession and type fields are not written
 * to the parcel, so they are null on an object rebuilt from one.
 */
package com.common.base.model.medbrain;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.base.model.Nation;
import com.common.base.model.cases.AbnormalStandardBean;
import com.common.base.model.cases.Address;

import java.util.ArrayList;
import java.util.List;

public class MedBrainGuideModel {
    /**
     * The single field of the outer wrapper. The wrapper itself is not Parcelable; only this inner
     * model is.
     */
    public MedBrainGuideInnerModel CASE_INQUIRY;

    public static class MedBrainGuideInnerModel implements Parcelable {
        public List<String> possibleDiseases;
        public List<String> recommendSymptoms;
        public Nation nationBean;
        public Address address;
        public Address birthAddress;
        public String profession;
        public String type;

        public List<AbnormalStandardBean> recommendInspectionElements;
        public List<String> recommendFamilyHistories;
        public List<String> recommendDiseaseHistories;
        public List<String> recommendPersonalDiseaseHistories;
        public List<String> recommendProductHistories;
        public List<String> recommendHistoryMenstruals;
        public List<String> recommendHistoryObstericals;
        public List<String> recommendHistoryChildbearings;
        public List<String> recommendSpecialStages;
        public List<String> recommendOthers;
        public List<String> recommendParts;

        public String offset;

        public List<MedBrainResults> results;
        public List<MedBrainResults> possibleResult;
        public List<MedBrainResults> relationResult;

        public PossibleResult noMatchResult;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel is a positional
         * stream, so one out-of-place read shifts every later value.
         */
        protected MedBrainGuideInnerModel(Parcel in) {
            possibleDiseases = in.createStringArrayList();
            recommendSymptoms = in.createStringArrayList();
            // readList appends into the list it is given, so an empty list is created first. A
            // null list written by writeList therefore comes back here as an empty list, not null.
            recommendInspectionElements = new ArrayList<>();
            in.readList(recommendInspectionElements, AbnormalStandardBean.class.getClassLoader());
            recommendFamilyHistories = in.createStringArrayList();
            recommendDiseaseHistories = in.createStringArrayList();
            recommendPersonalDiseaseHistories = in.createStringArrayList();
            recommendProductHistories = in.createStringArrayList();
            recommendHistoryMenstruals = in.createStringArrayList();
            recommendHistoryObstericals = in.createStringArrayList();
            recommendHistoryChildbearings = in.createStringArrayList();
            recommendSpecialStages = in.createStringArrayList();
            recommendOthers = in.createStringArrayList();
            recommendParts = in.createStringArrayList();
            offset = in.readString();
            results = in.createTypedArrayList(MedBrainResults.CREATOR);
            possibleResult = in.createTypedArrayList(MedBrainResults.CREATOR);
            relationResult = in.createTypedArrayList(MedBrainResults.CREATOR);
            // writeParcelable stores the class name before the contents, so the loader given here
            // must be able to load PossibleResult. A null noMatchResult round-trips as null.
            noMatchResult = in.readParcelable(PossibleResult.class.getClassLoader());
        }


        /**
         * Leaves every field null for callers that fill it directly.
         */
        public MedBrainGuideInnerModel() {

        }

        public static final Creator<MedBrainGuideInnerModel> CREATOR = new Creator<MedBrainGuideInnerModel>() {
            @Override
            public MedBrainGuideInnerModel createFromParcel(Parcel in) {
                return new MedBrainGuideInnerModel(in);
            }

            @Override
            public MedBrainGuideInnerModel[] newArray(int size) {
                return new MedBrainGuideInnerModel[size];
            }
        };

        /**
         * Duplicates the Parcel constructor to refill an existing instance. Keep both in the same
         * order as writeToParcel.
         */
        public void readFromParcel(Parcel in) {
            possibleDiseases = in.createStringArrayList();
            recommendSymptoms = in.createStringArrayList();
            recommendInspectionElements = new ArrayList<>();
            in.readList(recommendInspectionElements, AbnormalStandardBean.class.getClassLoader());
            recommendFamilyHistories = in.createStringArrayList();
            recommendDiseaseHistories = in.createStringArrayList();
            recommendPersonalDiseaseHistories = in.createStringArrayList();
            recommendProductHistories = in.createStringArrayList();
            recommendHistoryMenstruals = in.createStringArrayList();
            recommendHistoryObstericals = in.createStringArrayList();
            recommendHistoryChildbearings = in.createStringArrayList();
            recommendSpecialStages = in.createStringArrayList();
            recommendOthers = in.createStringArrayList();
            recommendParts = in.createStringArrayList();
            offset = in.readString();
            results = in.createTypedArrayList(MedBrainResults.CREATOR);
            possibleResult = in.createTypedArrayList(MedBrainResults.CREATOR);
            relationResult = in.createTypedArrayList(MedBrainResults.CREATOR);
            noMatchResult = in.readParcelable(PossibleResult.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * String lists go through writeStringList and result lists through writeTypedList.
         * writeTypedList writes only the element bodies, so reading them needs
         * MedBrainResults.CREATOR rather than a class loader.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeStringList(possibleDiseases);
            parcel.writeStringList(recommendSymptoms);
            // writeList writes each element via writeValue, so every element must be a type Parcel
            // can write.
            parcel.writeList(recommendInspectionElements);
            parcel.writeStringList(recommendFamilyHistories);
            parcel.writeStringList(recommendDiseaseHistories);
            parcel.writeStringList(recommendPersonalDiseaseHistories);
            parcel.writeStringList(recommendProductHistories);
            parcel.writeStringList(recommendHistoryMenstruals);
            parcel.writeStringList(recommendHistoryObstericals);
            parcel.writeStringList(recommendHistoryChildbearings);
            parcel.writeStringList(recommendSpecialStages);
            parcel.writeStringList(recommendOthers);
            parcel.writeStringList(recommendParts);
            parcel.writeString(offset);
            parcel.writeTypedList(results);
            parcel.writeTypedList(possibleResult);
            parcel.writeTypedList(relationResult);
            // The flags value is passed on to the nested parcelable unchanged.
            parcel.writeParcelable(noMatchResult, i);
        }


        /**
         * Text pair used for the no-match case, a description and a subject, parceled as two
         * strings in that order.
         */
        public static class PossibleResult implements Parcelable {
            public String desc;
            public String subject;

            protected PossibleResult(Parcel in) {
                desc = in.readString();
                subject = in.readString();
            }

            public PossibleResult() {

            }

            /**
             * Same reads as the Parcel constructor, for refilling an existing instance.
             */
            public void readFromParcel(Parcel in) {
                desc = in.readString();
                subject = in.readString();
            }

            public static final Creator<PossibleResult> CREATOR = new Creator<PossibleResult>() {
                @Override
                public PossibleResult createFromParcel(Parcel in) {
                    return new PossibleResult(in);
                }

                @Override
                public PossibleResult[] newArray(int size) {
                    return new PossibleResult[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(subject);
            }
        }
    }
}
