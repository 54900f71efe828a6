/*
 * Keeps one eagerly created ApiClient, so every getInstance caller shares the same ApiService
 * client.
 */
package com.lorvario.shanzhixingyu.net;

import com.common.base.rest.BaseService;

public class ApiClient extends BaseService<ApiService> {
    private final static ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }
}
