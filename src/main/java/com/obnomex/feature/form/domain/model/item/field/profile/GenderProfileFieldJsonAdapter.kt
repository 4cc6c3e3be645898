/*
 * Converts GenderProfileField to and from JSON objects with the keys "title", "mandatory",
 * "errorMessage", "storage" and "value". Gender and StorageInfo values are delegated to the
 * adapters Moshi supplies for those types, so their JSON form is decided there. fromJson gathers
 * each key into a nullable local, skips unknown keys and builds the field after the object closes.
 * title, mandatory and storage must be present and non-null, while errorMessage and value may be
 * absent or null. toJson writes the five keys in a fixed order and rejects a null field.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import com.obnomex.utils.user.model.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GenderProfileFieldJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenderProfileField>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson rely on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "mandatory", "errorMessage", "storage", "value")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "mandatory")

    private val errorMessageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    private val storageAdapter: JsonAdapter<StorageInfo> = moshi.adapter(StorageInfo::class.java,
        emptySet(), "storage")

    private val valueAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java, emptySet(),
        "value")

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GenderProfileField").append(')') }

    public override fun fromJson(reader: JsonReader): GenderProfileField {
        var title: String? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var storage: StorageInfo? = null
        var value: Gender? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> mandatory = mandatoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                // There is no null check here, so a JSON null and an absent key both leave
                // errorMessage null, and it is passed through as is.
                2 -> errorMessage = errorMessageAdapter.fromJson(reader)
                3 -> storage = storageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storage", "storage", reader)
                // value stays null when absent, and that null is passed explicitly, so the
                // constructor default is not used.
                4 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenderProfileField(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
            errorMessage = errorMessage,
            storage = storage ?: throw Util.missingProperty("storage", "storage", reader),
            value = value
        )
    }

    public override fun toJson(writer: JsonWriter, value: GenderProfileField?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value.errorMessage)
        writer.name("storage")
        storageAdapter.toJson(writer, value.storage)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
