/*
 * Computes MD5 digests of a string's bytes in the platform default charset, returned as raw bytes
 * or as lowercase hex.
 */
package com.cmcm.cmgame.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5工具.
 */
public class Md5Utils {
    public static byte[] md5Bytes(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content.getBytes());
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return null;
        }
        int l = buf.length;
        StringBuilder out = new StringBuilder(2 * l);
        for (byte b : buf) {
            // The high nibble comes before the low nibble, so each byte gives two digits; e.g.
            // 0x0f gives "0f" and -1 gives "ff".
            out.append("0123456789abcdef".charAt((b & 0xf0) >>> 4));
            out.append("0123456789abcdef".charAt(b & 0x0f));
        }
        return out.toString();
    }

    public static String md5Hex(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content.getBytes());
            // Signum 1 makes the digest a positive number, so toString(16) has no minus sign; on
            // failure the method returns "".
            return new BigInteger(1, md.digest()).toString(16);
        } catch (Exception e) {
            return "";
        }
    }
}
