package com.common.base.model.user;

/**
 * Body of treaty/sign: the signed content and its treaty.
 */
public class TreatyBody {
    public String contentCode;
    public String treatyCode;
}
