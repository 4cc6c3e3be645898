/*
 * Converts a subscription JSON object with the keys uid, offer, current_contract, contracts and
 * trial to and from Subscription, handing each value to an adapter taken from the shared Moshi
 * instance. offer and contracts are required and non-null; uid, current_contract and trial may be
 * null or absent, and unknown keys are skipped. Values are collected into locals and the object is
 * built only after endObject, so a missing required key is detected once the whole object has been
 * consumed.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.obnomex.feature.premium.domain.offer.model.Offer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("uid", "offer", "current_contract", "contracts", "trial")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")
    private val offerAdapter: JsonAdapter<Offer> = moshi.adapter(Offer::class.java, emptySet(), "offer")
    private val contractAdapter: JsonAdapter<SubscriptionContract?> =
        moshi.adapter(SubscriptionContract::class.java, emptySet(), "currentContract")
    /**
     * Built from the parameterized type List<SubscriptionContract>, so each element goes through
     * the contract adapter that Moshi resolves for that element type.
     */
    private val contractsAdapter: JsonAdapter<List<SubscriptionContract>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SubscriptionContract::class.java
            ), emptySet(), "contracts"
        )
    private val nullableTrialAdapter: JsonAdapter<Subscription.Trial?> =
        moshi.adapter(
            Subscription.Trial::class.java,
            emptySet(), "trial"
        )

    override fun fromJson(reader: JsonReader): Subscription {
        reader.beginObject()
        var uid: String? = null
        var offer: Offer? = null
        var currentContract: SubscriptionContract? = null
        var contracts: List<SubscriptionContract>? = null
        var nullableTrial: Subscription.Trial? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uid = stringAdapter.fromJson(reader)
                // offer may not be JSON null: unexpectedNull throws immediately. A null for uid,
                // current_contract or trial is simply kept.
                1 -> offer = offerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offer", "offer", reader)
                2 -> currentContract = contractAdapter.fromJson(reader)
                3 -> contracts = contractsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contracts", "contracts", reader)
                4 -> nullableTrial = nullableTrialAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"offer":{...},"contracts":[]} yields null uid, currentContract and trial with
        // an empty contracts list. Without contracts, missingProperty throws here.
        return Subscription(
            uid = uid,
            offer = offer ?: throw Util.missingProperty("offer", "offer", reader),
            currentContract = currentContract,
            contracts = contracts ?: throw Util.missingProperty("contracts", "contracts", reader),
            trial = nullableTrial
        )
    }

    override fun toJson(writer: JsonWriter, value: Subscription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key, nullable ones included, is written in a fixed order; how a null value appears
        // is left to the nested adapter and the writer.
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("offer")
        offerAdapter.toJson(writer, value.offer)
        writer.name("current_contract")
        contractAdapter.toJson(writer, value.currentContract)
        writer.name("contracts")
        contractsAdapter.toJson(writer, value.contracts)
        writer.name("trial")
        nullableTrialAdapter.toJson(writer, value.trial)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Subscription)"
}
