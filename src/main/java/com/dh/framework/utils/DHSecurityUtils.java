/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex digits.
 */
package com.dh.framework.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DHSecurityUtils {

    public static String getMd5(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // String.valueOf makes a null argument hash as the text null rather than throw.
            byte[] digest = md.digest(String.valueOf(content).getBytes(Charset.forName("UTF-8")));
            // BigInteger drops leading zero bytes, so %032x pads back to 32 digits. Signum 1 keeps
            // the value positive.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
