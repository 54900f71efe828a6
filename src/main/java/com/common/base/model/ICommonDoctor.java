package com.common.base.model;

import java.util.List;

/**
 * A doctor as the doctor cards show it, whatever model it comes from.
 */
public interface ICommonDoctor {
    boolean showChief();

    String getCommonId();

    String getCommonName();

    String getCommonHospitalName();

    String getCommonAbsProfileImage();

    List<String> getCommonSkilledDiseases();

    List<String> getCommonTags();

    List<String> getCommonMedicalSubjectNames();
}
