/*
 * Converts SubscriptionContract to and from JSON by hand, using Moshi's streaming reader and
 * writer. An Options table maps each known key to an index. Typed delegate adapters, fetched once
 * from the Moshi instance at construction, decode and encode each value. Reading collects values
 * into nullable locals and checks the required ones after the closing brace, while writing emits
 * all twelve keys in a fixed order.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.premium.data.adapter.DateInSeconds
import com.obnomex.feature.premium.domain.offer.model.Offer.Variant
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract.PaymentMethod
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract.ReplacedBy

class SubscriptionContractJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionContract>() {

    /**
     * Order matters: selectName returns the position of the matched key here, and the branches in
     * fromJson rely on contract_id being 0 through replaced_by being 11.
     */
    private val options: Options = Options.of(
        "contract_id",
        "store_code",
        "variant_id",
        "start_date",
        "end_date",
        "due_date",
        "next_billing_date",
        "recurring",
        "payment_method",
        "active",
        "variant",
        "replaced_by"
    )

    /**
     * One adapter serves contract_id, store_code and variant_id; the trailing name only labels
     * Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "contractId"
    )

    /**
     * This adapter uses the primitive long type and is used for the required start_date; the
     * DateInSeconds qualifier routes the value to the adapter registered for that annotation.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long>(
        Long::class.java,
        setOf(DateInSeconds()),
        "startDate"
    )

    /**
     * Boxed Long type with the same qualifier, shared by end_date, due_date and next_billing_date,
     * all of which may be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long>(
        Long::class.javaObjectType,
        setOf(DateInSeconds()),
        "endDate"
    )

    /**
     * Shared by recurring and active.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "isRecurring"
    )

    /**
     * payment_method is nullable and may be absent; the subtype it yields depends on the
     * PaymentMethod adapter the Moshi instance provides.
     */
    private val paymentMethodAdapter: JsonAdapter<PaymentMethod?> = moshi.adapter<PaymentMethod>(
        PaymentMethod::class.java,
        emptySet(),
        "paymentMethod"
    )

    private val variantAdapter: JsonAdapter<Variant?> = moshi.adapter<Variant>(
        Variant::class.java,
        emptySet(),
        "variant"
    )

    private val replacedByAdapter: JsonAdapter<ReplacedBy?> = moshi.adapter<ReplacedBy>(
        ReplacedBy::class.java,
        emptySet(),
        "replacedBy"
    )

    /**
     * A null local means the key has not been seen yet. A duplicate key overwrites the earlier
     * value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): SubscriptionContract {
        var contractId: String? = null
        var storeCode: String? = null
        var variantId: String? = null
        var startDate: Long? = null
        var endDate: Long? = null
        var dueDate: Long? = null
        var nextBillingDate: Long? = null
        var isRecurring: Boolean? = null
        var paymentMethod: PaymentMethod? = null
        var isActive: Boolean? = null
        var variant: Variant? = null
        var replacedBy: ReplacedBy? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required keys, an explicit JSON null fails at once with unexpectedNull; for
                // example, "contract_id": null throws naming both contractId and contract_id.
                0 ->
                    contractId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contractId",
                        "contract_id",
                        reader
                    )
                1 ->
                    storeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storeCode",
                        "store_code",
                        reader
                    )
                2 ->
                    variantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "variantId",
                        "variant_id",
                        reader
                    )
                3 ->
                    startDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startDate",
                        "start_date",
                        reader
                    )
                // Nullable keys accept JSON null and keep it, which leaves the property null just
                // as when the key is absent.
                4 ->
                    endDate = nullableLongAdapter.fromJson(reader)
                5 ->
                    dueDate = nullableLongAdapter.fromJson(reader)
                6 ->
                    nextBillingDate = nullableLongAdapter.fromJson(reader)
                7 ->
                    isRecurring = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isRecurring",
                        "recurring",
                        reader
                    )
                8 ->
                    paymentMethod = paymentMethodAdapter.fromJson(reader)
                9 ->
                    isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isActive",
                        "active",
                        reader
                    )
                10 ->
                    variant = variantAdapter.fromJson(reader)
                11 ->
                    replacedBy = replacedByAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before its value; a nested object or array value is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared fail here with missingProperty: an object that lacks
        // "active" but is otherwise complete throws for isActive only after the whole object has
        // been read.
        return SubscriptionContract(
            contractId = contractId ?: throw Util.missingProperty("contractId", "contract_id", reader),
            storeCode = storeCode ?: throw Util.missingProperty("storeCode", "store_code", reader),
            variantId = variantId ?: throw Util.missingProperty("variantId", "variant_id", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
            endDate = endDate,
            dueDate = dueDate,
            nextBillingDate = nextBillingDate,
            isRecurring = isRecurring ?: throw Util.missingProperty(
                "isRecurring",
                "recurring",
                reader
            ),
            paymentMethod = paymentMethod,
            isActive = isActive ?: throw Util.missingProperty("isActive", "active", reader),
            variant = variant,
            replacedBy = replacedBy
        )
    }

    /**
     * Writes every key in the same order as options, passing null values to their adapters instead
     * of skipping the key here.
     */
    override fun toJson(writer: JsonWriter, value: SubscriptionContract?) {
        if (value == null) {
            // A null contract is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contract_id")
        stringAdapter.toJson(writer, value.contractId)
        writer.name("store_code")
        stringAdapter.toJson(writer, value.storeCode)
        writer.name("variant_id")
        stringAdapter.toJson(writer, value.variantId)
        writer.name("start_date")
        longAdapter.toJson(writer, value.startDate)
        writer.name("end_date")
        nullableLongAdapter.toJson(writer, value.endDate)
        writer.name("due_date")
        nullableLongAdapter.toJson(writer, value.dueDate)
        writer.name("next_billing_date")
        nullableLongAdapter.toJson(writer, value.nextBillingDate)
        writer.name("recurring")
        booleanAdapter.toJson(writer, value.isRecurring)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, value.paymentMethod)
        writer.name("active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("variant")
        variantAdapter.toJson(writer, value.variant)
        writer.name("replaced_by")
        replacedByAdapter.toJson(writer, value.replacedBy)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SubscriptionContract)"
}
