package com.common.base.model.medicalScience;

/**
 * API bean (CommonApi / ApiService).
 */
public class FavorResponseModel {
}
