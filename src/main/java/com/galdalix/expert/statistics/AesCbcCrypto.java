/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key built from a
 * built-in string padded with "0" to 32 characters. encrypt puts a fresh random 16-byte IV in
 * front of the ciphertext and Base64-encodes the result without line wraps, and decrypt splits
 * that same layout apart again, so output from one is input for the other. generateKey,
 * keyToString and stringToKey create and convert random 256-bit keys, but encrypt and decrypt
 * never call them.
 */
package com.galdalix.expert.statistics;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCbcCrypto {
    private static final String SECRET_KEY = "AES_KEY_PLACEHOLDER";

    public static final int KEY_LENGTH = 32;

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final String ALGORITHM = "AES";

    private static final String PAD_CHAR = "0";

    private static final Charset CHARSET = StandardCharsets.UTF_8;

    private static final int KEY_SIZE = 256;

    public static String decrypt(String data) throws Exception {
        SecretKeySpec secretKeySpec = buildKey(SECRET_KEY);

        byte[] encrypted = Base64.decode(data, Base64.NO_WRAP);
        byte[] iv = new byte[16];
        // Input shorter than 16 bytes makes this negative, and the array allocation then throws
        // NegativeArraySizeException. A wrong key or damaged data fails in doFinal, and the
        // exception propagates to the caller.
        int encryptedLength = encrypted.length - 16;
        byte[] encryptedData = new byte[encryptedLength];

        // 将前16个字节作为IV，其余部分作为加密数据
        System.arraycopy(encrypted, 0, iv, 0, 16);
        System.arraycopy(encrypted, 16, encryptedData, 0, encryptedLength);

        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);

        byte[] decrypted = cipher.doFinal(encryptedData);

        return new String(decrypted, "UTF-8");
    }

    public static String encrypt(String data) throws Exception {
        SecretKeySpec secretKeySpec = buildKey(SECRET_KEY);

        byte[] iv = new byte[16];
        SecureRandom random = new SecureRandom();
        // A new random IV on each call means the same input gives different output every time.
        random.nextBytes(iv);

        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);

        // For example, a 5-byte UTF-8 input pads to one 16-byte block, so combined holds 32 bytes
        // and the Base64 result is 44 characters.
        byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));

        // 将IV和加密后的数据合并
        byte[] combined = new byte[encrypted.length + iv.length];
        System.arraycopy(iv, 0, combined, 0, iv.length);
        System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);

        return Base64.encodeToString(combined, Base64.NO_WRAP);
    }

    public static SecretKey generateKey() throws Exception{
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        keyGenerator.init(KEY_SIZE, new SecureRandom());
        return keyGenerator.generateKey();
    }

    /**
     * Pads by characters and then encodes as UTF-8, so an ASCII key shorter than 32 characters
     * gives a 32-byte, 256-bit AES key.
     */
    public static SecretKeySpec buildKey(String originalKey) {
        String paddedKey = padKey(originalKey, KEY_LENGTH, PAD_CHAR);
        return new SecretKeySpec(paddedKey.getBytes(CHARSET), ALGORITHM);
    }

    public static String keyToString(SecretKey key) {
        return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    }

    public static SecretKey stringToKey(String keyString) {
        byte[] decodedKey = Base64.decode(keyString, Base64.NO_WRAP);
        return new SecretKeySpec(decodedKey, ALGORITHM);
    }

    /**
     * Appends padChar until the length reaches desiredLength; for example, a 20-character input
     * gains twelve characters. Input already at or above that length is returned unchanged, not
     * cut.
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
