/*
 * Reads and writes a SubscriptionContract as a JSON object with ten keys. fromJson keeps one
 * nullable local per property and fills the locals as keys appear, in any order. It builds the
 * contract only after endObject, so missing required keys are found only at the end. toJson writes
 * all ten keys in a fixed order. Adapters for String, Long, nullable Long, Boolean and ReplacedBy
 * are fetched once from the Moshi instance and shared by both directions; the ReplacedBy adapter
 * hands nested objects to whatever adapter Moshi supplies for that type.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionContractJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionContract>() {
    override fun toString(): String = "GeneratedJsonAdapter(${SubscriptionContract::class.simpleName})"

    /**
     * Indexes run 0 to 9 in this order, so "startDate" is 3 and "replacedBy" is 9, matching the
     * when branches below. Adding or moving a name requires matching branch changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contractId", "storeCode", "variantId",
            "startDate", "endDate", "dueDate", "nextBillingDate",
            "isRecurring", "isActive", "replacedBy")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contractId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startDate")
    /**
     * javaObjectType asks for the boxed Long, so a JSON null reads as Kotlin null for endDate,
     * dueDate and nextBillingDate.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "endDate")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isRecurring")
    private val replacedByAdapter: JsonAdapter<ReplacedBy?> = moshi.adapter(ReplacedBy::class.java,
        emptySet(), "replacedBy")

    override fun fromJson(reader: JsonReader): SubscriptionContract {
        // Every local starts as null, meaning the key has not been seen yet. This lets the final
        // constructor call tell an absent key from a present one.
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
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values. A repeated key overwrites
            // the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Required string: an explicit null throws unexpectedNull here, naming the
                    // property.
                    contractId = stringAdapter.fromJson(reader)
                    if (contractId == null) {
                                throw Util.unexpectedNull("contractId", "contractId", reader)
                    }
                }

                1 -> {
                    storeCode = stringAdapter.fromJson(reader)
                    if (storeCode == null) {
                                throw Util.unexpectedNull("storeCode", "storeCode", reader)
                    }
                }

                2 -> {
                    variantId = stringAdapter.fromJson(reader)
                    if (variantId == null) {
                                throw Util.unexpectedNull("variantId", "variantId", reader)
                    }
                }

                3 -> {
                    startDate = longAdapter.fromJson(reader)
                    if (startDate == null) {
                                throw Util.unexpectedNull("startDate", "startDate", reader)
                    }
                }

                4 -> {
                    // Optional: a null value and an absent key both leave endDate null, so there
                    // is no check.
                    endDate = nullableLongAdapter.fromJson(reader)
                }

                5 -> {
                    dueDate = nullableLongAdapter.fromJson(reader)
                }

                6 -> {
                    nextBillingDate = nullableLongAdapter.fromJson(reader)
                }

                7 -> {
                    isRecurring = booleanAdapter.fromJson(reader)
                    if (isRecurring == null) {
                                throw Util.unexpectedNull("isRecurring", "isRecurring", reader)
                    }
                }

                8 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                                throw Util.unexpectedNull("isActive", "isActive", reader)
                    }
                }

                9 -> {
                    // The nested object goes to the ReplacedBy adapter, whose own required-key
                    // checks apply. A missing or null replacedBy stays null.
                    replacedBy = replacedByAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Any required local still null means its key never appeared. For example, an object
        // lacking "isActive" but otherwise complete throws missingProperty for isActive here.
        // Optional values pass through unchanged.
        return SubscriptionContract(
            contractId = contractId ?: throw Util.missingProperty("contractId", "contractId",
                        reader),
            storeCode = storeCode ?: throw Util.missingProperty("storeCode", "storeCode",
                        reader),
            variantId = variantId ?: throw Util.missingProperty("variantId", "variantId",
                        reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate",
                        reader),
            endDate = endDate,
            dueDate = dueDate,
            nextBillingDate = nextBillingDate,
            isRecurring = isRecurring ?: throw Util.missingProperty("isRecurring", "isRecurring",
                        reader),
            isActive = isActive ?: throw Util.missingProperty("isActive", "isActive",
                        reader),
            replacedBy = replacedBy
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionContract?) {
        // A null contract cannot be written by this adapter directly; wrapping it with nullSafe()
        // handles nulls first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contractId")
        stringAdapter.toJson(writer, value_.contractId)
        writer.name("storeCode")
        stringAdapter.toJson(writer, value_.storeCode)
        writer.name("variantId")
        stringAdapter.toJson(writer, value_.variantId)
        writer.name("startDate")
        longAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        // Optional dates go through the nullable adapter, so a null endDate reaches the writer as
        // a null value instead of failing.
        nullableLongAdapter.toJson(writer, value_.endDate)
        writer.name("dueDate")
        nullableLongAdapter.toJson(writer, value_.dueDate)
        writer.name("nextBillingDate")
        nullableLongAdapter.toJson(writer, value_.nextBillingDate)
        writer.name("isRecurring")
        booleanAdapter.toJson(writer, value_.isRecurring)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("replacedBy")
        // A null replacedBy is handed to the ReplacedBy adapter, which is typed nullable here.
        replacedByAdapter.toJson(writer, value_.replacedBy)
        writer.endObject()
    }
}
