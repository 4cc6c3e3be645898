/*
 * Converts a JSON object with the keys offer and contract_id to and from ReplacedBy, mapping them
 * onto offerName and contractId. Both are required strings. A JSON null fails while the loop reads
 * it, a missing key fails after endObject, and unknown keys are ignored.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionContract_ReplacedByJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionContract.ReplacedBy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offer", "contract_id")
    /**
     * A single non-null String adapter reads and writes both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "offerName")

    override fun fromJson(reader: JsonReader): SubscriptionContract.ReplacedBy {
        reader.beginObject()
        var offerName: String? = null
        var contractId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> offerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerName", "offer", reader)
                1 -> contractId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contractId", "contract_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"offer":"x"} passes the loop but throws here, because contractId is still
        // null; missingProperty then reports contract_id.
        return SubscriptionContract.ReplacedBy(
            offerName = offerName ?: throw Util.missingProperty("offerName", "offer", reader),
            contractId = contractId ?: throw Util.missingProperty("contractId", "contract_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionContract.ReplacedBy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are always written in the order offer, contract_id, whatever order they had in
        // the input.
        writer.beginObject()
        writer.name("offer")
        stringAdapter.toJson(writer, value.offerName)
        writer.name("contract_id")
        stringAdapter.toJson(writer, value.contractId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionContract.ReplacedBy)"
}
