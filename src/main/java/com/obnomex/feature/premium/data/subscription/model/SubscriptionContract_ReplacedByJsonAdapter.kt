/*
 * Maps the ReplacedBy record to a JSON object whose offer key holds offerName and whose
 * contract_id key holds contractId. Both fields are required strings. fromJson rejects an explicit
 * null as soon as it is read and rejects a missing key after the object closes, and toJson writes
 * both keys in that order.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionContract_ReplacedByJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionContract.ReplacedBy>() {
    private val options = JsonReader.Options.of(
        "offer",
        "contract_id"
    )

    /**
     * One non-null String adapter serves both fields; the "offerName" argument only names the
     * field for Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
            emptySet(),
            "offerName"
        )

    override fun toString(): String =
            "GeneratedJsonAdapter(" + "SubscriptionContract.ReplacedBy" + ')'

    override fun fromJson(reader: JsonReader): SubscriptionContract.ReplacedBy {
        reader.beginObject()
        var offerName: String? = null
        var contractId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    offerName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "offerName",
                            "offer",
                            reader
                    )
                }
                1 -> {
                    contractId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "contractId",
                            "contract_id",
                            reader
                    )
                }
                -1 -> {
                    // Keys other than offer and contract_id are discarded along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors name both the Kotlin property and the JSON key; for example, {"offer":"x"} has
        // offerName set but fails on contractId and contract_id.
        return SubscriptionContract.ReplacedBy(
                offerName = offerName ?: throw Util.missingProperty(
                        "offerName", "offer", reader
                ),
                contractId = contractId ?: throw Util.missingProperty(
                        "contractId", "contract_id", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionContract.ReplacedBy?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("offer")
        stringAdapter.toJson(writer, value_.offerName)

        writer.name("contract_id")
        stringAdapter.toJson(writer, value_.contractId)

        writer.endObject()
    }
}
