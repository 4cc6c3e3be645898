/*
 * Moshi adapter that turns a JSON array into an EnumSet of the enum class given at construction,
 * with each element handled by the supplied element adapter. A JSON null and a null set map to
 * each other.
 */
package fr.m6.m6replay.parser.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.EnumSet;

/**
 * Reads a JSON array of enum values of one type into an EnumSet, each element through the enum's
 * own adapter, and writes the set back as an array.
 */
public class EnumSetJsonAdapter extends JsonAdapter<EnumSet<?>> {
    private final Class<?> type;
    private final JsonAdapter<Object> elementAdapter;

    public EnumSetJsonAdapter(Class<?> type, JsonAdapter<Object> elementAdapter) {
        this.type = type;
        this.elementAdapter = elementAdapter;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public EnumSet<?> fromJson(JsonReader reader) throws IOException {
        // A JSON null gives a null set, not an empty one; nextNull consumes the token.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        // The raw cast lets noneOf take the class held as Class<?>; noneOf throws if type is not
        // an enum class.
        EnumSet set = EnumSet.noneOf((Class) type);
        reader.beginArray();
        while (reader.hasNext()) {
            Object value = elementAdapter.fromJson(reader);
            // Elements the element adapter returns as null are left out of the set.
            if (value != null) {
                set.add(value);
            }
        }
        reader.endArray();
        return set;
    }

    @Override
    public void toJson(JsonWriter writer, EnumSet<?> value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        // EnumSet iterates in the enum's declaration order, so the array is written in that order,
        // not in the order it was read.
        for (Object element : value) {
            elementAdapter.toJson(writer, element);
        }
        writer.endArray();
    }
}
