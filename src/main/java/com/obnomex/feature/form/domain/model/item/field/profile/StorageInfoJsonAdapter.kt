/*
 * Converts StorageInfo to and from JSON objects with the keys "valueStore", "valuePath",
 * "updateDatePath" and "createDatePath". fromJson reads keys in any order into nullable locals,
 * skips unknown ones and constructs the object once the closing brace is consumed. valueStore and
 * valuePath are required and non-null, while the two date paths are optional. toJson writes the
 * four keys in a fixed order and rejects a null StorageInfo.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import com.obnomex.feature.form.domain.model.item.field.profile.StorageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StorageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StorageInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("valueStore", "valuePath", "updateDatePath", "createDatePath")

    private val valueStoreAdapter: JsonAdapter<StorageType> = moshi.adapter(StorageType::class.java,
        emptySet(), "valueStore")

    private val valuePathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "valuePath")

    /**
     * One nullable String adapter serves both date-path keys. It is looked up with the
     * updateDatePath name but is reused for createDatePath.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "updateDatePath")

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("StorageInfo").append(')') }

    public override fun fromJson(reader: JsonReader): StorageInfo {
        var valueStore: StorageType? = null
        var valuePath: String? = null
        var updateDatePath: String? = null
        var createDatePath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // StorageType decoding is left to the adapter Moshi provides for that type, and a
                // JSON null throws here rather than at construction.
                0 -> valueStore = valueStoreAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("valueStore", "valueStore", reader)
                1 -> valuePath = valuePathAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("valuePath", "valuePath", reader)
                2 -> updateDatePath = nullableStringAdapter.fromJson(reader)
                3 -> createDatePath = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys are checked only after endObject, so a missing valuePath is reported with
        // the reader positioned after the whole object.
        reader.endObject()
        return StorageInfo(
            valueStore = valueStore ?: throw Util.missingProperty("valueStore", "valueStore",
                reader),
            valuePath = valuePath ?: throw Util.missingProperty("valuePath", "valuePath", reader),
            updateDatePath = updateDatePath,
            createDatePath = createDatePath
        )
    }

    public override fun toJson(writer: JsonWriter, value: StorageInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
}
