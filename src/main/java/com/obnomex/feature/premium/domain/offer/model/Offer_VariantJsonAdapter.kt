/*
 * Reads and writes Offer.Variant as a seven-key JSON object. fromJson stores each value in a local
 * variable and throws on an explicit null for the four required keys: id, store_code, psps and
 * recurring. The three optional keys, access_period, recurring_price and currency, each clear a
 * bit in mask0 when they are read. After the object closes, mask0 picks how the object is built:
 * if all three optional keys appeared, the primary constructor is called directly. Otherwise
 * Kotlin's defaults constructor is looked up by reflection, cached in constructorRef, and told
 * through mask0 which parameters take their declared defaults.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Offer_VariantJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.Variant>() {
    /**
     * These positions are the selectName results handled by the when in fromJson, so reordering
     * this list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "store_code",
        "psps",
        "recurring",
        "access_period",
        "recurring_price",
        "currency"
    )

    /**
     * id and store_code share this adapter; the null checks in fromJson, not the adapter, make
     * both fields non-null.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Builds the List<Offer.Variant.Psp> type so that Moshi's adapter for Offer.Variant.Psp
     * handles each element.
     */
    private val pspsAdapter: JsonAdapter<List<Offer.Variant.Psp>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Offer.Variant.Psp::class.java),
            emptySet(), "psps"
        )

    private val recurringAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isRecurring"
    )

    /**
     * currency also uses this adapter, and for both access_period and currency a null result is
     * stored as it is.
     */
    private val accessPeriodAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "accessPeriod"
    )

    private val recurringPriceAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(), "recurringPrice"
    )

    @Volatile
    private var constructorRef: Constructor<Offer.Variant>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Offer.Variant)"
    override fun fromJson(reader: JsonReader): Offer.Variant {
        // Starts with every bit set, which means every parameter uses its default. Bits 4, 5 and 6
        // match the zero-based constructor positions of accessPeriod, recurringPrice and currency,
        // and each is cleared when its key is read.
        var mask0 = -1
        var id: String? = null
        var storeCode: String? = null
        var psps: List<Offer.Variant.Psp>? = null
        var recurring: Boolean? = null
        var accessPeriod: String? = null
        var recurringPrice: BigDecimal? = null
        var currency: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    storeCode = idAdapter.fromJson(reader)
                    if (storeCode == null) {
                        throw Util.unexpectedNull("storeCode", "store_code", reader)
                    }
                }
                2 -> {
                    psps = pspsAdapter.fromJson(reader)
                    if (psps == null) {
                        throw Util.unexpectedNull("psps", "psps", reader)
                    }
                }
                3 -> {
                    recurring = recurringAdapter.fromJson(reader)
                    if (recurring == null) {
                        throw Util.unexpectedNull("isRecurring", "recurring", reader)
                    }
                }
                4 -> {
                    accessPeriod = accessPeriodAdapter.fromJson(reader)
                    // Clears bit 4 even when the value read is null, so an explicit JSON null
                    // replaces the default with null.
                    mask0 = mask0 and 0xffffffef.toInt() /* 0xffffffef */
                }
                5 -> {
                    recurringPrice = recurringPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt() /* 0xffffffdf */
                }
                6 -> {
                    currency = accessPeriodAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt() /* 0xffffffbf */
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffff8f is -1 with bits 4, 5 and 6 cleared, so this branch runs only when all three
        // optional keys were present. For example, an object with only access_period leaves mask0
        // at 0xffffffef, so the reflective branch runs and recurringPrice and currency get their
        // defaults.
        if (mask0 == 0xffffff8f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Offer.Variant(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                storeCode = storeCode
                    ?: throw Util.missingProperty("storeCode", "store_code", reader),
                psps = psps ?: throw Util.missingProperty("psps", "psps", reader),
                isRecurring = recurring ?: throw Util.missingProperty(
                    "isRecurring", "recurring",
                    reader
                ),
                accessPeriod = accessPeriod,
                recurringPrice = recurringPrice,
                currency = currency
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Offer.Variant> =
                this.constructorRef
                    ?: Offer.Variant::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java,
                        List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                        BigDecimal::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }
            // The arguments follow the constructor's parameter order, then mask0 and a null
            // marker. The required values are still checked here, so a missing id fails before any
            // instance is created.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                storeCode ?: throw Util.missingProperty("storeCode", "store_code", reader),
                psps ?: throw Util.missingProperty("psps", "psps", reader),
                recurring ?: throw Util.missingProperty("isRecurring", "recurring", reader),
                accessPeriod,
                recurringPrice,
                currency,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the keys in the same order as the read options, with store_code reusing the id
     * adapter and currency reusing the access_period adapter.
     */
    override fun toJson(writer: JsonWriter, value: Offer.Variant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("store_code")
        idAdapter.toJson(writer, value.storeCode)
        writer.name("psps")
        pspsAdapter.toJson(writer, value.psps)
        writer.name("recurring")
        recurringAdapter.toJson(writer, value.isRecurring)
        writer.name("access_period")
        accessPeriodAdapter.toJson(writer, value.accessPeriod)
        writer.name("recurring_price")
        recurringPriceAdapter.toJson(writer, value.recurringPrice)
        writer.name("currency")
        accessPeriodAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
