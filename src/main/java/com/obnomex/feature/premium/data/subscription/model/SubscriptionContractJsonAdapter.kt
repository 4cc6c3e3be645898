/*
 * Converts SubscriptionContract to and from a JSON object keyed by the snake_case names in
 * options. The constructor resolves one delegate adapter per field type from the given Moshi, so
 * every field type, including the DateInSeconds-qualified longs and the nested types, must already
 * have an adapter in that Moshi or construction fails. fromJson reads keys in any order into local
 * nullable holders, skips unknown keys, and builds the contract only after endObject, checking
 * required fields last. toJson writes every field in a fixed order through the same delegates.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.obnomex.feature.premium.data.adapter.DateInSeconds
import com.obnomex.feature.premium.domain.offer.model.Offer

import com.squareup.moshi.internal.Util

import com.obnomex.feature.premium.data.subscription.model.SubscriptionContract.PaymentMethod

class SubscriptionContractJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionContract>() {

    /**
     * selectName returns the position in this list, and the when branches in fromJson rely on it,
     * so reordering or inserting a name shifts every field mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "replaced_by",
        "discount")

    /**
     * Shared by contractId, storeCode and variantId; the trailing name only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contractId")

    /**
     * Long::class.java is the primitive long type, used only for the required startDate.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        setOf(DateInSeconds()), "startDate")

    /**
     * The boxed Long type lets this one adapter carry null for endDate, dueDate and
     * nextBillingDate.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        setOf(DateInSeconds()), "endDate")

    /**
     * Shared by isRecurring and isActive.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isRecurring")

    private val paymentMethodAdapter: JsonAdapter<PaymentMethod?> = moshi.adapter<PaymentMethod?>(PaymentMethod::class.java, emptySet(), "paymentMethod")

    private val variantAdapter: JsonAdapter<Offer.Variant?> = moshi.adapter<Offer.Variant?>(Offer.Variant::class.java, emptySet(), "variant")

    private val replacedByAdapter: JsonAdapter<SubscriptionContract.ReplacedBy?> = moshi.adapter<SubscriptionContract.ReplacedBy?>(SubscriptionContract.ReplacedBy::class.java, emptySet(), "replacedBy")

    private val discountAdapter: JsonAdapter<SubscriptionContract.Discount?> = moshi.adapter<SubscriptionContract.Discount?>(SubscriptionContract.Discount::class.java, emptySet(), "discount")

    override fun fromJson(reader: JsonReader): SubscriptionContract {
        // Every holder starts null, so after the loop null means either the key never appeared or,
        // for optional fields, it held JSON null.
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
        var variant: Offer.Variant? = null
        var replacedBy: SubscriptionContract.ReplacedBy? = null
        var discount: SubscriptionContract.Discount? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is read again, and the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here at once, before the
                    // object is finished.
                    contractId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contractId", "contract_id", reader)
                }
                1 -> {
                    storeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storeCode", "store_code", reader)
                }
                2 -> {
                    variantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "variantId", "variant_id", reader)
                }
                3 -> {
                    startDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startDate", "start_date", reader)
                }
                4 -> {
                    // Optional fields keep null whether the key is absent or set to null.
                    endDate = nullableLongAdapter.fromJson(reader)
                }
                5 -> {
                    dueDate = nullableLongAdapter.fromJson(reader)
                }
                6 -> {
                    nextBillingDate = nullableLongAdapter.fromJson(reader)
                }
                7 -> {
                    isRecurring = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isRecurring", "recurring", reader)
                }
                8 -> {
                    paymentMethod = paymentMethodAdapter.fromJson(reader)
                }
                9 -> {
                    isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isActive", "active", reader)
                }
                10 -> {
                    variant = variantAdapter.fromJson(reader)
                }
                11 -> {
                    replacedBy = replacedByAdapter.fromJson(reader)
                }
                12 -> {
                    discount = discountAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys (index -1) have both name and value skipped so the reader stays
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks, so missing-field errors refer to the
        // finished object.
        reader.endObject()
        // Arguments are evaluated left to right, so for {"contract_id":"c1"} the first failure
        // reported is missingProperty for storeCode.
        return SubscriptionContract(
            contractId = contractId ?: throw Util.missingProperty("contractId", "contract_id", reader),
            storeCode = storeCode ?: throw Util.missingProperty("storeCode", "store_code", reader),
            variantId = variantId ?: throw Util.missingProperty("variantId", "variant_id", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader), endDate = endDate,
            dueDate = dueDate, nextBillingDate = nextBillingDate, isRecurring = isRecurring ?: throw Util.missingProperty("isRecurring", "recurring", reader),
            paymentMethod = paymentMethod, isActive = isActive ?: throw Util.missingProperty("isActive", "active", reader), variant = variant,
            replacedBy = replacedBy, discount = discount)
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionContract?) {
        // A null contract cannot be written by this adapter itself; callers need nullSafe() for
        // that.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contract_id")
        stringAdapter.toJson(writer, value.contractId)
        writer.name("store_code")
        stringAdapter.toJson(writer, value.storeCode)
        writer.name("variant_id")
        stringAdapter.toJson(writer, value.variantId)
        writer.name("start_date")
        longAdapter.toJson(writer, value.startDate)
        // Null optional values are handed to their delegates, and the writer's serializeNulls
        // setting decides whether such keys appear in the output.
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
        writer.name("discount")
        discountAdapter.toJson(writer, value.discount)
        writer.endObject()
    }

    /**
     * The capacity matches the result length: 21 characters for the prefix, 20 for the type name
     * and 1 for the parenthesis make 42.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SubscriptionContract").append(')')
    }
}
