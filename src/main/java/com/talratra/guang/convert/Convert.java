/*
 * Encrypts and decrypts request and answer text, and signs parameter objects, for the app's server
 * calls. encrypt and decrypt share cipher(), which turns a secret into an AES key and IV. encode
 * and decode use the main key; aEn1, aDe1 and encodeAlternate use the alternate one. sign and
 * convertPlain digest the same sorted key=value string, sign with the secret appended and
 * convertPlain without it.
 */
package com.talratra.guang.convert;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

/**
 * Payload encryption and signing of the app's requests: AES/CBC/PKCS5 with keys derived (MD5) from the
 * code's own hidden secrets, Base64 text; signatures are MD5 over the sorted key=value pairs and a secret.
 */
public class Convert {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private Convert() {
    }

    private static String key() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static String alternateKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static String signSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static byte[] md5(String text) {
        try {
            // MD5 is a required algorithm on the Java platform, so this catch only turns the
            // checked exception into an unchecked one.
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Produces lower-case hex, two digits per byte. The mask stops negative bytes from being
     * sign-extended; for example, -1 prints as ff.
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * The 16-byte MD5 of the secret becomes the AES-128 key. The IV is the MD5 of that key's
     * 32-character hex text. The same secret therefore always gives the same key and IV on both
     * ends.
     */
    private static Cipher cipher(int mode, String secret) throws Exception {
        byte[] keyBytes = md5(secret);
        byte[] iv = md5(hex(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /**
     * Null passes through as null. Any cipher failure is rethrown unchecked as
     * IllegalStateException.
     */
    private static String encrypt(String text, String secret) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, secret).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String text, String secret) {
        if (text == null) {
            return null;
        }
        try {
            // Surrounding whitespace is trimmed before Base64 decoding. Bad Base64, a wrong key
            // and bad padding all surface as IllegalArgumentException.
            return new String(cipher(Cipher.DECRYPT_MODE, secret).doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String encode(String text) {
        return encrypt(text, key());
    }

    public static String encode(JSONObject json) {
        // Encrypts the JSONObject's own toString text, so the field order is whatever JSONObject
        // produces.
        return encode(json.toString());
    }

    public static String decode(String text) {
        return decrypt(text, key());
    }

    public static String encodeAlternate(JSONObject json) {
        return aEn1(json.toString());
    }

    public static String aEn1(String text) {
        return encrypt(text, alternateKey());
    }

    public static String aDe1(String text) {
        return decrypt(text, alternateKey());
    }

    /** MD5 (hex) of the sorted key=value pairs of the object, joined by '&', then the secret. */
    public static String sign(JSONObject params) {
        // The secret is appended directly after the last pair, with no separator.
        return hex(md5(sortedPairs(params) + signSecret()));
    }

    public static String convertSigned(JSONObject params) {
        return sign(params);
    }

    public static String convertPlain(JSONObject params) {
        // Produces the same digest as sign but without the secret.
        return hex(md5(sortedPairs(params)));
    }

    /**
     * Keys are sorted in natural String order and values are written with their toString. For
     * example, {b:2, a:"x"} becomes a=x&b=2, and an empty object gives an empty string.
     */
    private static String sortedPairs(JSONObject params) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(k).append('=').append(params.opt(k));
        }
        return sb.toString();
    }
}
