/*
 * Converts a Subscription to and from a JSON object with the keys uid, offer, current_contract,
 * contracts, trial and warnings. Each field is delegated to an adapter obtained from Moshi, so the
 * shapes of Offer, SubscriptionContract, Trial and the warnings depend on the adapters registered
 * there. offer and contracts are required, while the other four may be null or absent, and a
 * missing warnings list becomes an empty one. toJson writes the six keys in option order.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.obnomex.feature.premium.domain.offer.model.Offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionWarning

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    private val options = JsonReader.Options.of(
        "uid",
        "offer",
        "current_contract",
        "contracts",
        "trial",
        "warnings"
    )

    /**
     * This adapter is nullable, so uid accepts JSON null, and an absent uid simply stays null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
            emptySet(),
            "uid"
        )

    private val offerAdapter: JsonAdapter<Offer> = moshi.adapter(
        Offer::class.java,
            emptySet(),
            "offer"
        )

    private val contractAdapter: JsonAdapter<SubscriptionContract?> = moshi.adapter(
        SubscriptionContract::class.java,
            emptySet(),
            "currentContract"
        )

    /**
     * It is built from a parameterized List type so that each element goes through the
     * SubscriptionContract adapter.
     */
    private val contractsAdapter: JsonAdapter<List<SubscriptionContract>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SubscriptionContract::class.java),
            emptySet(),
            "contracts"
        )

    private val trialAdapter: JsonAdapter<Subscription.Trial?> = moshi.adapter(
        Subscription.Trial::class.java,
            emptySet(),
            "trial"
        )

    private val warningsAdapter: JsonAdapter<List<SubscriptionWarning>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SubscriptionWarning::class.java),
            emptySet(),
            "warnings"
        )
    override fun toString(): String = "GeneratedJsonAdapter(" + "Subscription" + ')'

    override fun fromJson(reader: JsonReader): Subscription {
        reader.beginObject()
        var uid: String? = null
        var offer: Offer? = null
        var currentContract: SubscriptionContract? = null
        var contracts: List<SubscriptionContract>? = null
        var trial: Subscription.Trial? = null
        var warnings: List<SubscriptionWarning>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uid = stringAdapter.fromJson(reader)
                }
                1 -> {
                    // offer and contracts reject an explicit null immediately, unlike the nullable
                    // fields beside them.
                    offer = offerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("offer", "offer", reader)
                }
                2 -> {
                    currentContract = contractAdapter.fromJson(reader)
                }
                3 -> {
                    contracts = contractsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("contracts", "contracts", reader)
                }
                4 -> {
                    trial = trialAdapter.fromJson(reader)
                }
                5 -> {
                    warnings = warningsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Any other key is skipped together with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run only after endObject, so {"uid":"u","contracts":[]} is read in full
        // and then fails on the missing offer; warnings.orEmpty() turns an absent or null warnings
        // key into an empty list.
        return Subscription(
                uid = uid,
                offer = offer ?: throw Util.missingProperty("offer", "offer", reader),
                currentContract = currentContract,
                contracts = contracts
                        ?: throw Util.missingProperty("contracts", "contracts", reader),
                trial = trial,
                warnings = warnings.orEmpty()
        )
    }

    /**
     * Nothing here fills in defaults; whether a null uid, currentContract or trial shows up in the
     * output is left to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)

        writer.name("offer")
        offerAdapter.toJson(writer, value_.offer)

        writer.name("current_contract")
        contractAdapter.toJson(writer, value_.currentContract)

        writer.name("contracts")
        contractsAdapter.toJson(writer, value_.contracts)

        writer.name("trial")
        trialAdapter.toJson(writer, value_.trial)
        writer.name("warnings")
        warningsAdapter.toJson(writer, value_.warnings)

        writer.endObject()
    }
}
