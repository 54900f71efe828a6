package com.common.base.model.login;

/**
 * API bean (CommonApi / ApiService).
 */
public class OneClickLoginBody {
    /** The one-click login token the JiGuang SDK gave. */
    public String loginToken;

    public OneClickLoginBody(String loginToken) {
        this.loginToken = loginToken;
    }
}
