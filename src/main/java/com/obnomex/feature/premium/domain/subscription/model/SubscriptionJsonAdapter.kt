/*
 * Reads and writes a Subscription as a JSON object, handing each of its six values to an adapter
 * looked up from the Moshi instance once, at construction. fromJson collects values into nullable
 * locals as keys arrive in any order, and builds the Subscription only after the object closes.
 * offer, currentContract, contracts and subscriptionMethod are required and non-null, while
 * dueDate and freeTrial may be absent or null. toJson writes all six keys in a fixed order.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.obnomex.feature.premium.domain.offer.model.SubscribableOffer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import subscription.SubscriptionMethod2

class SubscriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list changes which variable each key fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "offer", "currentContract", "contracts", "dueDate", "subscriptionMethod",
            "freeTrial",
        )
    private val offerAdapter: JsonAdapter<SubscribableOffer> = moshi.adapter(
        SubscribableOffer::class.java, emptySet(),
        "offer",
    )
    private val currentContractAdapter: JsonAdapter<SubscriptionContract> =
        moshi.adapter(
            SubscriptionContract::class.java, emptySet(),
            "currentContract",
        )
    private val contractsAdapter: JsonAdapter<List<SubscriptionContract>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SubscriptionContract::class.java,
        ),
        emptySet(), "contracts",
    )
    /**
     * javaObjectType selects the boxed Long adapter, so a JSON null for dueDate reads as null
     * rather than failing.
     */
    private val dueDateAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "dueDate",
    )
    private val subscriptionMethodAdapter: JsonAdapter<SubscriptionMethod2> =
        moshi.adapter(
            SubscriptionMethod2::class.java,
            emptySet(), "subscriptionMethod",
        )
    private val freeTrialAdapter: JsonAdapter<Subscription.FreeTrial> =
        moshi.adapter(
            Subscription.FreeTrial::class.java, emptySet(),
            "freeTrial",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Subscription)"

    override fun fromJson(reader: JsonReader): Subscription {
        var offer: SubscribableOffer? = null
        var currentContract: SubscriptionContract? = null
        var contracts: List<SubscriptionContract>? = null
        var dueDate: Long? = null
        var subscriptionMethod: SubscriptionMethod2? = null
        var freeTrial: Subscription.FreeTrial? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1, and the name is skipped along with its whole value, nested
            // content included, so extra keys do not stop parsing. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> offer = offerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offer", "offer", reader)

                1 -> currentContract = currentContractAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "currentContract", "currentContract",
                        reader,
                    )

                2 -> contracts = contractsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contracts", "contracts", reader)

                3 -> dueDate = dueDateAdapter.fromJson(reader)

                4 -> subscriptionMethod = subscriptionMethodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "subscriptionMethod", "subscriptionMethod",
                        reader,
                    )

                5 -> freeTrial = freeTrialAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required values are checked here, after the whole object is read. For example, an object
        // with only "offer" reads to the end and then throws missingProperty for currentContract,
        // the first absent value in argument order. A key given as an explicit null has already
        // failed inside the loop through unexpectedNull.
        return Subscription(
            offer = offer ?: throw Util.missingProperty("offer", "offer", reader),
            currentContract = currentContract ?: throw Util.missingProperty(
                "currentContract", "currentContract",
                reader,
            ),
            contracts = contracts ?: throw Util.missingProperty("contracts", "contracts", reader),
            dueDate = dueDate,
            subscriptionMethod = subscriptionMethod ?: throw Util.missingProperty(
                "subscriptionMethod",
                "subscriptionMethod", reader,
            ),
            freeTrial = freeTrial,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Subscription?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offer")
        offerAdapter.toJson(writer, value.offer)
        writer.name("currentContract")
        currentContractAdapter.toJson(writer, value.currentContract)
        writer.name("contracts")
        contractsAdapter.toJson(writer, value.contracts)
        // Every name is written, but a JsonWriter without serializeNulls drops a name followed by
        // null, so a null dueDate or freeTrial is then left out of the output.
        writer.name("dueDate")
        dueDateAdapter.toJson(writer, value.dueDate)
        writer.name("subscriptionMethod")
        subscriptionMethodAdapter.toJson(writer, value.subscriptionMethod)
        writer.name("freeTrial")
        freeTrialAdapter.toJson(writer, value.freeTrial)
        writer.endObject()
    }
}
