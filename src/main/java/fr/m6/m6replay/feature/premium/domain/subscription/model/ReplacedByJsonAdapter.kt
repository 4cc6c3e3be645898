/*
 * Converts a ReplacedBy to and from a JSON object with two required string keys. fromJson walks
 * the keys in whatever order they arrive, reads each value through one shared string adapter, and
 * builds the value only after the object closes. toJson writes both keys in a fixed order. The
 * string adapter is taken from the Moshi instance once, in the constructor, and used in both
 * directions.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplacedByJsonAdapter(moshi: Moshi) : JsonAdapter<ReplacedBy>() {
    override fun toString(): String = "GeneratedJsonAdapter(${ReplacedBy::class.simpleName})"

    /**
     * The position of each name here is the index selectName returns: 0 is offerName and 1 is
     * contractId. Reordering this list means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offerName",
        "contractId"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "offerName")

    override fun fromJson(reader: JsonReader): ReplacedBy {
        var offerName: String? = null
        var contractId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, so extra fields do not
            // fail parsing. If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    offerName = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once with unexpectedNull. An absent key
                    // is caught only after the loop.
                    if (offerName == null) {
                                throw Util.unexpectedNull("offerName", "offerName", reader)
                    }
                }

                1 -> {
                    contractId = stringAdapter.fromJson(reader)
                    if (contractId == null) {
                                throw Util.unexpectedNull("contractId", "contractId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null. For example, {"offerName":"x"} reaches this
        // point with contractId still null and throws missingProperty.
        return ReplacedBy(
            offerName = offerName ?: throw Util.missingProperty("offerName", "offerName",
                        reader),
            contractId = contractId ?: throw Util.missingProperty("contractId", "contractId",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReplacedBy?) {
        // A null value cannot be written by this adapter directly; wrapping it with nullSafe()
        // handles nulls before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offerName")
        stringAdapter.toJson(writer, value_.offerName)
        writer.name("contractId")
        stringAdapter.toJson(writer, value_.contractId)
        writer.endObject()
    }
}
