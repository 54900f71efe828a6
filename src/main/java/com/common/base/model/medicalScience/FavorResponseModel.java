package com.common.base.model.medicalScience;

/**
 * API bean (CommonApi / ApiService): the like count as shown (e.g. "1.2w").
 */
public class FavorResponseModel {
    public String fuzzyFavorNum;
}
