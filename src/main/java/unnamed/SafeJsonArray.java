package unnamed;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * JSON数组
 *
 */
public class SafeJsonArray {
   private final List<Object> values;

   /**
    * Creates a {@code SafeJsonArray} with no values.
    */
   public SafeJsonArray() {
      values = new ArrayList<Object>();
   }

   /**
    * Creates a new {@code SafeJsonArray} by copying all values from the given
    * collection, each wrapped with {@link JsonObject#wrap}.
    *
    * @param copyFrom a collection of values, may be null.
    */
   @RequiresApi(api = 19)
   public SafeJsonArray(Collection copyFrom) {
      this();
      if (copyFrom != null) {
         for (Object o : copyFrom) {
            addObject(JsonObject.wrap(o));
         }
      }
   }

   /**
    * Creates a new {@code SafeJsonArray} with values from the given JSON-encoded
    * string.
    *
    * @param json JSON-encoded text containing an array.
    * @throws JSONException if the parse fails or doesn't yield a
    *     {@code SafeJsonArray}.
    */
   public SafeJsonArray(String json) throws JSONException {
      this(new JsonTokener(json));
   }

   /**
    * Creates a new {@code SafeJsonArray} with values from the given tokener.
    *
    * @throws JSONException if the parse fails or doesn't yield a
    *     {@code SafeJsonArray}.
    */
   public SafeJsonArray(JSONTokener readFrom) throws JSONException {
      Object object = readFrom.nextValue();
      if (object instanceof SafeJsonArray) {
         this.values = ((SafeJsonArray) object).values;
      } else {
         throw JsonValues.valueMismatchError(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Creates a new {@code SafeJsonArray} with values from the given array. The
    * argument must be an array-typed value.
    *
    * @param array an array of object values or primitive values.
    * @throws JSONException if the argument is not an array.
    */
   @RequiresApi(api = 19)
   public SafeJsonArray(Object array) throws JSONException {
      if (!array.getClass().isArray()) {
         throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + array.getClass());
      }

      int length = Array.getLength(array);
      values = new ArrayList<Object>(length);

      for (int i = 0; i < length; ++i) {
         addObject(JsonObject.wrap(Array.get(array, i)));
      }
   }

   /**
    * Returns the number of values in this array.
    */
   public int size() {
      return values.size();
   }

   /**
    * Appends {@code value} to the end of this array. Non-finite numbers
    * are not permitted.
    */
   public void addValue(Object value) throws JSONException {
      if (value instanceof Number) {
         JsonValues.requireFinite(((Number) value).doubleValue());}
      addObject(value);
   }

   /**
    * Adds {@code value}. Non-finite values are not permitted.
    *
    * @return this array.
    */
   public SafeJsonArray addDouble(double value) throws JSONException {
      values.add(JsonValues.requireFinite(value));
      return this;
   }

   /**
    * Adds {@code value}.
    *
    * @return this array.
    */
   public SafeJsonArray addInt(int value) {
      values.add(value);
      return this;
   }

   /**
    * Adds {@code value}.
    *
    * @return this array.
    */
   public SafeJsonArray addLong(long value) {
      values.add(value);
      return this;
   }

   /**
    * Adds {@code value}.
    *
    * @return this array.
    */
   public SafeJsonArray addBoolean(boolean value) {
      values.add(Boolean.valueOf(value));
      return this;
   }

   /**
    * Adds {@code value} without any check.
    *
    * @return this array.
    */
   public SafeJsonArray addObject(Object value) {
      values.add(value);
      return this;
   }

   /**
    * Sets {@code value} at {@code index}. Non-finite values are not permitted.
    *
    * @return this array.
    */
   public SafeJsonArray putDouble(int index, double value) throws JSONException {
      return put(index, Double.valueOf(value));
   }

   /**
    * Sets {@code value} at {@code index}.
    *
    * @return this array.
    */
   public SafeJsonArray putInt(int index, int value) throws JSONException {
      return put(index, Integer.valueOf(value));
   }

   /**
    * Sets {@code value} at {@code index}.
    *
    * @return this array.
    */
   public SafeJsonArray putLong(int index, long value) throws JSONException {
      return put(index, Long.valueOf(value));
   }

   /**
    * Sets {@code value} at {@code index}.
    *
    * @return this array.
    */
   public SafeJsonArray putBoolean(int index, boolean value) throws JSONException {
      return put(index, Boolean.valueOf(value));
   }

   /**
    * Sets {@code value} at {@code index}, padding the array with nulls if
    * needed. Non-finite numbers are not permitted.
    *
    * @param value the value to put.
    * @return this array.
    */
   public SafeJsonArray put(int index, Object value) throws JSONException {
      if (value instanceof Number) {
         JsonValues.requireFinite(((Number) value).doubleValue());
      }
      while (values.size() <= index) {
         values.add(null);
      }
      values.set(index, value);
      return this;
   }

   /**
    * Returns the value at {@code index}.
    *
    * @throws JSONException if there is no value at {@code index}.
    */
   public Object get(int index) throws JSONException {
      try {
         Object value = values.get(index);
         if (value == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return value;
      } catch (IndexOutOfBoundsException e) {
         throw new JSONException(
                 StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns the value at {@code index} if it exists, or null.
    */
   public Object opt(int index) {
      return (index < 0 || index >= values.size()) ? null : values.get(index);
   }

   /**
    * Removes and returns the value at {@code index}, or null if there is none.
    */
   public Object remove(int index) {
      if (index >= 0 && index < values.size()) {
         return values.remove(index);
      }
      return null;
   }

   /**
    * Returns true if the value at {@code index} is {@link JsonObject#NULL}, or
    * if there is no value at {@code index}.
    */
   public boolean isNull(int index) {
      Object value = opt(index);
      return value == null || value == JsonObject.NULL;
   }

   /**
    * Returns the value at {@code index} as a double if it
    * is a number or can be coerced to a number.
    *
    * @throws JSONException if the value doesn't exist or can't be coerced.
    */
   public double getDouble(int index) throws JSONException {
      Object value = get(index);
      Double result = JsonValues.toDouble(value);
      if (result == null) {
         throw JsonValues.typeMismatchError(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result.doubleValue();
   }

   /**
    * Returns the value at {@code index} as an int if it
    * is a number or can be coerced to a number.
    *
    * @throws JSONException if the value doesn't exist or can't be coerced.
    */
   public int getInt(int index) throws JSONException {
      Object value = get(index);
      Integer result = JsonValues.toInt(value);
      if (result == null) {
         throw JsonValues.typeMismatchError(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result.intValue();
   }

   /**
    * Returns the value at {@code index} as a long if it
    * is a number or can be coerced to a number.
    *
    * @throws JSONException if the value doesn't exist or can't be coerced.
    */
   public long getLong(int index) throws JSONException {
      Object value = get(index);
      Long result = JsonValues.toLong(value);
      if (result == null) {
         throw JsonValues.typeMismatchError(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result.longValue();
   }

   /**
    * Returns the value at {@code index} as a boolean if
    * it is a boolean or can be coerced to a boolean.
    *
    * @throws JSONException if the value doesn't exist or can't be coerced.
    */
   public boolean getBoolean(int index) throws JSONException {
      Object value = get(index);
      Boolean result = JsonValues.toBoolean(value);
      if (result == null) {
         throw JsonValues.typeMismatchError(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result.booleanValue();
   }

   /**
    * Returns the value at {@code index} as a string if
    * it is a string or can be coerced to a string.
    *
    * @throws JSONException if the value doesn't exist or can't be coerced.
    */
   public String getString(int index) throws JSONException {
      Object value = get(index);
      String result = JsonValues.toText(value);
      if (result == null) {
         throw JsonValues.typeMismatchError(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
   }

   /**
    * Returns the value at {@code index} as a double if it
    * is a number or can be coerced to a number, otherwise NaN.
    */
   public double optDouble(int index) {
      return optDoubleWithDefault(index, Double.NaN);
   }

   /**
    * Returns the value at {@code index} as an int if it
    * is a number or can be coerced to a number, otherwise 0.
    */
   public int optInt(int index) {
      return optIntWithDefault(index, 0);
   }

   /**
    * Returns the value at {@code index} as a long if it
    * is a number or can be coerced to a number, otherwise 0.
    */
   public long optLong(int index) {
      return optLongWithDefault(index, 0L);
   }

   /**
    * Returns the value at {@code index} as a boolean if
    * it is a boolean or can be coerced to a boolean, otherwise false.
    */
   public boolean optBoolean(int index) {
      return optBooleanWithDefault(index, false);
   }

   /**
    * Returns the value at {@code index} as a string if
    * it is a string or can be coerced to a string, otherwise an empty string.
    */
   public String optString(int index) {
      return optStringWithDefault(index, "");
   }

   /**
    * Returns the value at {@code index} as a double if it
    * is a number or can be coerced to a number. {@code fallback} is returned
    * otherwise.
    */
   public double optDoubleWithDefault(int index, double fallback) {
      Double result = JsonValues.toDouble(opt(index));
      return (result != null) ? result.doubleValue() : fallback;
   }

   /**
    * Returns the value at {@code index} as an int if it
    * is a number or can be coerced to a number. {@code fallback} is returned
    * otherwise.
    */
   public int optIntWithDefault(int index, int fallback) {
      Integer result = JsonValues.toInt(opt(index));
      return (result != null) ? result.intValue() : fallback;
   }

   /**
    * Returns the value at {@code index} as a long if it
    * is a number or can be coerced to a number. {@code fallback} is returned
    * otherwise.
    */
   public long optLongWithDefault(int index, long fallback) {
      Long result = JsonValues.toLong(opt(index));
      return (result != null) ? result.longValue() : fallback;
   }

   /**
    * Returns the value at {@code index} as a boolean if
    * it is a boolean or can be coerced to a boolean.
    * {@code fallback} is returned otherwise.
    */
   public boolean optBooleanWithDefault(int index, boolean fallback) {
      Boolean result = JsonValues.toBoolean(opt(index));
      return (result != null) ? result.booleanValue() : fallback;
   }

   /**
    * Returns the value at {@code index} as a string if
    * it is a string or can be coerced to a string. {@code fallback} is
    * returned otherwise.
    */
   public String optStringWithDefault(int index, String fallback) {
      String result = JsonValues.toText(opt(index));
      return (result != null) ? result : fallback;
   }

   /**
    * Returns the value at {@code index} if it is a SafeJsonArray, otherwise null.
    */
   public SafeJsonArray optJsonArray(int index) {
      Object value = opt(index);
      return value instanceof SafeJsonArray ? (SafeJsonArray) value : null;
   }

   /**
    * Returns the value at {@code index} if it is a JsonObject, otherwise null.
    */
   public JsonObject optJsonObject(int index) {
      Object value = opt(index);
      return value instanceof JsonObject ? (JsonObject) value : null;
   }

   /**
    * Returns the value at {@code index} as a JsonObject.
    *
    * @throws JSONException if the value doesn't exist or isn't an object.
    */
   public JsonObject getJsonObject(int index) throws JSONException {
      Object value = get(index);
      if (value instanceof JsonObject) {
         return (JsonObject) value;
      }
      throw JsonValues.typeMismatchError(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   /**
    * Returns the value at {@code index} as a SafeJsonArray.
    *
    * @throws JSONException if the value doesn't exist or isn't an array.
    */
   public SafeJsonArray getJsonArray(int index) throws JSONException {
      Object value = get(index);
      if (value instanceof SafeJsonArray) {
         return (SafeJsonArray) value;
      }
      throw JsonValues.typeMismatchError(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof SafeJsonArray && ((SafeJsonArray) o).values.equals(values);
   }

   @Override
   public int hashCode() {
      return values.hashCode();
   }

   /**
    * Returns the encoded values joined by {@code separator}.
    *
    * @throws JSONException if this array cannot be converted to a String.
    */
   public String join(String separator) throws JSONException {
      JSONStringer stringer = new JSONStringer();
      stringer.open(JSONStringer.Scope.NULL, "");
      for (int i = 0, size = values.size(); i < size; i++) {
         if (i > 0) {
            stringer.out.append(separator);
         }
         stringer.value(values.get(i));
      }
      stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");
      return stringer.out.toString();
   }

   /**
    * Encodes this array as a compact JSON string, such as: {@code [94,43,"JSON"]}
    */
   @Override
   public String toString() {
      try {
         JSONStringer stringer = new JSONStringer();
         writeTo(stringer);
         return stringer.toString();
      } catch (JSONException e) {
         return null;
      }
   }

   /**
    * Encodes this array as a human readable JSON string for debugging, such
    * as:
    * <pre>
    * [
    *     94,
    *     43,
    *     "JSON"
    * ]</pre>
    *
    * @param indentSpaces the number of spaces to indent for each level of
    *     nesting.
    */
   public String toString2(int indentSpaces) throws JSONException {
      JSONStringer stringer = new JSONStringer(indentSpaces);
      writeTo(stringer);
      return stringer.toString();
   }

   public void writeTo(JSONStringer stringer) throws JSONException {
      stringer.array();
      for (Object value : values) {
         stringer.value(value);
      }
      stringer.endArray();
   }

   public JsonObject toJsonObject(SafeJsonArray names) throws JSONException {
      JsonObject result = new JsonObject();
      int length = Math.min(names.size(), values.size());
      if (length == 0) {
         return null;
      }
      for (int i = 0; i < length; i++) {
         result.putObject(JsonValues.toText(names.opt(i)), opt(i));
      }
      return result;
   }
}
