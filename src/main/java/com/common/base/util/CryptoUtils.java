/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding under a key built from SECRET_KEY.
 * encrypt lets the cipher choose a random IV, prepends it to the ciphertext and Base64-encodes the
 * result without line breaks. decrypt reads the first block back as the IV. Both log any failure
 * and return null, so callers must check for null.
 */
package com.common.base.util;

import android.util.Base64;

import com.galbetra.android.lib.util.LogUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {


    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final int KEY_LENGTH = 32;
    private static final String PAD_CHAR = "0";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    private static final Charset CHARSET = StandardCharsets.UTF_8;



    /**
     * Base64解码
     * @param source base64编码
     * @return 解码后的字节
     */
    public static byte[] base64Decode(String source){
        return Base64.decode(source, Base64.NO_WRAP);
    }

    /**
     * base64编码
     * @return base64
     */
    public static String base64Encode(byte[] encrypt){
        return Base64.encodeToString(encrypt, Base64.NO_WRAP);
    }


    public static String decrypt(String baseStr){
        try {
            byte[] base64 = base64Decode(baseStr);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is the first block, 16 bytes for AES. Input shorter than that fails and
            // yields null.
            int ivLength = cipher.getBlockSize();
            cipher.init(Cipher.DECRYPT_MODE, buildKeySpec(SECRET_KEY), new IvParameterSpec(base64, 0, ivLength));
            byte[] plain = cipher.doFinal(base64, ivLength, base64.length - ivLength);
            return new String(plain,CHARSET);
        } catch (Exception e) {
            logError(e);
        }
        return null;
    }

    /**
     * 加密
     */
    public static String encrypt(String plain){
        byte[] encrypt;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, buildKeySpec(SECRET_KEY));
            // No IV was passed to init, so the cipher generated one; decrypt needs it, which is
            // why it is copied in front. Example: a 5-byte plaintext pads to 16 bytes, so 32 bytes
            // are encoded.
            byte[] iv = cipher.getIV();
            byte[] body = cipher.doFinal(plain.getBytes(CHARSET));
            encrypt = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, encrypt, 0, iv.length);
            System.arraycopy(body, 0, encrypt, iv.length, body.length);
            return base64Encode(encrypt);
        } catch (Exception e) {
            logError(e);
        }
        return null;
    }


    /**
     * With single-byte characters, 32 characters make a 32-byte, 256-bit key. A longer key is kept
     * as is, and a byte length above 32 makes cipher.init throw, which encrypt and decrypt catch.
     */
    public static SecretKeySpec buildKeySpec(String key){
        //key不足32个字符时补齐,即256 bits or 32 bytes
        String newKey = padRight(key,KEY_LENGTH,PAD_CHAR);
        return new SecretKeySpec(newKey.getBytes(CHARSET),ALGORITHM);
    }

    private static void logError(Exception e){
        e.printStackTrace();
        LogUtils.logError("CryptoUtils: " + e);
    }

    /**
     * A string that is already at least length long comes back unchanged; a 15-character key gets
     * 17 '0' characters appended.
     */
    private static String padRight(String s,int length,String padStr) {
        int sLength = s.length();
        if(sLength< length){
            StringBuilder s1= new StringBuilder(s);
            for(int i = 0;i<length-sLength;i++){
                s1.append(padStr);
            }
            return s1.toString();
        }else
            return s;
    }

}
