/*
 * Turns a JSON object whose values are encrypted strings into readable data. parseJsonToMap
 * decrypts each top-level value through decryptString, which passes it and the shared key to
 * ConvertR.decryptByPrivate. It then reads four fixed fields from the decrypted JSON through
 * parseStringList. decryptAndStore uses the same decryption path, but only when AppCore reports a
 * debug build: it replaces each value with its decrypted JSON object and logs the whole result.
 * Each method times itself and prints the elapsed time only above a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StringEncryptor
{
    /**
     * Decoded once when the class loads and reused by every decryptString call.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns either four entries in fixed order, with "" for any missing field, or no entries at
     * all when the text does not parse as a JSON object. The only call that can throw comes before
     * the first add, so a partial list is not possible.
     */
    private static List<String> parseStringList(String jsonStr)
    {
        long startTime = System.currentTimeMillis();
        List<String> stringList = new ArrayList<>();

        try
        {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String firstField = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondField = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdField = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthField = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            stringList.add(firstField);
            stringList.add(secondField);
            stringList.add(thirdField);
            stringList.add(fourthField);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1701078742306L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return stringList;
    }

    /**
     * Null or empty input gives an empty map. Input that does not parse as a JSON object is caught
     * and also gives an empty map.
     */
    public static Map<String, List<String>> parseJsonToMap(String jsonStr)
    {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> dataMap = new HashMap<>();

        if (TextUtils.isEmpty(jsonStr))
        {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742306L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dataMap;
        }

        try
        {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext())
            {
                String key = iterator.next();
                String value = jsonObject.optString(key);
                // Every key gets an entry: a value that is empty, or that decrypts to empty text,
                // maps to an empty list rather than being left out.
                List<String> valueList = new ArrayList<>();

                if (!TextUtils.isEmpty(value))
                {
                    String decodeStr = decryptString(value);
                    if (!TextUtils.isEmpty(decodeStr))
                    {
                        List<String> subValueList = parseStringList(decodeStr);
                        valueList.addAll(subValueList);
                    }
                }

                dataMap.put(key, valueList);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1701078742306L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dataMap;
    }

    public static String decryptString(String value)
    {
        long startTime = System.currentTimeMillis();
        // The result, including how bad input is handled, is whatever decryptByPrivate returns.
        // The callers here check it for emptiness before parsing it.
        String returnStr = ConvertR.decryptByPrivate(value, privateKey);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1701078742306L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return returnStr;
    }

    public static void decryptAndStore(String value)
    {
        long startTime = System.currentTimeMillis();
        // In non-debug builds the method returns before reading the input, so nothing is decrypted
        // or logged.
        if (!AppCore.isDebug())
        {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742306L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (TextUtils.isEmpty(value))
        {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742306L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(value);
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext())
            {
                String key = iterator.next();
                String encryptedValue = jsonObject.optString(key);

                if (!TextUtils.isEmpty(encryptedValue))
                {
                    String decodeStr = decryptString(encryptedValue);
                    // Writing the value back under the same key keeps the key set intact. A
                    // decrypted string that is not JSON throws, and the catch below then discards
                    // every entry decoded so far.
                    JSONObject jsonObject2 = new JSONObject(decodeStr);
                    jsonObject.put(key, jsonObject2);
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
            // On any JSON failure the logged result is an empty object rather than a partly
            // decoded one.
            jsonObject = new JSONObject();
        }

        String resultStr = jsonObject.toString();
        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStr);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1701078742306L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
