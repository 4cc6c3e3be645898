/*
 * Converts Offer.Store to and from a JSON object with Moshi. It reads the four known keys in any
 * order into locals and builds the Store only after the object closes. Unknown keys are skipped.
 * storeCode and appMinVersion must be present and non-null, while storeProductId and type may be
 * absent or null. toJson writes all four keys in a fixed order and rejects a null Store.
 */
package fr.m6.m6replay.feature.premium.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Offer_StoreJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.Store>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storeProductId",
            "storeCode", "appMinVersion", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "storeProductId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "storeCode")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "appMinVersion")

    override fun toString(): String = "GeneratedJsonAdapter(Offer.Store)"

    override fun fromJson(reader: JsonReader): Offer.Store {
        var storeProductId: String? = null
        var storeCode: String? = null
        var appMinVersion: Long? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> storeProductId = this.nullableStringAdapter.fromJson(reader)
                // A key that is present with a null value fails here; a key that never appears is
                // only caught when the Store is built below.
                1 -> storeCode = this.stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'storeCode' was null at ${reader.path}")
                2 -> appMinVersion = this.longAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'appMinVersion' was null at ${reader.path}")
                3 -> type = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both skipName and skipValue
                    // are needed before the loop moves to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"storeCode":"x"} without appMinVersion reads to the end of the object, then
        // throws the 'appMinVersion missing' error here.
        return Offer.Store(
                storeProductId = storeProductId,
                storeCode = storeCode ?: throw JsonDataException("Required property 'storeCode' missing at ${reader.path}"),
                appMinVersion = appMinVersion ?: throw JsonDataException("Required property 'appMinVersion' missing at ${reader.path}"),
                type = type)
    }

    override fun toJson(writer: JsonWriter, value: Offer.Store?) {
        if (value == null) {
            // Nullable Stores must go through the nullSafe() wrapper, which writes JSON null and
            // never reaches this check.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeProductId")
        this.nullableStringAdapter.toJson(writer, value.storeProductId)
        writer.name("storeCode")
        this.stringAdapter.toJson(writer, value.storeCode)
        writer.name("appMinVersion")
        this.longAdapter.toJson(writer, value.appMinVersion)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
