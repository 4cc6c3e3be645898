/*
 * Converts the JSON object with the keys passed, current, future and free_trial to and from
 * UserSubscriptions. All four are required. Reading stores each value in a local and throws at
 * once on a JSON null; after endObject it throws missingProperty for any key that never appeared,
 * so the data class is only built with every field set. Writing emits the four keys in that order.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.obnomex.feature.premium.data.subscription.model.Subscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserSubscriptionsJsonAdapter(moshi: Moshi) : JsonAdapter<UserSubscriptions>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("passed", "current", "future", "free_trial")
    /**
     * One adapter for List<Subscription> is shared by the past, current and future lists, and each
     * element is read through the Subscription adapter that Moshi resolves.
     */
    private val listAdapter: JsonAdapter<List<Subscription>> = moshi.adapter(Types.newParameterizedType(
        List::class.java,
        Subscription::class.java
    ), emptySet(), "past")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasFreeTrial")

    override fun fromJson(reader: JsonReader): UserSubscriptions {
        reader.beginObject()
        var past: List<Subscription>? = null
        var current: List<Subscription>? = null
        var future: List<Subscription>? = null
        var hasFreeTrial: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: "passed": null fails here with unexpectedNull naming past and passed,
                // while "passed": [] gives an empty list.
                0 -> past = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("past", "passed", reader)
                1 -> current = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current", "current", reader)
                2 -> future = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("future", "future", reader)
                3 -> hasFreeTrial = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hasFreeTrial", "free_trial", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only the three lists passes the loop but throws here, because
        // hasFreeTrial is still null.
        return UserSubscriptions(
            past = past ?: throw Util.missingProperty("past", "passed", reader),
            current = current ?: throw Util.missingProperty("current", "current", reader),
            future = future ?: throw Util.missingProperty("future", "future", reader),
            hasFreeTrial = hasFreeTrial ?: throw Util.missingProperty("hasFreeTrial", "free_trial", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSubscriptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passed")
        listAdapter.toJson(writer, value.past)
        writer.name("current")
        listAdapter.toJson(writer, value.current)
        writer.name("future")
        listAdapter.toJson(writer, value.future)
        writer.name("free_trial")
        // hasFreeTrial is a non-null Boolean, so false is written explicitly rather than left out.
        booleanAdapter.toJson(writer, value.hasFreeTrial)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserSubscriptions)"
}
