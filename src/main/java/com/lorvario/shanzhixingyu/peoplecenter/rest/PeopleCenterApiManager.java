/*
 * Holds one eagerly created PeopleCenterApiManager, which supplies the PeopleCenterApi service
 * through BaseService.
 */
package com.lorvario.shanzhixingyu.peoplecenter.rest;

import com.common.base.rest.BaseService;

public class PeopleCenterApiManager extends BaseService<PeopleCenterApi> {
  private static PeopleCenterApiManager instance = new PeopleCenterApiManager();

  public static PeopleCenterApiManager getInstance() {
    return instance;
  }
}
