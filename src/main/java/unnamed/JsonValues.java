/*
 * Converts loosely typed JSON values to String, Boolean, Double, Long or Integer, returning null
 * when a value cannot be converted instead of throwing. It also builds JSONException messages for
 * type and value mismatches and rejects non-finite doubles. Each method is static and independent,
 * so callers can combine a lenient toX conversion with one of the error helpers when a null result
 * is not acceptable.
 */
package unnamed;

import org.json.JSONException;

public class JsonValues {
    /**
     * Never returns normally, because both branches throw. The return type lets a caller write
     * "throw typeMismatchError(...)". When obj2 is null the message carries only obj; otherwise it
     * also includes obj2's runtime class name and str.
     */
    public static JSONException typeMismatchError(Object obj, Object obj2, String str) throws JSONException {
        if (obj2 == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + obj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + obj2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + obj + StringDecoder.decode(new byte[]{}, new byte[]{}) + obj2.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    /**
     * Returns d unchanged when it is finite, e.g. 1.5 gives 1.5. NaN or either infinity throws,
     * with the value appended to the message.
     */
    public static double requireFinite(double d) throws JSONException {
        if (!Double.isInfinite(d) && !Double.isNaN(d)) {
            return d;
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + d);
    }

    /**
     * Strings pass through as they are. Other non-null objects go through String.valueOf, e.g.
     * Integer 42 becomes "42". Null stays null.
     */
    public static String toText(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj != null) {
            return String.valueOf(obj);
        }
        return null;
    }

    /**
     * Also always throws. A null obj gets a fixed message with no class name; otherwise the
     * message includes the value, its runtime class name and str.
     */
    public static JSONException valueMismatchError(Object obj, String str) throws JSONException {
        if (obj == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + obj + StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    /**
     * Only a Boolean or one of two decoded words, compared case-insensitively, produces a result.
     * Numbers and every other string give null.
     */
    public static Boolean toBoolean(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof String) {
            String str = (String) obj;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(str)) {
                return Boolean.TRUE;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(str)) {
                return Boolean.FALSE;
            }
            return null;
        }
        return null;
    }

    public static Double toDouble(Object obj) {
        if (obj instanceof Double) {
            return (Double) obj;
        }
        // Other Number types are widened, e.g. Integer 3 becomes 3.0.
        if (obj instanceof Number) {
            return Double.valueOf(((Number) obj).doubleValue());
        }
        if (obj instanceof String) {
            try {
                // A parse failure returns null. Double.valueOf also accepts forms such as "NaN"
                // and surrounding whitespace.
                return Double.valueOf((String) obj);
            } catch (NumberFormatException unused) {
                return null;
            }
        }
        return null;
    }

    public static Long toLong(Object obj) {
        if (obj instanceof Long) {
            return (Long) obj;
        }
        if (obj instanceof Number) {
            // longValue drops the fraction, e.g. Double 2.7 becomes 2.
            return Long.valueOf(((Number) obj).longValue());
        }
        if (obj instanceof String) {
            try {
                // Parses as a double and then truncates toward zero, so "3.9" gives 3 and "1e3"
                // gives 1000. Out-of-range text clamps to Long.MAX_VALUE or Long.MIN_VALUE, and
                // "NaN" gives 0.
                return Long.valueOf((long) Double.parseDouble((String) obj));
            } catch (NumberFormatException unused) {
                return null;
            }
        }
        return null;
    }

    public static Integer toInt(Object obj) {
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        if (obj instanceof Number) {
            // intValue keeps only the low 32 bits of a Long, e.g. 4294967297L becomes 1.
            return Integer.valueOf(((Number) obj).intValue());
        }
        if (obj instanceof String) {
            try {
                // Uses the same double-then-truncate path, so "2147483648.5" clamps to
                // Integer.MAX_VALUE.
                return Integer.valueOf((int) Double.parseDouble((String) obj));
            } catch (NumberFormatException unused) {
                return null;
            }
        }
        return null;
    }
}
