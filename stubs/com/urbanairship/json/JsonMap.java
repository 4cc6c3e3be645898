// Stand-in for JsonMap of the Airship Android SDK, which no registry here serves: an immutable JSON
// object of JsonValues, in insertion order.
package com.urbanairship.json;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps an unmodifiable insertion-ordered copy of the given map (empty for null); opt gives
 * JsonValue.NULL for a missing key where get gives null. The Builder drops a key whenever the
 * value put under it is null or wraps to JSON null, so putting null removes an earlier entry.
 * toString goes through org.json's JSONObject.
 */
public class JsonMap implements Iterable<Map.Entry<String, JsonValue>>, JsonSerializable {
    public static final JsonMap EMPTY_MAP = new JsonMap(null);

    private final Map<String, JsonValue> map;

    public JsonMap(Map<String, JsonValue> map) {
        this.map = map == null ? Collections.<String, JsonValue>emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public static Builder newBuilder() { return new Builder(); }

    public boolean containsKey(String key) { return map.containsKey(key); }
    public JsonValue get(String key) { return map.get(key); }

    /** The value under the key, or JsonValue.NULL when there is none. */
    public JsonValue opt(String key) {
        JsonValue value = map.get(key);
        return value != null ? value : JsonValue.NULL;
    }

    public Set<String> keySet() { return map.keySet(); }
    public Set<Map.Entry<String, JsonValue>> entrySet() { return map.entrySet(); }
    public Map<String, JsonValue> getMap() { return map; }
    public int size() { return map.size(); }
    public boolean isEmpty() { return map.isEmpty(); }

    @Override
    public Iterator<Map.Entry<String, JsonValue>> iterator() { return map.entrySet().iterator(); }

    @Override
    public JsonValue toJsonValue() { return JsonValue.wrapOpt(this); }

    JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, JsonValue> entry : map.entrySet()) {
            try {
                object.put(entry.getKey(), entry.getValue().toJSONValue());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return object;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof JsonMap && map.equals(((JsonMap) o).map));
    }

    @Override
    public int hashCode() { return map.hashCode(); }

    @Override
    public String toString() { return toJSONObject().toString(); }

    public static class Builder {
        private final Map<String, JsonValue> map = new LinkedHashMap<>();

        public Builder put(String key, JsonSerializable value) {
            JsonValue json = value == null ? null : value.toJsonValue();
            if (json == null || json.isNull()) map.remove(key); else map.put(key, json);
            return this;
        }

        public Builder put(String key, String value) { return put(key, JsonValue.wrap(value)); }
        public Builder put(String key, int value) { return put(key, JsonValue.wrap(value)); }
        public Builder put(String key, long value) { return put(key, JsonValue.wrap(value)); }
        public Builder put(String key, double value) { return put(key, JsonValue.wrap(value)); }
        public Builder put(String key, boolean value) { return put(key, JsonValue.wrap(value)); }

        /** Puts the value wrapped as JSON; a value that can't be is left out. */
        public Builder putOpt(String key, Object value) { return put(key, JsonValue.wrapOpt(value)); }

        public Builder putAll(JsonMap other) {
            for (Map.Entry<String, JsonValue> entry : other) put(entry.getKey(), entry.getValue());
            return this;
        }

        public JsonMap build() { return new JsonMap(map); }
    }
}
