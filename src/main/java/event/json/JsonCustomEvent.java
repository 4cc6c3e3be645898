/*
 * Value wrapper for an arbitrary JSON payload that serialises as an object with a single "custom"
 * key. Equality and hash code delegate to the wrapped value.
 */
package event.json;

import com.urbanairship.json.JsonValue;

import app.json.JsonConvertible;

import app.jsonmap.JsonObjectMap;

public final class JsonCustomEvent implements JsonConvertible {
    public final JsonValue value;

    public JsonCustomEvent(JsonValue jsonValue) {
        this.value = jsonValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof, and a null wrapped value throws
        // here.
        return obj != null && getClass() == obj.getClass() && this.value.equals(((JsonCustomEvent) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final JsonValue toJson() {
        JsonObjectMap.Builder builder = JsonObjectMap.newBuilder();
        builder.put("custom", this.value);
        // For example, the payload {"a":1} is written as {"custom":{"a":1}}.
        return JsonValue.wrapOpt(builder.build());
    }
}
