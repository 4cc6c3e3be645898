/*
 * Converts LocalExplicitDeviceConsent to and from a JSON object by streaming its fields through
 * Moshi's reader and writer. Reading matches each name against a fixed option list by index and
 * leaves any field that is not seen as null. Writing emits the five keys in the same fixed order
 * through the shared boolean and string adapters.
 */
package com.obnomex.feature.consent.device.data.disk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocalExplicitDeviceConsentJsonAdapter(moshi: Moshi) : JsonAdapter<LocalExplicitDeviceConsent>() {
    /**
     * The position of each name is the number matched in fromJson's when. Reordering these names
     * without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adTargetingConsent", "analyticsConsent",
            "personalization", "multiDeviceMatching", "tcString")

    /**
     * One boxed Boolean adapter serves all four flags, which lets a JSON null decode to a Kotlin
     * null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "adTargetingConsent")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "tcString")

    override fun fromJson(reader: JsonReader): LocalExplicitDeviceConsent {
        var adTargetingConsent: Boolean? = null
        var analyticsConsent: Boolean? = null
        var personalization: Boolean? = null
        var multiDeviceMatching: Boolean? = null
        var tcString: String? = null

        reader.beginObject()
        // A key that appears twice keeps its last value, because each match just overwrites the
        // local variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> adTargetingConsent = booleanAdapter.fromJson(reader)
                1 -> analyticsConsent = booleanAdapter.fromJson(reader)
                2 -> personalization = booleanAdapter.fromJson(reader)
                3 -> multiDeviceMatching = booleanAdapter.fromJson(reader)
                4 -> tcString = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LocalExplicitDeviceConsent(
                adTargetingConsent,
                analyticsConsent,
                personalization,
                multiDeviceMatching,
                tcString
        )
    }

    override fun toJson(writer: JsonWriter, value: LocalExplicitDeviceConsent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adTargetingConsent")
        booleanAdapter.toJson(writer, value.adTargetingConsent)
        writer.name("analyticsConsent")
        booleanAdapter.toJson(writer, value.analyticsConsent)
        writer.name("personalization")
        booleanAdapter.toJson(writer, value.personalization)
        writer.name("multiDeviceMatching")
        booleanAdapter.toJson(writer, value.multiDeviceMatching)
        writer.name("tcString")
        stringAdapter.toJson(writer, value.tcString)
        writer.endObject()
    }

    /**
     * Describes the adapter by the adapted type's name in parentheses.
     */
    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("LocalExplicitDeviceConsent").append(')')
        }
    }
}
