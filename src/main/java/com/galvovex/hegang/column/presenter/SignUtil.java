/*
 * Every public method here is a static function of its arguments. sign, signParams and
 * generateSign all give the same HMAC result. encrypt and encryptCode share one cipher setup with
 * decrypt, so text made by encrypt with a key comes back unchanged from decrypt with the same key.
 * buildRedirectUrl only appends the user id to a URL.
 */
package com.galvovex.hegang.column.presenter;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing and the encrypted fields of some answers. sign: HMAC-SHA256 of data with key,
 * lower-case hex. encrypt/decrypt: AES/ECB/PKCS5Padding with the MD5 of key as AES key, Base64 text.
 */
public class SignUtil {

    public static String sign(String key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(String.valueOf(key).isEmpty() ? new byte[1] : String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256")); // HMAC pads keys with zeros: a blank key is one zero byte (SecretKeySpec refuses an empty one)
        // String.valueOf turns a null key or null data into the four characters "null", so those
        // values are signed as that text.
        byte[] bytes = mac.doFinal(String.valueOf(data).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two lower-case hex digits, and negative bytes print as their
            // unsigned value, so -1 gives "ff". The 32-byte digest therefore yields 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * This is only another name for sign, with the same result.
     */
    public static String signParams(String key, String data) throws GeneralSecurityException {
        return sign(key, data);
    }

    public static String generateSign(String key, String data) throws GeneralSecurityException {
        return sign(key, data);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        // MD5 always gives 16 bytes, so the key is AES-128 whatever the length of the key text.
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"));
        return cipher;
    }

    public static String encrypt(String key, String data) throws GeneralSecurityException {
        // PKCS5 padding fills the text up to whole 16-byte blocks. A 5-byte text becomes 16 bytes,
        // which is 24 Base64 characters.
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static String encryptCode(String key, String code) throws GeneralSecurityException {
        return encrypt(key, code);
    }

    public static String decrypt(String key, String data) throws GeneralSecurityException {
        // trim removes surrounding spaces and line ends, which the basic Base64 decoder would
        // reject. Invalid Base64 throws IllegalArgumentException, and a wrong key mostly fails as
        // a GeneralSecurityException on the padding.
        byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(data.trim()));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String buildRedirectUrl(String uid, String url) {
        // "/page" becomes "/page?uid=7" and "/page?id=1" becomes "/page?id=1&uid=7". The uid is
        // appended without URL encoding.
        return url + (url.contains("?") ? "&" : "?") + "uid=" + uid;
    }
}
