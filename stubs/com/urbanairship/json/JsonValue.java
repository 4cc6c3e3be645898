// Stand-in for JsonValue of the Airship Android SDK, which no registry here serves: one immutable
// JSON value (null, string, number, boolean, JsonMap or JsonList), wrapped from Java values and
// parsed from and written to JSON text.
package com.urbanairship.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds one of null, String, Boolean, Integer, Long, Double, JsonMap or JsonList: wrap(Object)
 * turns Byte and Short into ints, Characters into strings, and Float and other Numbers into
 * doubles. It throws JsonException for NaN or infinite doubles, non-string map keys or any other
 * type, which wrapOpt and wrap(double) turn into NULL. Null items of collections, arrays, maps and
 * org.json arrays or objects are dropped rather than kept as JSON null, and parseString gives NULL
 * for null or empty text. Numbers compare by value, by Double.compare when either side is a Double
 * and as longs otherwise, so wrap(1) equals wrap(1L); hashCode hashes non-Double numbers as longs,
 * so those two hash alike. Typed getters return the given default, or null, for another kind of
 * value; toString writes JSON text, quoting strings.
 */
public class JsonValue implements JsonSerializable {
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    public static JsonValue parseString(String json) throws JsonException {
        if (json == null || json.isEmpty()) return NULL;
        try {
            return wrap(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    public static JsonValue wrap(String value) { return wrapOpt(value); }
    public static JsonValue wrap(char value) { return new JsonValue(String.valueOf(value)); }
    public static JsonValue wrap(int value) { return new JsonValue(value); }
    public static JsonValue wrap(long value) { return new JsonValue(value); }
    public static JsonValue wrap(boolean value) { return new JsonValue(value); }

    public static JsonValue wrap(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? NULL : new JsonValue(value);
    }

    public static JsonValue wrap(JsonSerializable value) { return wrapOpt(value); }

    /** The value wrapped as JSON, or NULL when it can't be. */
    public static JsonValue wrapOpt(Object value) {
        try {
            return wrap(value);
        } catch (JsonException e) {
            return NULL;
        }
    }

    public static JsonValue wrap(Object object, JsonValue defaultValue) {
        try {
            return wrap(object);
        } catch (JsonException e) {
            return defaultValue;
        }
    }

    public static JsonValue wrap(Object object) throws JsonException {
        if (object == null || object == JSONObject.NULL) return NULL;
        if (object instanceof JsonValue) return (JsonValue) object;
        if (object instanceof JsonMap || object instanceof JsonList || object instanceof Boolean
                || object instanceof Integer || object instanceof Long || object instanceof String) {
            return new JsonValue(object);
        }
        if (object instanceof JsonSerializable) {
            JsonValue json = ((JsonSerializable) object).toJsonValue();
            return json == null ? NULL : json;
        }
        if (object instanceof Character) return new JsonValue(object.toString());
        if (object instanceof Byte || object instanceof Short) return new JsonValue(((Number) object).intValue());
        if (object instanceof Double || object instanceof Float) {
            double d = ((Number) object).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new JsonException("Invalid Double value: " + d);
            return new JsonValue(d);
        }
        if (object instanceof Number) return new JsonValue(((Number) object).doubleValue());
        try {
            if (object instanceof JSONArray) return wrapJSONArray((JSONArray) object);
            if (object instanceof JSONObject) return wrapJSONObject((JSONObject) object);
        } catch (JSONException e) {
            throw new JsonException("Failed to wrap value.", e);
        }
        if (object instanceof Collection) {
            List<JsonValue> list = new ArrayList<>();
            for (Object item : (Collection<?>) object) if (item != null) list.add(wrap(item));
            return new JsonValue(new JsonList(list));
        }
        if (object.getClass().isArray()) {
            List<JsonValue> list = new ArrayList<>();
            int length = java.lang.reflect.Array.getLength(object);
            for (int i = 0; i < length; i++) {
                Object item = java.lang.reflect.Array.get(object, i);
                if (item != null) list.add(wrap(item));
            }
            return new JsonValue(new JsonList(list));
        }
        if (object instanceof Map) {
            Map<String, JsonValue> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                if (!(entry.getKey() instanceof String)) throw new JsonException("Only string map keys are accepted.");
                if (entry.getValue() != null) map.put((String) entry.getKey(), wrap(entry.getValue()));
            }
            return new JsonValue(new JsonMap(map));
        }
        throw new JsonException("Illegal object: " + object);
    }

    private static JsonValue wrapJSONArray(JSONArray array) throws JsonException, JSONException {
        List<JsonValue> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) list.add(wrap(array.get(i)));
        }
        return new JsonValue(new JsonList(list));
    }

