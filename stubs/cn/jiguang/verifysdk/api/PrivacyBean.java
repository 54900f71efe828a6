package cn.jiguang.verifysdk.api;

/** Stand-in (JVerification, see JVerificationInterface): one agreement link of the authorisation page. */
public class PrivacyBean {
    public final String name;
    public final String url;
    public final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
