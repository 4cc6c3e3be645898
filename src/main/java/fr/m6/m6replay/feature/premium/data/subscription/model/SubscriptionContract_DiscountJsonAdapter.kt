/*
 * Reads and writes SubscriptionContract.Discount as a JSON object with endDate and discount keys,
 * using Moshi's streaming reader and writer. fromJson makes one pass over the object's keys and
 * matches each against a fixed name table. It hands each value to a per-field adapter and builds
 * the result only after the closing brace, so both keys must have appeared by then. toJson always
 * writes endDate first, then discount. The endDate adapter is looked up with EndDateQualifier, so
 * whatever adapter the Moshi instance registers for that qualifier decides how the date is
 * encoded.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader.Options

import qualifier.EndDateQualifier

class SubscriptionContract_DiscountJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionContract.Discount>() {
    private val options: Options = Options.of("endDate", "discount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf(EndDateQualifier()),
            "endDate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "discount")

    override fun toString(): String = "GeneratedJsonAdapter(${"SubscriptionContract.Discount"})"

    override fun fromJson(reader: JsonReader): SubscriptionContract.Discount {
        reader.beginObject()
        var endDate: Long? = null
        var discount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once rather than leaving the field unset; if the
                    // key appears twice, the later value wins.
                    endDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
                            "endDate", reader)
                }
                1 -> {
                    discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
                            "discount", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionContract.Discount(
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                discount = discount ?: throw Util.missingProperty("discount", "discount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionContract.Discount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endDate")
        longAdapter.toJson(writer, value_.endDate)
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.endObject()
    }
}
