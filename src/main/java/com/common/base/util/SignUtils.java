/*
 * Signs a request by hashing the UTF-8 bytes of the path-with-query followed by the key with
 * SHA-256. A null key counts as no key.
 */
package com.common.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request: lower-case hex SHA-256 of its path-with-query followed by the key.
 */
public class SignUtils {

    public static String sign(String key, String pathWithQuery) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((pathWithQuery + (key == null ? "" : key)).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x writes each signed byte as two lower-case hex digits (-1 gives "ff"), so
                // the 32-byte hash becomes 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
