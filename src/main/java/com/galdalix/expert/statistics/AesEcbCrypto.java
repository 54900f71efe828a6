/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using the same padded
 * built-in key scheme as AesCbcCrypto and Base64 without line wraps for the text form. With no IV,
 * decrypt needs only the Base64 ciphertext, and equal inputs give equal outputs. Both directions
 * catch every exception, log it through logError and return null, so callers must check for null
 * rather than catch exceptions.
 */
package com.galdalix.expert.statistics;

import android.util.Base64;

import com.galbetra.android.lib.util.LogUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesEcbCrypto {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String ALGORITHM = "AES";
    private static final String SECRET_KEY = "AES_KEY_PLACEHOLDER";
    public static final int KEY_LENGTH = 32;
    private static final String PAD_CHAR = "0";
    private static final Charset CHARSET = StandardCharsets.UTF_8;

    public static byte[] decodeBase64(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Bad Base64, a wrong key or a ciphertext of the wrong length all end in the catch block and
     * give null.
     */
    public static String decrypt(String encryptedData) {
        try {
            byte[] bytes = decodeBase64(encryptedData);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, buildKey(SECRET_KEY));
            byte[] decryptedBytes = cipher.doFinal(bytes);
            return new String(decryptedBytes, CHARSET);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    public static String encrypt(String originalData) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, buildKey(SECRET_KEY));
            // A null originalData throws here and is also turned into a null result.
            byte[] encryptedBytes = cipher.doFinal(originalData.getBytes(CHARSET));
            return encodeBase64(encryptedBytes);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    public static SecretKeySpec buildKey(String originalKey) {
        String paddedKey = padKey(originalKey, KEY_LENGTH, PAD_CHAR);
        return new SecretKeySpec(paddedKey.getBytes(CHARSET), ALGORITHM);
    }

    private static void logError(Exception e) {
        e.printStackTrace();
        LogUtils.logError("CryptoUtils: " + e);
    }

    /**
     * Uses the same rule as AesCbcCrypto: pads on the right with "0" to 32 characters and leaves
     * longer input as it is.
     */
    private static String padKey(String input, int desiredLength, String padChar) {
        int inputLength = input.length();
        if (inputLength < desiredLength) {
            StringBuilder paddedKeyBuilder = new StringBuilder(input);
            for (int i = 0; i < desiredLength - inputLength; i++) {
                paddedKeyBuilder.append(padChar);
            }
            return paddedKeyBuilder.toString();
        } else {
            return input;
        }
    }
}
