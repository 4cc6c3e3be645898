package jsonadapter

import androidx.collection.SparseArrayCompat
import androidx.collection.forEach
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

/**
 * Moshi factory for a SparseArrayCompat of one GVL model, read from a JSON object whose keys are
 * the ids. Written from TcfServer's calls (the generated GlobalVendorList adapter asks for these).
 */
object ModelAdapterFactory {
    fun <T : Any> create(type: Class<T>) = JsonAdapter.Factory { requested, _, moshi ->
        if (requested !is ParameterizedType || Types.getRawType(requested) != SparseArrayCompat::class.java ||
            requested.actualTypeArguments[0] != type
        ) return@Factory null
        val valueAdapter = moshi.adapter(type)
        object : JsonAdapter<SparseArrayCompat<T>>() {
            override fun fromJson(reader: JsonReader): SparseArrayCompat<T> {
                val array = SparseArrayCompat<T>()
                reader.beginObject()
                while (reader.hasNext()) {
                    val id = reader.nextName().toInt()
                    valueAdapter.fromJson(reader)?.let { array.put(id, it) }
                }
                reader.endObject()
                return array
            }

            override fun toJson(writer: JsonWriter, value: SparseArrayCompat<T>?) {
                writer.beginObject()
                value?.forEach { id, item -> valueAdapter.toJson(writer.name(id.toString()), item) }
                writer.endObject()
            }
        }
    }
}
