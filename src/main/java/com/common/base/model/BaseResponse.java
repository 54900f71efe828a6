package com.common.base.model;

/**
 * The envelope of every API answer: code "000000" means success, data is the payload, msg the
 * server's message otherwise (RxUtils.handleResponse reads it).
 */
public class BaseResponse<T> {
    public String code;
    public String msg;
    public T data;
}
