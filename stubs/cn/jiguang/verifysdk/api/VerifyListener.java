package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

/** Stand-in (JVerification, see JVerificationInterface): the one-click login result. */
public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
