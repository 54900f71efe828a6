/*
 * Holds the temporary object-store credentials from the API, as one nested Credentials object. The
 * bean has no setters, so callers can only read its values.
 */
package com.common.base.model;

/**
 * API bean (CommonApi / ApiService): temporary credentials for the object store.
 */
public class HUAWEIFileUploadBean {
    /**
     * Stays null until a response supplies it, so callers must check it before reading the keys.
     */
    private Credentials credentials;

    public Credentials getCredentials() {
        return credentials;
    }

    public static class Credentials {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
