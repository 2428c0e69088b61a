/*
 * Parses JSON text with org.json, then rebuilds the result so objects become JsonObject and arrays
 * become SafeJsonArray, at every nesting level.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析 JSON 文本：对象读成 JsonObject（保持键的先后），数组读成 SafeJsonArray。
 */
public class JsonTokener extends JSONTokener {

    public JsonTokener(String in) {
        super(in);
    }

    @Override
    public Object nextValue() throws JSONException {
        return convert(super.nextValue());
    }

    /**
     * Converts depth-first: "[1,{"a":null}]" becomes a SafeJsonArray holding 1 and a JsonObject
     * whose a is JsonObject.NULL; strings, numbers and booleans pass through unchanged.
     */
    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject obj = (JSONObject) value;
            // A LinkedHashMap keeps the keys in the order keys() yields them.
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, convert(obj.get(key)));
            }
            return new JsonObject(map);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return new SafeJsonArray(list);
        }
        if (value == JSONObject.NULL) {
            return JsonObject.NULL;
        }
        return value;
    }
}
