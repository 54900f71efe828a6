package cn.jiguang.verifysdk.api;

/** Stand-in (JVerification, see JVerificationInterface): events of the authorisation page. */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
