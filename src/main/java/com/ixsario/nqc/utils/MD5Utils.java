package com.ixsario.nqc.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 of passwords and request signatures (Utils.buildSign).
 */
public class MD5Utils {

    /**
     * Lowercase hex MD5 of the UTF-8 bytes of str; null is treated as "".
     */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((str == null ? "" : str).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
