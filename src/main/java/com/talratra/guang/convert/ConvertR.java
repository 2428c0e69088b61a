/*
 * Turns RSA-encrypted Base64 text back into a UTF-8 string, using a private key given as Base64
 * PKCS#8 text.
 */
package com.talratra.guang.convert;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** RSA side of the payload encryption: decrypts Base64 text with a Base64 PKCS#8 private key. */
public class ConvertR {

    private ConvertR() {
    }

    /** Returns the plain text, or null when the key or the text can't be used. */
    public static String decryptByPrivate(String value, String privateKey) {
        try {
            // The key is parsed again on every call. Bad Base64, a malformed key, a null argument
            // and failed padding all end in the catch.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
