package cn.jiguang.verifysdk.api;

/** Stand-in (JVerification, see JVerificationInterface): lets a login tap go on once agreed. */
public interface JVerifyLoginBtClickCallback {
    void login();
}
