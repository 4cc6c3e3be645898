/*
 * Converts a subscription JSON object to and from a Subscription, handing each of six keys to an
 * adapter that is fetched once from the given Moshi instance. Reading walks the object once,
 * matching each key against a fixed options table, storing each decoded value in a local and
 * skipping unknown keys. Only after the closing brace does it check that offer, currentContract,
 * contracts and subscriptionMethod were all seen, and then it builds the result. dueDate and
 * freeTrial may stay null. Writing emits the same six keys in table order.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer

class SubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription>() {

    /**
     * Order matters here: selectName returns the index of the matched key in this table, and the
     * when in fromJson branches on those indexes, so dueDate must stay at 3 and freeTrial at 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("offer", "currentContract", "contracts", "dueDate", "subscriptionMethod", "freeTrial")

    private val offerAdapter: JsonAdapter<SubscribableOffer> = moshi.adapter(SubscribableOffer::class.java, emptySet(), "offer")

    private val currentContractAdapter: JsonAdapter<SubscriptionContract> =
        moshi.adapter(SubscriptionContract::class.java, emptySet(), "currentContract")

    /**
     * Built with a parameterized List type so that Moshi supplies an adapter for
     * List<SubscriptionContract> rather than for a raw list.
     */
    private val contractsAdapter: JsonAdapter<List<SubscriptionContract>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SubscriptionContract::class.java),
        emptySet(),
        "contracts"
    )

    /**
     * Uses the boxed Long (javaObjectType) so the declared type can hold null, which lets dueDate
     * stay optional.
     */
    private val dueDateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "dueDate")

    private val subscriptionMethodAdapter: JsonAdapter<Subscription.SubscriptionMethod> =
        moshi.adapter(Subscription.SubscriptionMethod::class.java, emptySet(), "subscriptionMethod")

    private val freeTrialAdapter: JsonAdapter<Subscription.FreeTrial> =
        moshi.adapter(Subscription.FreeTrial::class.java, emptySet(), "freeTrial")

    override fun toString(): String = "GeneratedJsonAdapter(Subscription)"

    override fun fromJson(reader: JsonReader): Subscription {
        var offer: SubscribableOffer? = null
        var currentContract: SubscriptionContract? = null
        var contracts: List<SubscriptionContract>? = null
        var dueDate: Long? = null
        var subscriptionMethod: Subscription.SubscriptionMethod? = null
        var freeTrial: Subscription.FreeTrial? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value, nested content
                    // included, must be consumed, or the next selectName would land on the skipped
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present but yields null is rejected at once through
                    // unexpectedNull, while a repeated key simply overwrites the earlier value.
                    offer = offerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offer",
                        "offer",
                        reader
                    )
                }

                1 -> {
                    currentContract = currentContractAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currentContract", "currentContract", reader)
                }

                2 -> {
                    contracts = contractsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contracts",
                        "contracts",
                        reader
                    )
                }

                // There is no null guard here, so dueDate keeps whatever the adapter returns; an
                // absent key also leaves it null.
                3 -> dueDate = dueDateAdapter.fromJson(reader)
                4 -> {
                    subscriptionMethod = subscriptionMethodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptionMethod", "subscriptionMethod", reader)
                }

                5 -> freeTrial = freeTrialAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // These checks run after endObject because keys may arrive in any order, and only here is
        // an absence certain; for example, {"offer":{...}} on its own fails on currentContract.
        if (offer == null) throw Util.missingProperty("offer", "offer", reader)
        if (currentContract == null) throw Util.missingProperty("currentContract", "currentContract", reader)
        if (contracts == null) throw Util.missingProperty("contracts", "contracts", reader)
        if (subscriptionMethod == null) throw Util.missingProperty("subscriptionMethod", "subscriptionMethod", reader)

        return Subscription(offer, currentContract, contracts, dueDate, subscriptionMethod, freeTrial)
    }

    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        // Null is refused rather than written as JSON null; callers that need a null wrap the
        // adapter in nullSafe(), as the message says.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("offer")
        offerAdapter.toJson(writer, value_.offer)

        writer.name("currentContract")
        currentContractAdapter.toJson(writer, value_.currentContract)

        writer.name("contracts")
        contractsAdapter.toJson(writer, value_.contracts)

        // dueDate and freeTrial are written even when they are null; how a null appears in the
        // output is left to their adapters and to the writer's settings.
        writer.name("dueDate")
        dueDateAdapter.toJson(writer, value_.dueDate)

        writer.name("subscriptionMethod")
        subscriptionMethodAdapter.toJson(writer, value_.subscriptionMethod)

        writer.name("freeTrial")
        freeTrialAdapter.toJson(writer, value_.freeTrial)
        writer.endObject()
    }
}
