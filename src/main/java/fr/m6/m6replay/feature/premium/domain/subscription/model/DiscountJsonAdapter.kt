/*
 * Reads and writes Discount as a JSON object with endDate and discount keys through Moshi's
 * streaming API. Neither field uses a qualifier, so endDate is read as a plain JSON number.
 * fromJson scans the keys once, dispatching on the index selectName returns. It builds the
 * Discount only after endObject and fails if either key was absent. toJson writes endDate, then
 * discount, and rejects a null value instead of writing JSON null.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader.Options

class DiscountJsonAdapter(moshi: Moshi) : JsonAdapter<Discount>() {
    /**
     * The position of each name here is the index fromJson switches on: 0 is endDate and 1 is
     * discount, so reordering this list changes which branch handles each key.
     */
    private val options: Options = Options.of("endDate", "discount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "endDate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "discount")

    override fun toString(): String = "GeneratedJsonAdapter(${"Discount"})"

    override fun fromJson(reader: JsonReader): Discount {
        reader.beginObject()
        var endDate: Long? = null
        var discount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null value throws; if the key repeats, the later value replaces
                    // the earlier one.
                    endDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate",
                            reader)
                }
                1 -> {
                    discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Discount(
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                discount = discount ?: throw Util.missingProperty("discount", "discount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Discount?) {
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
