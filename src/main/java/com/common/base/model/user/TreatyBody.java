package com.common.base.model.user;

/**
 * API bean (CommonApi / ApiService).
 */
public class TreatyBody {
}