    private static JsonValue wrapJSONObject(JSONObject object) throws JsonException, JSONException {
        Map<String, JsonValue> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!object.isNull(key)) map.put(key, wrap(object.get(key)));
        }
        return new JsonValue(new JsonMap(map));
    }

    public Object getValue() { return value; }

    public boolean isNull() { return value == null; }
    public boolean isString() { return value instanceof String; }
    public boolean isNumber() { return value instanceof Number; }
    public boolean isInteger() { return value instanceof Integer; }
    public boolean isLong() { return value instanceof Long; }
    public boolean isDouble() { return value instanceof Double; }
    public boolean isBoolean() { return value instanceof Boolean; }
    public boolean isJsonMap() { return value instanceof JsonMap; }
    public boolean isJsonList() { return value instanceof JsonList; }

    public String getString() { return isString() ? (String) value : null; }

    public String getString(String defaultValue) { return isString() ? (String) value : defaultValue; }

    /** The string, or "" when this is no string. */
    public String optString() { return getString(""); }

    public String requireString() throws JsonException {
        if (!isString()) throw new JsonException("Expected string: " + this);
        return (String) value;
    }

    public int getInt(int defaultValue) { return isNumber() ? ((Number) value).intValue() : defaultValue; }
    public long getLong(long defaultValue) { return isNumber() ? ((Number) value).longValue() : defaultValue; }
    public double getDouble(double defaultValue) { return isNumber() ? ((Number) value).doubleValue() : defaultValue; }
    public boolean getBoolean(boolean defaultValue) { return isBoolean() ? (Boolean) value : defaultValue; }
    public Number getNumber() { return isNumber() ? (Number) value : null; }

    public JsonMap getMap() { return isJsonMap() ? (JsonMap) value : null; }
    public JsonList getList() { return isJsonList() ? (JsonList) value : null; }

    /** The map, or an empty one when this is no map. */
    public JsonMap optMap() { return isJsonMap() ? (JsonMap) value : JsonMap.EMPTY_MAP; }

    /** The list, or an empty one when this is no list. */
    public JsonList optList() { return isJsonList() ? (JsonList) value : JsonList.EMPTY_LIST; }

    public JsonMap requireMap() throws JsonException {
        if (!isJsonMap()) throw new JsonException("Expected map: " + this);
        return (JsonMap) value;
    }

    public JsonList requireList() throws JsonException {
        if (!isJsonList()) throw new JsonException("Expected list: " + this);
        return (JsonList) value;
    }

    @Override
    public JsonValue toJsonValue() { return this; }

    /** The org.json form of this value. */
    Object toJSONValue() {
        if (value == null) return JSONObject.NULL;
        if (value instanceof JsonMap) return ((JsonMap) value).toJSONObject();
        if (value instanceof JsonList) return ((JsonList) value).toJSONArray();
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof JsonValue)) return false;
        Object other = ((JsonValue) o).value;
        if (value == null) return other == null;
        if (value instanceof Number && other instanceof Number) {
            Number a = (Number) value;
            Number b = (Number) other;
            if (value instanceof Double || other instanceof Double) return Double.compare(a.doubleValue(), b.doubleValue()) == 0;
            return a.longValue() == b.longValue();
        }
        return value.equals(other);
    }

    @Override
    public int hashCode() {
        if (value == null) return 17;
        if (value instanceof Number && !(value instanceof Double)) return Long.hashCode(((Number) value).longValue());
        return value.hashCode();
    }

    @Override
    public String toString() {
        if (value == null) return "null";
        if (value instanceof String) return JSONObject.quote((String) value);
        if (value instanceof Double) {
            try {
                return JSONObject.numberToString((Double) value);
            } catch (JSONException e) {
                return value.toString();
            }
        }
        return value.toString();
    }
}
