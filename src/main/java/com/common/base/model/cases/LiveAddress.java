package com.common.base.model.cases;

/**
 * API bean (CommonApi / ApiService).
 */
public class LiveAddress {
}
