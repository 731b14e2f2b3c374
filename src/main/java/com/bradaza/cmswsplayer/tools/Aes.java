/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as unwrapped Base64. Both directions build the key the same way through getSecretKey
 * and use the same fixed IV, so decrypt only recovers text that was encrypted with an equal key
 * string. Failures are caught and logged rather than thrown.
 */
package com.bradaza.cmswsplayer.tools;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key to use is chosen by the caller via getSecretKey( secretKey ).
 */
public class Aes {
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    //secretKey 固定為以下這個值 不會動態變動
    public static final String SECRETKEY = "YOUR_SECRET_KEY";

    /**
     * Must encode to exactly 16 bytes, the AES block size, or cipher init throws.
     */
    private static final String IV = "f165ewf5a6fe17eb";
    private static final String DEFAULT_VALUE = "0";
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final String KEY_ALGORITHM = "AES";
    private static final int SECRET_KEY_LENGTH = 16;


    public static String encrypt(String plainText, String secretKey) {

        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(secretKey), new IvParameterSpec(IV.getBytes()));

            byte[] encrypt = cipher.doFinal(plainText.getBytes(CHARSET_UTF8));

            plainText = base64Encode(encrypt);
            Debug.log("encrypt string:" + plainText);

            return plainText;

        } catch (Exception e) {
            handleException(e);

            // A failed encryption returns null, but a failed decrypt returns an empty string, so
            // callers must check each result differently.
            return null;
        }
    }

    public static String decrypt(String base64EncodedEncryptedText, String secretKey) {

        try {
            // Bad Base64 throws IllegalArgumentException here, and a wrong key typically fails the
            // padding check in doFinal; both end in the catch.
            byte[] encrypted = base64Decode(base64EncodedEncryptedText);

            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(secretKey), new IvParameterSpec(IV.getBytes()));

            byte[] decrypted = cipher.doFinal(encrypted);

            return new String(decrypted, CHARSET_UTF8);

        } catch (Exception e) {
            handleException(e);

            return "";
        }
    }


    public static SecretKeySpec getSecretKey(String secretKey) {
        String keyMake;

        keyMake = toMakeKey(secretKey, SECRET_KEY_LENGTH, DEFAULT_VALUE);

        return new SecretKeySpec(keyMake.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
    }

    /**
     * Right-pads the key with defaultValue up to length characters, so "abc" becomes "abc"
     * followed by thirteen '0's. Longer keys are returned unchanged, which lets their UTF-8 byte
     * length set the AES key size, and any length other than 16, 24 or 32 bytes makes cipher init
     * fail. A null key throws at length().
     */
    private static String toMakeKey(String key, int length, String defaultValue) {
        int strLen = key.length();

        if (strLen < length) {
            StringBuilder builder = new StringBuilder();
            builder.append(key);

            for (int i = 0; i < length - strLen; i++) {
                builder.append(defaultValue);
            }
            key = builder.toString();
        }
        return key;
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }


    public static String base64Encode(byte[] data) {

        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static void handleException(Exception e) {
        e.printStackTrace();
        Debug.log("e:" + e);
    }
}
