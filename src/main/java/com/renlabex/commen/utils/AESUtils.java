package com.renlabex.commen.utils;

import android.util.Base64;

import com.renlabex.cms.Constant;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with the app's secret key, Constant.secretKey, padded with zero bytes
 * to 16 bytes; the result is Base64 without line breaks.
 */
public class AESUtils {

    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"));
            // Content is encoded as UTF-8 before encryption.
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so callers never get a null result.
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    /**
     * Constant.secretKey is a package-private instance field, so it is read reflectively.
     */
    private static byte[] key() throws Exception {
        Field field = Constant.class.getDeclaredField("secretKey");
        field.setAccessible(true);
        // A Constant is created just to read the field, so it needs an accessible no-argument
        // constructor.
        String secretKey = (String) field.get(new Constant());
        // Longer keys are cut to 16 bytes and shorter ones zero-padded: a 10-byte key gets 6 zero
        // bytes.
        return Arrays.copyOf(secretKey.getBytes(StandardCharsets.UTF_8), 16);
    }
}
