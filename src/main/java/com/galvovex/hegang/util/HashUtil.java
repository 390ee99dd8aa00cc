/*
 * Hex-encodes bytes, computes MD5 digests as lowercase hex, sorts a string's bytes, and makes
 * random digit strings.
 */
package com.galvovex.hegang.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Random;

public class HashUtil {
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String toHexString(byte[] b) { // bytes to hex string
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // High nibble first, so byte 0xA7 gives 'a' then '7'; the mask before the unsigned
            // shift keeps negative bytes in the 0–15 index range.
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * 字符串排序
     * @throws Exception
     */
    public static String sortString(String inputString) throws Exception {
        // Uses the default charset and sorts the signed byte values, so 'cab' becomes 'abc'.
        byte[] bytes = inputString.getBytes();
        Arrays.sort(bytes);
        return new String(bytes);
    }

    public static String md5(String str) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(str.getBytes());
            byte[] digest = algorithm.digest();

            return toHexString(digest);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string signals that no MD5 provider was found.
            return "";
        }

    }
    public static String randomDigits(int length){
        final String digitsStr = "0123456789";
        StringBuilder ret;
        // A length of zero or less returns the fixed '1234'.
        if(length > 0) {
            ret = new StringBuilder(length);
            for(int i=0; i<length; i++) ret.append(digitsStr.charAt(new Random().nextInt(10)));
        }else{
            ret = new StringBuilder("1234");
        }
        return ret.toString();
    }

}
