/*
 * Converts a RaldaViaPurchase to and from a JSON object with nine named fields, handing each value
 * to a Moshi adapter obtained once in the constructor. fromJson matches each key against the
 * options list by index, collects values in nullable locals and builds the purchase only after the
 * object is closed. toJson writes the same nine names in the same order. orderId is the only field
 * that may be null or absent; any other field throws on an explicit null or when missing.
 */
package fr.m6.m6replay.billing.domain.model

import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RaldaViaPurchaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RaldaViaPurchase>() {
    /**
     * selectName returns the position of a key in this list, so the when branches 0 to 8 in
     * fromJson depend on this exact order; reordering names here means reordering those branches
     * too.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "type", "sku", "orderId", "purchaseToken", "purchaseTime", "purchaseState",
        "isAutoRenewing", "isAcknowledged", "receipt"
    )

    val raldaViaProductTypeAdapter: JsonAdapter<RaldaViaProductType> =
        moshi.adapter(RaldaViaProductType::class.java, emptySet(), "type")

    /**
     * Shared by sku, purchaseToken and receipt, although it is requested under the name sku.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sku")

    /**
     * Same String type as stringAdapter, but its result goes unchecked in branch 2, which is what
     * lets orderId be null.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "purchaseTime")

    val stateAdapter: JsonAdapter<RaldaViaPurchase.State> =
        moshi.adapter(RaldaViaPurchase.State::class.java, emptySet(), "purchaseState")

    /**
     * Shared by isAutoRenewing and isAcknowledged.
     */
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAutoRenewing")

    /**
     * Locals start as null so that a key never seen can be told apart from one that was read. A
     * repeated key overwrites the earlier value, e.g. {"sku":"a","sku":"b"} yields sku "b".
     */
    override fun fromJson(reader: JsonReader): RaldaViaPurchase {
        reader.beginObject()
        var isAcknowledged: Boolean? = null
        var isAutoRenewing: Boolean? = null
        var purchaseTime: Long? = null
        var type: RaldaViaProductType? = null
        var orderId: String? = null
        var sku: String? = null
        var purchaseToken: String? = null
        var purchaseState: RaldaViaPurchase.State? = null
        var receipt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Index -1 means the key is not in options; both the name and its value must
                    // be consumed so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here at once, with
                // unexpectedNull, rather than later as a missing property.
                0 -> type = raldaViaProductTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> sku = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sku", "sku", reader)
                // A null result is kept, and an absent key also leaves orderId null.
                2 -> orderId = nullableStringAdapter.fromJson(reader)
                3 -> purchaseToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
                4 -> purchaseTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchaseTime", "purchaseTime", reader)
                5 -> purchaseState = stateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchaseState", "purchaseState", reader)
                6 -> isAutoRenewing = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAutoRenewing", "isAutoRenewing", reader)
                7 -> isAcknowledged = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAcknowledged", "isAcknowledged", reader)
                8 -> receipt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("receipt", "receipt", reader)
            }
        }
        // The object is closed before any missing-field check, so malformed trailing content fails
        // first.
        reader.endObject()
        // Arguments are positional and must match RaldaViaPurchase's constructor order. Checks run
        // left to right, so if both type and sku are missing the error names type.
        return RaldaViaPurchase(
            type ?: throw Util.missingProperty("type", "type", reader),
            sku ?: throw Util.missingProperty("sku", "sku", reader),
            orderId,
            purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchaseToken", reader),
            purchaseTime ?: throw Util.missingProperty("purchaseTime", "purchaseTime", reader),
            purchaseState ?: throw Util.missingProperty("purchaseState", "purchaseState", reader),
            isAutoRenewing ?: throw Util.missingProperty("isAutoRenewing", "isAutoRenewing", reader),
            isAcknowledged ?: throw Util.missingProperty("isAcknowledged", "isAcknowledged", reader),
            receipt ?: throw Util.missingProperty("receipt", "receipt", reader)
        )
    }

    /**
     * Refuses a null purchase outright. orderId goes through the nullable adapter, so a null
     * orderId does not throw, while the other eight values come from the purchase's own
     * properties.
     */
    override fun toJson(writer: JsonWriter, value_: RaldaViaPurchase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        raldaViaProductTypeAdapter.toJson(writer, value_.type)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value_.orderId)
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("purchaseTime")
        longAdapter.toJson(writer, value_.purchaseTime)
        writer.name("purchaseState")
        stateAdapter.toJson(writer, value_.purchaseState)
        writer.name("isAutoRenewing")
        booleanAdapter.toJson(writer, value_.isAutoRenewing)
        writer.name("isAcknowledged")
        booleanAdapter.toJson(writer, value_.isAcknowledged)
        writer.name("receipt")
        stringAdapter.toJson(writer, value_.receipt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RaldaViaPurchase)"
}
