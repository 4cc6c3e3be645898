/*
 * Reads a JSON object into a Bag by parsing each named entry with the Moshi adapter for the type
 * mapped to that name, and keeps only the entries that parse; the companion holds a registry of
 * name-to-type mappings.
 */
package layout.moshi

import android.os.Parcelable
import com.obnomex.component.layout.model.Bag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.BEGIN_OBJECT
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class BagJsonAdapter(
    private val moshi: Moshi,
    private val mappings: Map<String, Type>,
) : JsonAdapter<Bag?>() {

    override fun fromJson(reader: JsonReader): Bag? = if (reader.peek() != BEGIN_OBJECT) {
        reader.skipValue()
        null
    } else {
        val dataset = mutableSetOf<Parcelable>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // A name with no mapping, or a type Moshi cannot build an adapter for, yields null,
            // and that entry is skipped.
            val adapter = mappings[name]?.let { type ->
                try {
                    moshi.adapter<Parcelable>(type)
                } catch (e: Exception) {
                    null
                }
            }
            if (adapter != null) {
                // The peek reader parses a copy, so the main reader stays on the value even if
                // parsing fails partway.
                reader.peekJson().use { peekReader ->
                    try {
                        adapter.fromJson(peekReader)?.let(dataset::add)
                    } catch (e: JsonDataException) {
                        // Entries that fail to parse are left out of the bag
                    }
                }
            }
            // Always advance past the value, parsed or not; e.g. {"a":{…},"b":1} with only "a"
            // mapped yields a one-item bag.
            reader.skipValue()
        }
        reader.endObject()
        Bag(set = dataset)
    }

    override fun toJson(writer: JsonWriter, value: Bag?) {
        throw NotImplementedError()
    }

    /**
     * Helper class to register parcelables
     */
    companion object Builder {
        val registry = mutableMapOf<String, Type>()

        /**
         * A duplicate key throws IllegalStateException through error.
         */
        fun add(key: String, type: Type) = if (registry.containsKey(key))
            error("The key $key is already registered")
        else registry.put(key, type)
    }
}
