/*
 * Converts a Subscription.SubscriptionMethod.PlayStore to and from a JSON object with five keys,
 * each of which may be absent or null. fromJson records in a bit mask which of editable,
 * upgradable and downgraded were seen. When all three were seen, it calls the constructor
 * directly; otherwise it calls the Kotlin default-argument constructor through reflection, so
 * absent keys take the class's default values. That reflected constructor is looked up once and
 * cached in constructorRef, and toJson writes all five keys in a fixed order.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import subscription.PlayStoreAccount

class Subscription_SubscriptionMethod_PlayStoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription.SubscriptionMethod.PlayStore>() {
    @Volatile
    private var constructorRef: Constructor<Subscription.SubscriptionMethod.PlayStore>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "purchaseToken", "editable", "upgradable", "downgraded")
    private val orderIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "orderId",
    )
    private val editableAdapter: JsonAdapter<PlayStoreAccount?> =
        moshi.adapter(
            PlayStoreAccount::class.java, emptySet(),
            "editable",
        )
    private val upgradableAdapter: JsonAdapter<Subscription.Upgradable?> =
        moshi.adapter(
            Subscription.Upgradable::class.java, emptySet(),
            "upgradable",
        )
    private val downgradedAdapter: JsonAdapter<Subscription.Downgraded?> =
        moshi.adapter(
            Subscription.Downgraded::class.java, emptySet(),
            "downgraded",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Subscription.SubscriptionMethod.PlayStore)"

    override fun fromJson(reader: JsonReader): Subscription.SubscriptionMethod.PlayStore {
        var orderId: String? = null
        var purchaseToken: String? = null
        var editable: PlayStoreAccount? = null
        var upgradable: Subscription.Upgradable? = null
        var downgraded: Subscription.Downgraded? = null
        // A cleared bit marks a parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> orderId = orderIdAdapter.fromJson(reader)
                // purchaseToken reuses orderIdAdapter, which is the same nullable String adapter.
                // Neither orderId nor purchaseToken changes mask0, so bits 0 and 1 stay set.
                1 -> purchaseToken = orderIdAdapter.fromJson(reader)
                2 -> {
                    editable = editableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    upgradable = upgradableAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    downgraded = downgradedAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // -29 is -1 with bits 2, 3 and 4 cleared (28 = 4 + 8 + 16), meaning editable, upgradable
        // and downgraded were all present. An object with only "editable" leaves mask0 at -5, so
        // it takes the reflective branch, and upgradable and downgraded get their defaults. An
        // explicit null still counts as present and is passed as null.
        if (mask0 == -29) {
            return Subscription.SubscriptionMethod.PlayStore(
                orderId = orderId,
                purchaseToken = purchaseToken,
                editable = editable,
                upgradable = upgradable,
                downgraded = downgraded,
            )
        } else {
            // Missing parameters fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<Subscription.SubscriptionMethod.PlayStore> =
                this.constructorRef
                    ?: Subscription.SubscriptionMethod.PlayStore::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        PlayStoreAccount::class.java,
                        Subscription.Upgradable::class.java,
                        Subscription.Downgraded::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The mask goes into the Int slot and the trailing null fills the
            // DefaultConstructorMarker parameter, matching the parameter types used in the lookup
            // above.
            return localConstructor.newInstance(
                orderId,
                purchaseToken,
                editable,
                upgradable,
                downgraded,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Subscription.SubscriptionMethod.PlayStore?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        orderIdAdapter.toJson(writer, value.orderId)
        writer.name("purchaseToken")
        orderIdAdapter.toJson(writer, value.purchaseToken)
        writer.name("editable")
        editableAdapter.toJson(writer, value.editable)
        writer.name("upgradable")
        upgradableAdapter.toJson(writer, value.upgradable)
        writer.name("downgraded")
        downgradedAdapter.toJson(writer, value.downgraded)
        writer.endObject()
    }
}
