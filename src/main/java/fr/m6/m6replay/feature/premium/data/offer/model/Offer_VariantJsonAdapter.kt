/*
 * Converts between JSON objects and Offer.Variant values with Moshi. It maps snake_case keys such
 * as store_code and recurring_price to the Kotlin properties. The options table fixes the index
 * that selectName returns for each key, and fromJson dispatches on that index to one of the typed
 * adapters built once in the constructor. id, store_code, psps and recurring are required. The
 * last three keys are optional and tracked in a bit mask that decides whether the plain
 * constructor or the Kotlin default-argument constructor builds the result. toJson writes every
 * key back in the same order.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class Offer_VariantJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.Variant>() {
    /**
     * Order matters: a key's position in this list is the index matched in fromJson's when, so
     * inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "store_code",
        "psps",
        "recurring",
        "access_period",
        "recurring_price",
        "currency",
    )
    /**
     * Serves both non-null String keys: id and store_code are both read and written through it.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id",
    )
    private val pspsAdapter: JsonAdapter<List<Offer.Variant.Psp>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Offer.Variant.Psp::class.java,
        ),
        emptySet(),
        "psps",
    )
    private val isRecurringAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isRecurring",
    )
    /**
     * Shared by access_period and currency, which are both nullable strings.
     */
    private val accessPeriodAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "accessPeriod",
    )
    private val recurringPriceAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java, emptySet(),
        "recurringPrice",
    )

    /**
     * The default-argument constructor is found by reflection the first time it is needed and then
     * cached. It is volatile so other threads see the stored reference. If two threads race, both
     * look it up and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Offer.Variant>? = null
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Offer.Variant").append(')')
    }

    override fun fromJson(reader: JsonReader): Offer.Variant {
        var id: String? = null
        var storeCode: String? = null
        var psps: List<Offer.Variant.Psp>? = null
        var isRecurring: Boolean? = null
        var accessPeriod: String? = null
        var recurringPrice: BigDecimal? = null
        var currency: String? = null
        // Starts with all bits set. Bit n stands for constructor parameter n, and clearing it
        // marks that value as present in the JSON. Bits left set tell the default-argument
        // constructor to use the property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means an unknown key, whose name and value are both skipped. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key fails here. An absent required key
                    // fails later, with missingProperty.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    storeCode = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storeCode", "store_code", reader
                    )
                }
                2 -> {
                    psps = pspsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "psps", "psps", reader
                    )
                }
                3 -> {
                    isRecurring = isRecurringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isRecurring", "recurring", reader
                    )
                }
                4 -> {
                    accessPeriod = accessPeriodAdapter.fromJson(reader)
                    // accessPeriod is parameter 4, so its bit is 0x10. A JSON null is accepted and
                    // still counts as present.
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    recurringPrice = recurringPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    currency = accessPeriodAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // All optional properties were read: the primary constructor can be used directly
        if (mask0 == 0xffffff8f.toInt()) {
            return Offer.Variant(
                id = id ?: throw Util.missingProperty(
                    "id", "id", reader
                ),
                storeCode = storeCode ?: throw Util.missingProperty(
                    "storeCode", "store_code", reader
                ),
                psps = psps ?: throw Util.missingProperty(
                    "psps", "psps", reader
                ),
                isRecurring = isRecurring ?: throw Util.missingProperty(
                    "isRecurring", "recurring", reader
                ),
                accessPeriod = accessPeriod,
                recurringPrice = recurringPrice,
                currency = currency
            )
        } else {
            // The parameter types mirror the seven properties, followed by the Int mask and the
            // marker type that Kotlin appends to a default-argument constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                ?: Offer.Variant::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    kotlin.Boolean::class.javaPrimitiveType,
                    String::class.java,
                    BigDecimal::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            val localId = id ?: throw Util.missingProperty("id", "id", reader)
            val localStoreCode = storeCode ?: throw Util.missingProperty(
                "storeCode", "store_code", reader
            )
            val localPsps = psps ?: throw Util.missingProperty("psps", "psps", reader)
            val localIsRecurring = isRecurring ?: throw Util.missingProperty(
                "isRecurring", "recurring", reader
            )
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                localId,
                localStoreCode,
                localPsps,
                localIsRecurring,
                accessPeriod,
                recurringPrice,
                currency,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws here, so callers must wrap the adapter with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: Offer.Variant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("store_code")
        idAdapter.toJson(writer, value_.storeCode)
        writer.name("psps")
        pspsAdapter.toJson(writer, value_.psps)
        writer.name("recurring")
        isRecurringAdapter.toJson(writer, value_.isRecurring)
        writer.name("access_period")
        // Optional fields go through the same nullable adapters used for reading.
        accessPeriodAdapter.toJson(writer, value_.accessPeriod)
        writer.name("recurring_price")
        recurringPriceAdapter.toJson(writer, value_.recurringPrice)
        writer.name("currency")
        accessPeriodAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }
}
