/*
 * Moshi adapter turning ReplacedBy into a JSON object with the keys offerName and contractId, and
 * back. fromJson walks the object once, storing each known string and skipping any other key along
 * with its value. It constructs ReplacedBy after endObject. A null value fails immediately, and an
 * absent key fails at construction. toJson emits offerName before contractId and throws on a null
 * value.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplacedByJsonAdapter(moshi: Moshi) : JsonAdapter<ReplacedBy>() {

    private val options: JsonReader.Options = JsonReader.Options.of("offerName", "contractId")

    /**
     * One String adapter serves both fields, and the "offerName" hint only labels the lookup.
     */
    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "offerName")

    override fun toString(): String = "GeneratedJsonAdapter(ReplacedBy)"

    override fun fromJson(reader: JsonReader): ReplacedBy {
        var `offerName`: String? = null
        var `contractId`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    `offerName` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerName", "offerName", reader)
                1 ->
                    `contractId` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId", "contractId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes nested arrays or objects whole, so unknown structured
                    // fields leave the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"contractId":"c"} reaches here with offerName still null and throws a
        // missing-property error naming offerName.
        return ReplacedBy(
            offerName = `offerName` ?: throw Util.missingProperty("offerName", "offerName", reader),
            contractId = `contractId` ?: throw Util.missingProperty("contractId", "contractId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReplacedBy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offerName")
        stringAdapter.toJson(writer, value.offerName)
        writer.name("contractId")
        stringAdapter.toJson(writer, value.contractId)
        writer.endObject()
    }
}
