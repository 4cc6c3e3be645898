package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

object JsonWriteHelper {

    /**
     * Writes value with adapter, then the name of the next property.
     */
    fun <T> writeNamedValue(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}
