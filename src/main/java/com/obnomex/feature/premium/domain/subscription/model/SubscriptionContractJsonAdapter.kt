/*
 * Maps SubscriptionContract to and from JSON with Moshi's streaming API. Each field type gets a
 * delegate adapter, taken from the Moshi instance at construction. fromJson collects each
 * recognised key into a local and ignores unknown keys. It builds the contract after the closing
 * brace, so an explicit null in a required field fails at that key, while an absent required field
 * fails at the end. toJson rejects a null contract and writes the eleven keys in declaration
 * order.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionContractJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionContract>() {
    /**
     * Indices 0 to 10 follow this order and are matched by position in fromJson, so inserting a
     * key means renumbering every later branch.
     */
    private val options: Options = Options.of(
        "contractId",
        "storeCode",
        "variantId",
        "startDate",
        "endDate",
        "dueDate",
        "nextBillingDate",
        "isRecurring",
        "isActive",
        "replacedBy",
        "discount",
    )

    /**
     * Shared by contractId, storeCode and variantId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contractId")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.java, emptySet(), "startDate")
    /**
     * Shared by the optional endDate, dueDate and nextBillingDate, whose JSON nulls are kept as
     * null.
     */
    private val nullableLongAdapter1: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "endDate")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "isRecurring")
    private val nullableReplacedByAdapter: JsonAdapter<ReplacedBy?> =
        moshi.adapter(ReplacedBy::class.java, emptySet(), "replacedBy")
    private val nullableDiscountAdapter: JsonAdapter<Discount?> =
        moshi.adapter(Discount::class.java, emptySet(), "discount")

    override fun fromJson(reader: JsonReader): SubscriptionContract? {
        // Every local starts null, so after the loop a null required field means its key never
        // appeared.
        var contractId: String? = null
        var storeCode: String? = null
        var variantId: String? = null
        var startDate: Long? = null
        var endDate: Long? = null
        var dueDate: Long? = null
        var nextBillingDate: Long? = null
        var isRecurring: Boolean? = null
        var isActive: Boolean? = null
        var replacedBy: ReplacedBy? = null
        var discount: Discount? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required strings reject an explicit null at once: {"contractId": null} throws
                // unexpectedNull naming contractId. A repeated key overwrites the earlier value.
                0 -> contractId =
                    (nullableStringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("contractId", "contractId", reader))

                1 -> storeCode =
                    (nullableStringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("storeCode", "storeCode", reader))

                2 -> variantId =
                    (nullableStringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("variantId", "variantId", reader))

                // startDate is required and is stored exactly as read, with no unit conversion.
                3 -> startDate =
                    (nullableLongAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("startDate", "startDate", reader))

                // For optional dates an explicit null and an absent key both leave the field null.
                4 -> endDate = nullableLongAdapter1.fromJson(reader)

                5 -> dueDate = nullableLongAdapter1.fromJson(reader)

                6 -> nextBillingDate = nullableLongAdapter1.fromJson(reader)

                // Both booleans are required, so a JSON null for isRecurring or isActive throws
                // here.
                7 -> isRecurring = (nullableBooleanAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("isRecurring", "isRecurring", reader))

                8 -> isActive =
                    (nullableBooleanAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("isActive", "isActive", reader))

                // Nested objects go to their own adapters, and a null stays null.
                9 -> replacedBy = nullableReplacedByAdapter.fromJson(reader)

                10 -> discount = nullableDiscountAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 without consuming an unrecognised name, so the name
                    // and its whole value, nested objects included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so the first absent one is reported. For
        // example, an object lacking variantId throws missingProperty for variantId.
        return SubscriptionContract(
            contractId = contractId ?: throw com.squareup.moshi.internal.Util.missingProperty("contractId", "contractId", reader),
            storeCode = storeCode ?: throw com.squareup.moshi.internal.Util.missingProperty("storeCode", "storeCode", reader),
            variantId = variantId ?: throw com.squareup.moshi.internal.Util.missingProperty("variantId", "variantId", reader),
            startDate = startDate ?: throw com.squareup.moshi.internal.Util.missingProperty("startDate", "startDate", reader),
            endDate = endDate,
            dueDate = dueDate,
            nextBillingDate = nextBillingDate,
            isRecurring = isRecurring ?: throw com.squareup.moshi.internal.Util.missingProperty("isRecurring", "isRecurring", reader),
            isActive = isActive ?: throw com.squareup.moshi.internal.Util.missingProperty("isActive", "isActive", reader),
            replacedBy = replacedBy,
            discount = discount,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionContract?) {
        // A null contract is rejected; callers needing nullable output wrap the adapter with
        // nullSafe().
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // For nullable fields, the writer's null handling decides whether a key with a null value
        // appears.
        writer.beginObject()
        writer.name("contractId")
        nullableStringAdapter.toJson(writer, value_.contractId)
        writer.name("storeCode")
        nullableStringAdapter.toJson(writer, value_.storeCode)
        writer.name("variantId")
        nullableStringAdapter.toJson(writer, value_.variantId)
        writer.name("startDate")
        nullableLongAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        nullableLongAdapter1.toJson(writer, value_.endDate)
        writer.name("dueDate")
        nullableLongAdapter1.toJson(writer, value_.dueDate)
        writer.name("nextBillingDate")
        nullableLongAdapter1.toJson(writer, value_.nextBillingDate)
        writer.name("isRecurring")
        nullableBooleanAdapter.toJson(writer, value_.isRecurring)
        writer.name("isActive")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("replacedBy")
        nullableReplacedByAdapter.toJson(writer, value_.replacedBy)
        writer.name("discount")
        nullableDiscountAdapter.toJson(writer, value_.discount)
        writer.endObject()
    }

    /**
     * The capacity hint only presizes the builder for this fixed label.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SubscriptionContract)") }
}
