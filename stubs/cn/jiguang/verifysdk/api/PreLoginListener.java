package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

/** Stand-in (JVerification, see JVerificationInterface): the pre-login result. */
public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
