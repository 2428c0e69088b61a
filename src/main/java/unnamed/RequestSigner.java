/*
 * Adds a device identifier and an HMAC signature to an outgoing JSON request body. addSignature
 * gets the identifier from getDeviceId, which reads the device model from AppInfoProvider through
 * ServiceLocator, encrypts it with StringCrypto2 and caches the result in a static field.
 * computeSignature keys an HMAC with the user token from the same provider and signs a string that
 * buildSignedPayload assembles from fields of the body. Both fields are written only when both
 * values are non-empty; encryption or MAC exceptions are printed and leave the object without the
 * fields instead of propagating.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {

    private static final String KEY_DEVICE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String KEY_SIGNATURE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * volatile, so a value stored by one thread inside the lock is seen by the unlocked null check
     * in other threads. null means not computed yet or unavailable.
     */
    private static volatile String cachedDeviceId = null;
    private static final String HMAC_ALGORITHM = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHARSET_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Mutates the passed object in place. The signature is computed from the body before the
     * identifier and signature fields are put into it.
     */
    public static void addSignature(JSONObject jsonObject) {
        long j = System.currentTimeMillis();
        String deviceId = getDeviceId();
        String signature = computeSignature(jsonObject);
        // If either value is null or empty, the object is left unchanged.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(signature)) {
            try {
                jsonObject.put(KEY_DEVICE_ID, deviceId);
                jsonObject.put(KEY_SIGNATURE, signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long du = System.currentTimeMillis() - j;
        if (du > 1701078742895L) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String fetchAppSecret() {
        long j = System.currentTimeMillis();
        String s = ServiceLocator.get(AppInfoProvider.class).getUserToken();
        long du = System.currentTimeMillis() - j;
        if (du > 1701078742895L) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    private static String getDeviceId() {
        long j = System.currentTimeMillis();
        // While the model is empty or encryption throws, cachedDeviceId stays null, so the next
        // call fetches and encrypts again. Once a value is stored, later calls reuse it without
        // taking the lock.
        if (cachedDeviceId == null) {
            synchronized (RequestSigner.class) {
                String deviceId = fetchDeviceId();
                try {
                    if (!TextUtils.isEmpty(deviceId)) {
                        cachedDeviceId = StringCrypto2.encrypt(deviceId);
                    } else {
                        cachedDeviceId = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String s = cachedDeviceId;
        long du = System.currentTimeMillis() - j;
        if (du > 1701078742895L) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Both key and data are encoded with CHARSET_NAME, and HMAC_ALGORITHM is used both for the key
     * spec and for the Mac instance. The result is uppercase hex with two characters per MAC byte.
     */
    private static String hmacSha256Hex(String key, String data) throws Exception {
        long j = System.currentTimeMillis();
        String charsetName = RequestSigner.CHARSET_NAME;
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(charsetName),
                RequestSigner.HMAC_ALGORITHM);
        Mac instance = Mac.getInstance(RequestSigner.HMAC_ALGORITHM);
        instance.init(secretKeySpec);
        byte[] doFinal = instance.doFinal(data.getBytes(charsetName));
        StringBuilder builder = new StringBuilder();
        for (byte b : doFinal) {
            // Two hex digits per byte, keeping the leading zero
            builder.append(Integer.toHexString(b & 0xFF | 256).substring(1, 3));
        }
        // Example: byte 0x0A becomes 0x10A, so toHexString gives "10a", substring(1, 3) gives
        // "0a", and upper-casing here turns it into "0A".
        String upperCase = builder.toString().toUpperCase();
        long du = System.currentTimeMillis() - j;
        if (du > 1701078742895L) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return upperCase;
    }

    private static String computeSignature(JSONObject jSONObject) {
        long j = System.currentTimeMillis();
        String fetchAppSecret = fetchAppSecret();
        // Without a token there is no key, so signing is skipped and null is returned, which makes
        // addSignature add nothing.
        if (TextUtils.isEmpty(fetchAppSecret)) {
            long du = System.currentTimeMillis() - j;
            if (du > 1701078742895L) {
                System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String str = null;
        String signedPayload = buildSignedPayload(jSONObject);
        try {
            // If the MAC throws, str stays null and addSignature again adds nothing.
            str = hmacSha256Hex(fetchAppSecret, signedPayload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long du2 = System.currentTimeMillis() - j;
        if (du2 > 1701078742895L) {
            System.out.println(du2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Joins a decoded prefix, one string field, a separator, a second value, another separator and
     * a long field. The second value comes from one field. When it is empty and an alternative
     * field is present, that field's value is decrypted with StringCrypto2 instead, and the
     * still-encrypted text is kept if decryption throws. optString yields "" and optLong yields 0
     * for missing keys, so a sparse body still produces a payload.
     */
    private static String buildSignedPayload(JSONObject jSONObject) {
        long j = System.currentTimeMillis();
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(optString) &&
                jSONObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            optString =
                    jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                optString =
                        StringCrypto2.decrypt(optString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + optString
                + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long du = System.currentTimeMillis() - j;
        if (du > 1701078742895L) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The model string from AppInfoProvider serves as the raw identifier that getDeviceId
     * encrypts.
     */
    private static String fetchDeviceId() {
        long j = System.currentTimeMillis();
        String model = ServiceLocator.get(AppInfoProvider.class).getModel();
        long du = System.currentTimeMillis() - j;
        if (du > 1701078742895L) {
            System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }

}
