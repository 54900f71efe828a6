package com.common.base.model.login;

/**
 * API bean (CommonApi / ApiService).
 */
public class OneClickLoginBody {
}
