/*
 * Converts UserSubscriptions to and from a JSON object. Reading accepts the four keys in any
 * order, stores each in a nullable local, and builds the object only after the whole object has
 * been read. The three list fields share one list adapter and the flag uses a boolean adapter.
 * Both adapters come from Moshi once, when the adapter is constructed. Writing always emits the
 * keys in a fixed order: passed, current, future, free_trial.
 */
package fr.m6.m6replay.feature.premium.data.model

import com.obnomex.feature.premium.data.subscription.model.Subscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserSubscriptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSubscriptions>() {
    /**
     * The index of each name here picks the branch in fromJson: 0 is passed, 1 is current, 2 is
     * future and 3 is free_trial.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("passed", "current", "future", "free_trial")

    /**
     * One adapter is created and reused for all three list keys; the "past" argument only names
     * the field for Moshi's lookup.
     */
    private val listOfSubscriptionAdapter: JsonAdapter<List<Subscription>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java), emptySet(), "past")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasFreeTrial")

    /**
     * An explicit JSON null for any key throws at once, while an absent key throws only after the
     * object ends. If a key appears twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): UserSubscriptions {
        var past: List<Subscription>? = null
        var current: List<Subscription>? = null
        var future: List<Subscription>? = null
        var hasFreeTrial: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    past = listOfSubscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("past", "passed", reader)
                }
                1 -> {
                    current = listOfSubscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("current", "current", reader)
                }
                2 ->  {
                    future = listOfSubscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("future", "future", reader)
                }
                3 -> {
                    hasFreeTrial = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasFreeTrial", "free_trial", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key raises an error that names both the Kotlin property and its JSON key, for
        // example past and passed.
        return UserSubscriptions(
            past = past ?: throw Util.missingProperty("past", "passed", reader),
            current = current ?: throw Util.missingProperty("current", "current", reader),
            future = future ?: throw Util.missingProperty("future", "future", reader),
            hasFreeTrial = hasFreeTrial ?: throw Util.missingProperty("hasFreeTrial", "free_trial", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSubscriptions?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passed")
        listOfSubscriptionAdapter.toJson(writer, value.past)
        writer.name("current")
        listOfSubscriptionAdapter.toJson(writer, value.current)
        writer.name("future")
        listOfSubscriptionAdapter.toJson(writer, value.future)
        writer.name("free_trial")
        booleanAdapter.toJson(writer, value.hasFreeTrial)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserSubscriptions)"
}
