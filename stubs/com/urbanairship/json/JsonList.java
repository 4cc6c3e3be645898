// Stand-in for JsonList of the Airship Android SDK, which no registry here serves: an immutable JSON
// array of JsonValues.
package com.urbanairship.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;

/**
 * Keeps an unmodifiable copy of the given list (empty for null); equality and hash follow the
 * list, and toString writes it through org.json's JSONArray.
 */
public class JsonList implements Iterable<JsonValue>, JsonSerializable {
    public static final JsonList EMPTY_LIST = new JsonList(null);

    private final List<JsonValue> list;

    public JsonList(List<JsonValue> list) {
        this.list = list == null ? Collections.<JsonValue>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }

    public JsonValue get(int index) { return list.get(index); }
    public int size() { return list.size(); }
    public boolean isEmpty() { return list.isEmpty(); }
    public boolean contains(JsonValue value) { return list.contains(value); }
    public List<JsonValue> getList() { return list; }

    @Override
    public Iterator<JsonValue> iterator() { return list.iterator(); }

    @Override
    public JsonValue toJsonValue() { return JsonValue.wrapOpt(this); }

    JSONArray toJSONArray() {
        JSONArray array = new JSONArray();
        for (JsonValue value : list) array.put(value.toJSONValue());
        return array;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof JsonList && list.equals(((JsonList) o).list));
    }

    @Override
    public int hashCode() { return list.hashCode(); }

    @Override
    public String toString() { return toJSONArray().toString(); }
}
