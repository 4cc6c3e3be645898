/*
 * Converts Subscription.SubscriptionMethod.PlayStore to and from a JSON object with five keys, all
 * of which may be absent: two strings that share one adapter and three nested objects. fromJson
 * clears a bit in mask0 for each of editable, upgradable and downgraded that it meets. If all
 * three appeared, it calls the plain constructor; otherwise it reflectively calls the constructor
 * that also takes the mask and a marker, which applies parameter defaults for arguments whose bit
 * is still set. That constructor is looked up once and cached in constructorRef, and toJson always
 * writes all five keys.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Subscription_SubscriptionMethod_PlayStoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription.SubscriptionMethod.PlayStore>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "purchaseToken", "editable", "upgradable", "downgraded")

    /**
     * One adapter serves both orderId and purchaseToken, and neither value is null-checked, so
     * either may be absent or null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderId")

    private val editableAdapter: JsonAdapter<Subscription.Editable?> =
        moshi.adapter(Subscription.Editable::class.java, emptySet(), "editable")

    private val upgradableAdapter: JsonAdapter<Subscription.Upgradable?> =
        moshi.adapter(Subscription.Upgradable::class.java, emptySet(), "upgradable")

    private val downgradedAdapter: JsonAdapter<Subscription.Downgraded?> =
        moshi.adapter(Subscription.Downgraded::class.java, emptySet(), "downgraded")

    @Volatile
    private var constructorRef: Constructor<Subscription.SubscriptionMethod.PlayStore>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Subscription.SubscriptionMethod.PlayStore)"

    override fun fromJson(reader: JsonReader): Subscription.SubscriptionMethod.PlayStore {
        var orderId: String? = null
        var purchaseToken: String? = null
        var editable: Subscription.Editable? = null
        var upgradable: Subscription.Upgradable? = null
        var downgraded: Subscription.Downgraded? = null
        // Starts with every bit set, and each object key clears its own bit when read: editable
        // clears bit 2 (value 4), upgradable bit 3 (8) and downgraded bit 4 (16). No branch clears
        // bits 0 and 1.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> orderId = stringAdapter.fromJson(reader)
                1 -> purchaseToken = stringAdapter.fromJson(reader)
                2 -> {
                    editable = editableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    upgradable = upgradableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    downgraded = downgradedAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }

        reader.endObject()

        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared (4 + 8 + 16 = 28), meaning all three
        // object keys were present. For example, {"editable":{}} alone gives mask0 = 0xfffffffb,
        // which does not match, so the reflective path runs.
        return if (mask0 == 0xffffffe3.toInt()) {
            Subscription.SubscriptionMethod.PlayStore(orderId, purchaseToken, editable, upgradable, downgraded)
        } else {
            // Reuses the cached constructor when it is set. Otherwise it looks up the constructor
            // taking the five values, an int mask and the default-constructor marker, and stores
            // it for later decodes.
            val constructor: Constructor<Subscription.SubscriptionMethod.PlayStore>? = constructorRef
                .takeUnless { constructorRef == null }
                ?: run {
                    val array: Array<Class<*>> = arrayOf<Class<*>>(
                        String::class.java,
                        String::class.java,
                        Subscription.Editable::class.java,
                        Subscription.Upgradable::class.java,
                        Subscription.Downgraded::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER!!
                    )
                    Subscription.SubscriptionMethod.PlayStore::class.java.getDeclaredConstructor(*array)
                        .apply { constructorRef = this }
                }

            // The trailing null fills the marker parameter. The mask tells the constructor which
            // arguments to take from defaults; for example, with only editable read, bits 3 and 4
            // are still set, so upgradable and downgraded use their defaults.
            val objectInstance = constructor!!.newInstance(orderId, purchaseToken, editable, upgradable, downgraded, mask0, null)
            objectInstance
        }
    }

    override fun toJson(writer: JsonWriter, value_: Subscription.SubscriptionMethod.PlayStore?) {
        // Null is refused rather than written; wrapping the adapter with nullSafe() allows it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // All five keys are written, null values included, and each adapter together with the
        // writer decides how a null appears.
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)

        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value_.purchaseToken)

        writer.name("editable")
        editableAdapter.toJson(writer, value_.editable)

        writer.name("upgradable")
        upgradableAdapter.toJson(writer, value_.upgradable)

        writer.name("downgraded")
        downgradedAdapter.toJson(writer, value_.downgraded)
        writer.endObject()
    }
}
