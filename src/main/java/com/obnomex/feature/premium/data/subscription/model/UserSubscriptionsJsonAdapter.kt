/*
 * Converts a UserSubscriptions value to and from a JSON object with the keys passed, current,
 * future and free_trial. fromJson reads each key into a nullable local and skips unknown names. It
 * builds the result only after the closing brace, and fails if any of the four keys never
 * appeared. toJson writes all four keys in a fixed order. One list adapter obtained from Moshi
 * serves all three list fields.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserSubscriptionsJsonAdapter(moshi: Moshi): JsonAdapter<UserSubscriptions>() {
    /**
     * selectName returns the index of a matched name in this list, so the when branches below
     * depend on this exact order; reordering it would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("passed", "current", "future", "free_trial")
    /**
     * The same List<Subscription> adapter is reused for current and future because all three
     * fields share the type; the "past" argument is only the name Moshi uses when reporting
     * errors.
     */
    private val pastAdapter: JsonAdapter<List<Subscription>> = moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java),
        emptySet(), "past")
    private val hasFreeTrialAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "hasFreeTrial")

    override fun toString(): String = "GeneratedJsonAdapter(UserSubscriptions)"

    override fun fromJson(reader: JsonReader): UserSubscriptions {
        var past: List<Subscription>? = null
        var current: List<Subscription>? = null
        var future: List<Subscription>? = null
        var hasFreeTrial: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under passed throws at once, naming both the property and the JSON
                // key; if a key repeats, the later value overwrites the earlier one.
                0 -> past = pastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("past", "passed", reader)
                1 -> current = pastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current", "current", reader)
                2 -> future = pastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("future", "future", reader)
                3 -> hasFreeTrial = hasFreeTrialAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasFreeTrial", "free_trial", reader)
                -1 -> {
                    // An unrecognised key must have both its name and its whole value consumed so
                    // the next hasNext/selectName starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after the object closes; for example
        // {"passed":[],"current":[],"future":[]} fails with missingProperty for
        // hasFreeTrial/free_trial.
        return UserSubscriptions(
            past = past ?: throw Util.missingProperty("past", "passed", reader),
            current = current ?: throw Util.missingProperty("current", "current", reader),
            future = future ?: throw Util.missingProperty("future", "future", reader),
            hasFreeTrial = hasFreeTrial ?: throw Util.missingProperty("hasFreeTrial", "free_trial", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSubscriptions?) {
        if (value == null) {
            // A null top-level value is refused; callers that need JSON null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passed")
        pastAdapter.toJson(writer, value.past)
        writer.name("current")
        pastAdapter.toJson(writer, value.current)
        writer.name("future")
        pastAdapter.toJson(writer, value.future)
        writer.name("free_trial")
        hasFreeTrialAdapter.toJson(writer, value.hasFreeTrial)
        writer.endObject()
    }
}
