/*
 * Reads and writes a StorageInfo as a JSON object with the keys valueStore, valuePath,
 * updateDatePath and createDatePath. fromJson walks the object's keys in any order and sends each
 * one to the adapter for that property, using its index in options. It builds the instance only
 * after the closing brace. The two required properties raise an error when given as null or left
 * out, while the two date paths may be null or absent.
 */
package fr.m6.m6replay.feature.fields.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtils

/**
 * Json adapter for [StorageInfo]
 */
class StorageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StorageInfo>() {
    /**
     * Each name's position in this list is the case number used in fromJson, so reordering the
     * list requires renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("valueStore", "valuePath",
        "updateDatePath", "createDatePath")

    private val valueStoreAdapter: JsonAdapter<ProfileFieldStore> = moshi.adapter(ProfileFieldStore::class.java,
        emptySet(), "valueStore")

    private val valuePathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "valuePath")

    /**
     * One String adapter serves both date paths. fromJson keeps its result even when it is null.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "updateDatePath")

    override fun fromJson(reader: JsonReader): StorageInfo {
        var valueStore: ProfileFieldStore? = null
        var valuePath: String? = null
        var updateDatePath: String? = null
        var createDatePath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, so that key and its value are
            // skipped and extra JSON properties are ignored. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> valueStore = valueStoreAdapter.fromJson(reader)
                    ?: throw AdapterUtils.unexpectedNull("valueStore", "valueStore", reader)
                1 -> valuePath = valuePathAdapter.fromJson(reader)
                    ?: throw AdapterUtils.unexpectedNull("valuePath", "valuePath", reader)
                2 -> updateDatePath = nullableStringAdapter.fromJson(reader)
                3 -> createDatePath = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required property that is still null here was never present in the object, which
        // missingProperty reports. An explicit JSON null was already rejected inside the loop by
        // unexpectedNull.
        return StorageInfo(
            valueStore = valueStore ?: throw AdapterUtils.missingProperty("valueStore", "valueStore", reader),
            valuePath = valuePath ?: throw AdapterUtils.missingProperty("valuePath", "valuePath", reader),
            updateDatePath = updateDatePath,
            createDatePath = createDatePath
        )
    }

    override fun toJson(writer: JsonWriter, value: StorageInfo?) {
        if (value == null) {
            // This adapter never writes a null StorageInfo itself; writing one needs the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options.
        writer.name("valueStore")
        valueStoreAdapter.toJson(writer, value.valueStore)
        writer.name("valuePath")
        valuePathAdapter.toJson(writer, value.valuePath)
        writer.name("updateDatePath")
        nullableStringAdapter.toJson(writer, value.updateDatePath)
        writer.name("createDatePath")
        nullableStringAdapter.toJson(writer, value.createDatePath)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StorageInfo)"
}
