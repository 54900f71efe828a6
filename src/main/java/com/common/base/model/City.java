package com.common.base.model;

/**
 * API bean (CommonApi / ApiService).
 */
public class City {
}
