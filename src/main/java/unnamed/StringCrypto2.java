/*
 * Static encrypt and decrypt helpers that forward non-empty strings to Convert.aEn1 and
 * Convert.aDe1 and map null or empty input to an empty string.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class StringCrypto2 {

    /**
     * 加密
     */
    public static String encrypt(String data) throws Exception {
        long start = System.currentTimeMillis();
        String result = "";
        // TextUtils.isEmpty treats null and "" alike, so encrypt(null) returns "" instead of
        // reaching Convert; any exception Convert throws goes straight to the caller.
        if (TextUtils.isEmpty(data)) {
            result = "";
        } else {
            result = Convert.aEn1(data);
        }
        long end = System.currentTimeMillis();
        long thresholdTime = 1701078742920L;
        long time = end - start;
        if (time > thresholdTime) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解密
     */
    public static String decrypt(String data) throws Exception {
        long start = System.currentTimeMillis();
        String result = "";
        // Mirrors encrypt, so decrypt("") and decrypt(null) both give "" and an empty value stays
        // empty across a round trip.
        if (TextUtils.isEmpty(data)) {
            result = "";
        } else {
            result = Convert.aDe1(data);
        }
        long end = System.currentTimeMillis();
        long thresholdTime = 1701078742920L;
        long time = end - start;
        if (time > thresholdTime) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


}
