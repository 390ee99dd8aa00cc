/*
 * Maps full-width ASCII variants from U+FF01 to U+FF5E onto ASCII by subtracting 65248 (0xFEE0),
 * so U+FF21 becomes U+0041, 'A'. The ideographic space U+3000 becomes a plain space. Other
 * characters, and null, pass through unchanged.
 */
package com.galvovex.hegang.util;

public class FullToHalfWidth  {
    public static String toHalfWidth(String src) {
        if (src == null) {
            return src;
        }
        StringBuilder buf = new StringBuilder(src.length());
        char[] ca = src.toCharArray();
        for (int i = 0; i < src.length(); i++) {
            if (ca[i] >= '\uFF01' && ca[i] <= '\uFF5E') {
                buf.append((char) (ca[i] - 65248));
            } else if (ca[i] == '\u3000') {
                buf.append(' ');
            } else {
                buf.append(ca[i]);
            }
        }
        return buf.toString();

    }

}
