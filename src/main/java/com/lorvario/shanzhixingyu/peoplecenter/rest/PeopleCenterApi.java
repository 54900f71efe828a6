/*
 * Declares no methods; it is only the service type used by PeopleCenterApiManager and
 * PeopleCenterBaseViewModel.
 */
package com.lorvario.shanzhixingyu.peoplecenter.rest;

public interface PeopleCenterApi {
}
