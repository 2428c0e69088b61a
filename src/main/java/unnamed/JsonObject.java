/*
 * A JSON object model backed by an insertion-ordered map, so keys serialize in the order they were
 * first added. Values arrive through the put methods, the copy constructors (Map values pass
 * through wrap first), or a JsonTokener parse. Typed getters throw when a key is missing or the
 * JsonValues conversion fails, while the opt variants return a fallback. Serialization always goes
 * through write into a JSONStringer, which toString and toStringIndented both use. A JSON null is
 * held as the NULL sentinel, whereas passing a Java null to putObject removes the key.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class JsonObject {
    /**
     * Keeps insertion order. The JsonTokener constructor adopts the parsed object's map directly
     * rather than copying its entries.
     */
    private final LinkedHashMap<String, Object> map;

    /**表示JSON null值的哨兵对象。*/
    public static final Object NULL = new Object() {
        // Returns true for the sentinel itself and also for a Java null argument.
        @Override public boolean equals(Object o) {
            return o == this || o == null; // 与null也视为相等
        }
        @Override public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    };

    public JsonObject() {
        map = new LinkedHashMap<>();
    }

    /**
     * Converts any value into a storable form. Null becomes NULL, and existing JSON containers and
     * NULL pass through unchanged. Collections and arrays become SafeJsonArray, and maps become
     * JsonObject, whose Map constructor wraps every value in turn. Boxed primitives and strings
     * pass through, while objects whose package name starts with a prefix from StringDecoder
     * become their toString. Anything else, or any exception during conversion, yields null.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Object wrap(Object o) {
        if (o == null) {
            return NULL;
        }
        /**已经是SafeJsonArray或JsonObject时，直接返回。*/
        if (o instanceof SafeJsonArray || o instanceof JsonObject) {
            return o;
        }
        // Calls o's own equals; for the sentinel this is true because its equals accepts itself.
        if (o.equals(NULL)) {
            return o;
        }
        try {

            //如果是集合数据。
            if (o instanceof Collection) {
                return new SafeJsonArray((Collection) o);
            //如果是数组数据。
            } else if (o.getClass().isArray()) {
                return new SafeJsonArray(o);
            //如果是Map键值对数据，则进行特殊的变换。
            } else if (o instanceof Map) {
                return new JsonObject((Map) o);

            //如果上面的“数组、集合、Map”这三种都不是，
            // 那么说明，数据本身就应该是最常见的定义的数据。
            } else if (o instanceof Boolean
                    || o instanceof Byte
                    || o instanceof Character
                    || o instanceof Double
                    || o instanceof Float
                    || o instanceof Integer
                    || o instanceof Long
                    || o instanceof Short
                    || o instanceof String) {
                return o;
            } else if (o.getClass().getPackage().getName().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return o.toString();
            }
           //如果判断之后类型还是不满足上面种类，或者出现异常，那么就返回null。
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Writes data as a lone value between an open and a close of the NULL scope on a fresh
     * JSONStringer, so the output is just the quoted literal. A null input returns a StringDecoder
     * constant instead, and a JSONException is treated as impossible.
     */
    public static String quote(String data) {
        if (data == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        try {
            JSONStringer stringer = new JSONStringer();
            //在一个单独的作用域中写入该字符串
            stringer.open(JSONStringer.Scope.NULL, "");
            stringer.value(data);
            stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");
            return stringer.toString();
        } catch (JSONException e) {
            throw new AssertionError();
        }
    }

    /**
     * Kept boxed so Double.equals can be used, which, unlike ==, tells -0.0 apart from 0.0.
     */
    private static final Double NEGATIVE_ZERO = -0.0;


    /**把数字转换成字符串，整数值不带小数部分。*/
    public static String numberToString(Number number) throws JSONException {
        // Null input throws, and the double value must pass JsonValues.requireFinite. Whole values
        // print without a fraction: Double 3.0 has longValue 3, and 3.0 == 3.0 gives "3". Double
        // 3.5 has longValue 3, and 3.0 != 3.5, so toString gives "3.5".
        if (number == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        double doubleValue = number.doubleValue();
        JsonValues.requireFinite(doubleValue);

        // Only a Double -0.0 matches here. A Float -0.0f is not equal to a Double, so it reaches
        // the long branch and prints "0".
        if (number.equals(NEGATIVE_ZERO)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long longValue = number.longValue();
        // longValue saturates for huge values. For example, 1e19 gives Long.MAX_VALUE, whose
        // double 9.223372036854776e18 differs from 1e19, so toString is used.
        if (doubleValue == (double)longValue) {
            return Long.toString(longValue);
        }

        return number.toString();
    }

    /**调了json的数字处理方法，然后放到LinkedHashMap属性对象中存放。*/
    public JsonObject putDouble(String name, double value) throws JSONException {
        // checkName runs before the put, so a null name throws and leaves the map unchanged. The
        // stored value is whatever requireFinite returns.
        map.put(checkName(name), JsonValues.requireFinite(value));
        return this;
    }

    public boolean has(String name) {
        return map.containsKey(name);
    }

    //获取全部的健名
    public Set<String> keys() {
        return map.keySet();
    }

    /**
     * A null value removes the key without a name check, so a null name with a null value does not
     * throw. Non-null numbers must pass requireFinite, and other values are stored as given,
     * without wrap.
     */
    public JsonObject putObject(String name, Object value) throws JSONException {
        if (value == null) {
            // 值为null时删除该键
            map.remove(name);
            return this;
        }
        if (value instanceof Number) {
            JsonValues.requireFinite(((Number) value).doubleValue());
        }
        map.put(checkName(name), value);
        return this;
    }

    /**
     * Rejects only null; an empty string is accepted as a key.
     */
    public String checkName(String name) throws JSONException {
        if (name == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * True both for an absent key and for a stored NULL sentinel.
     */
    public boolean isNull(String name) {
        Object value = map.get(name);
        return value == null || value == NULL;
    }

    public long optLong(String name, long fallback) {
        Long answer = JsonValues.toLong(opt(name));
        return answer != null ? answer : fallback;
    }

    public boolean optBoolean(String name) {
        return optBoolean(name, false);
    }

    public int optInt(String name) {
        return optInt(name, 0);
    }

    /**
     * Afterwards, name always maps to a SafeJsonArray. An existing array gets the value appended,
     * an absent key gets a new array, and any other existing value throws, leaving it untouched.
     */
    public JsonObject append(String name, Object value) throws JSONException {
        Object current = map.get(checkName(name));

        final SafeJsonArray array;
        if (current instanceof SafeJsonArray) {
            array = (SafeJsonArray) current;
        } else if (current != null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            array = new SafeJsonArray();
            // The new array is stored before addValue runs, so the key stays mapped to it even if
            // addValue throws.
            map.put(name, array);
        }

        array.addValue(value);

        return this;
    }

    public long getLongOrZero(String name){
        return optLong(name,0l);
    }

    public Iterator<String> keysIterator() {
        return map.keySet().iterator();
    }

    public int getInt(String name) throws JSONException {
        Object object = get(name);
        Integer result = JsonValues.toInt(object);
        if (result == null) {
            throw JsonValues.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean optBoolean(String name, boolean fallback) {
        Boolean result = JsonValues.toBoolean(opt(name));
        return result != null ? result : fallback;
    }

    public String getString(String name) throws JSONException {
        Object object = get(name);
        String result = JsonValues.toText(object);
        if (result == null) {
            throw JsonValues.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String optString(String name, String fallback) {
        Object object = opt(name);
        String result = JsonValues.toText(object);
        return result != null ? result : fallback;
    }

    public JsonObject putInt(String name, int value) throws JSONException {
        map.put(checkName(name), value);
        return this;
    }

    public JsonObject optJSONObject(String name) {
        Object object = opt(name);
        return object instanceof JsonObject ? (JsonObject) object : null;
    }

    /**
     * The first value is stored as is, and a second turns the entry into an array of both. For
     * example, "a",1 stores 1; then "a",2 gives [1,2]; then "a",3 gives [1,2,3]. If the existing
     * value is already an array, it is extended rather than nested.
     */
    public JsonObject accumulate(String name, Object value) throws JSONException {
        Object current = map.get(checkName(name));
        if (current == null) {
            return putObject(name, value);
        }

        if (current instanceof SafeJsonArray) {
            SafeJsonArray array = (SafeJsonArray) current;
            array.addValue(value);
        } else {
            SafeJsonArray array = new SafeJsonArray();
            array.addValue(current);
            array.addValue(value);
            map.put(name, array);
        }
        return this;
    }

    public boolean getBoolean(String name) throws JSONException {
        Object object = get(name);
        Boolean result = JsonValues.toBoolean(object);
        if (result == null) {
            throw JsonValues.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public double getDouble(String name) throws JSONException {
        Object object = get(name);
        Double result = JsonValues.toDouble(object);
        if (result == null) {
            throw JsonValues.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public double optDouble(String name) {
        return optDouble(name, Double.NaN);
    }

    public JsonObject getJSONObject(String name) throws JSONException {
        Object object = get(name);
        if (object instanceof JsonObject){
            return (JsonObject) object;
        } else {
            throw JsonValues.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int optInt(String name, int fallback) {
        Integer result = JsonValues.toInt(opt(name));
        return result != null ? result : fallback;
    }

    /**
     * Entries are emitted in insertion order, with each value handed to JSONStringer.value exactly
     * as stored.
     */
    public void write(JSONStringer writer) throws JSONException {
        writer.object();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            //写入对象的健名（key）和值（Value）
            writer.key(e.getKey()).value(e.getValue());
        }
        writer.endObject();
    }

    /**
     * Returns null, not an empty array, when there are no keys; otherwise returns a snapshot list
     * of the keys.
     */
    public SafeJsonArray names() {
        return this.map.isEmpty() ? null : new SafeJsonArray(new ArrayList(this.map.keySet()));
    }

    public double optDouble(String name, double fallback) {
        Double result = JsonValues.toDouble(opt(name));
        return result != null ? result : fallback;
    }

    public int length() {
        return map.size();
    }

    /**使用给定缩进的序列化器，
     生成一个格式好看点的json字符串。*/
    public String toStringIndented(int indentSpaces) throws JSONException {
        JSONStringer stringer = new JSONStringer(indentSpaces);
        write(stringer);
        return stringer.toString();
    }

    /**
     * Returns null for a null or empty names array. Each element goes through toText and opt, and
     * opt's result, null for a missing key, goes to addObject in the same order.
     */
    public SafeJsonArray valuesFor(SafeJsonArray names) throws JSONException {
        SafeJsonArray result = new SafeJsonArray();
        if (names == null) {
            return null;
        }
        int length = names.size();
        if (length == 0) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            result.addObject(this.opt(JsonValues.toText(names.opt(i))));
        }
        return result;
    }

    public SafeJsonArray getJSONArray(String name) throws JSONException {
        Object object = get(name);
        if (object instanceof SafeJsonArray) {
            return (SafeJsonArray) object;
        } else {
            throw JsonValues.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JsonObject putLong(String name, long value) throws JSONException {
        map.put(checkName(name), value);
        return this;
    }

    /**
     * Returns the raw stored value, including the NULL sentinel, or null when the key is absent.
     */
    public Object opt(String name) {
        return map.get(name);
    }

    public SafeJsonArray optJSONArray(String name) {
        Object object = opt(name);
        return object instanceof SafeJsonArray ? (SafeJsonArray) object : null;
    }

    public JsonObject putBoolean(String name, boolean value) throws JSONException {
        map.put(checkName(name), value);
        return this;
    }

    public Object remove(String name) {
        return map.remove(name);
    }

    public String optStringOrEmpty(String name){
        return optString(name,"");
    }

    /**
     * Silently does nothing for a null name or a null value, instead of throwing or removing the
     * key.
     */
    public JsonObject putOpt(String name, Object value) throws JSONException {
        if (name == null || value == null) {
            return this;
        }
        return putObject(name, value);
    }

    public long getLong(String name) throws JSONException {
        Object object = get(name);
        Long result = JsonValues.toLong(object);
        if (result == null) {
            throw JsonValues.typeMismatchError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only an absent key throws. A stored NULL sentinel is returned, so the typed getters pass it
     * on to their JsonValues conversion.
     */
    public Object get(String name) throws JSONException {
        Object result = map.get(name);
        if (result == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        }
        return result;
    }


    /**
     * Returns null instead of throwing when serialization fails.
     */
    @Override
    public String toString() {
        try {
            //Stringer对象负责管理一个对象序列化的过程。
            JSONStringer stringer = new JSONStringer();
            //将Map对象，写到Stringer类中。
            write(stringer);
            //在写完后，将Stringer类转换成str数据。
            return stringer.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**复制一个Map，键不能为null，值都要经过wrap包装后再放进map里面。*/
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonObject(Map copyFrom) {
        // Each key is assigned to a String, so a non-String key throws ClassCastException, and a
        // null key throws NullPointerException.
        this();
        for (Map.Entry<String, ?> entry : ((Map<String, ?>) copyFrom).entrySet()) {
            String key = entry.getKey();
            if (key == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            map.put(key, wrap(entry.getValue()));
        }
    }

    /**从解析器读取下一个值，它必须是一个JSON对象。*/
    public JsonObject(JsonTokener readFrom) throws JSONException {
        // Exactly one value is read from the tokener. Any value that is not a JSON object, such as
        // an array or a string, throws.
        Object object = readFrom.nextValue();
        if (object instanceof JsonObject) {
            this.map = ((JsonObject) object).map;
        } else {
            throw JsonValues.valueMismatchError(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Only the first value of the text is read; this constructor does not inspect what follows it.
     */
    public JsonObject(String jsonText) throws JSONException {
        this(new JsonTokener(jsonText));
    }

    /**只复制原JSON对象中指定键名的映射。*/
    public JsonObject(JsonObject copyFrom, String[] names) throws JSONException {
        // Copies only names that have a non-null value; the NULL sentinel counts as non-null.
        // Values are shared with copyFrom, not copied, and a null names array throws
        // NullPointerException.
        this();
        //循环遍历要复制的属性健名。
        for (String name : names) {
            Object value = copyFrom.opt(name);
            if (value != null) {
                //在属性值不为null的情况下，
                // 就把复制到的JsonObject的属性，放在新建的JsonObject类中。
                map.put(name, value);
            }
        }
    }
}
