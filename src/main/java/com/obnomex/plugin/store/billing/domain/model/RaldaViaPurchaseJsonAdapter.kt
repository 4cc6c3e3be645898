/*
 * Converts RaldaViaPurchase to and from a JSON object with Moshi, using delegate adapters for each
 * field type looked up once in the constructor. Reading walks the object's keys in any order and
 * stores each recognised value in a nullable local. It rejects explicit nulls for required fields
 * immediately and skips unknown keys. Once the object is closed, it reports the first required
 * field that never appeared. Writing emits the nine names in declaration order.
 */
package com.obnomex.plugin.store.billing.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RaldaViaPurchaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RaldaViaPurchase>() {
    /**
     * The index of each key here is the branch number used in fromJson; for example,
     * "purchaseState" gives 5 and "receipt" gives 8. The list and the branches must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "productId", "orderId", "purchaseToken", "purchaseTime", "purchaseState",
        "isAutoRenewing", "isAcknowledged", "receipt"
    )
    private val typeAdapter: JsonAdapter<RaldaViaProductType> = moshi.adapter<RaldaViaProductType>(RaldaViaProductType::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "productId")
    /**
     * Used only for orderId, whose null result is kept instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "orderId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "purchaseTime")
    /**
     * Moshi's enum adapter matches the JSON string against the State constants and fails on a
     * string that matches none.
     */
    private val stateAdapter: JsonAdapter<RaldaViaPurchase.State> = moshi.adapter<RaldaViaPurchase.State>(RaldaViaPurchase.State::class.java, emptySet(), "purchaseState")
    /**
     * One adapter serves both isAutoRenewing and isAcknowledged; the primitive boolean type
     * selects Moshi's built-in boolean adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isAutoRenewing")
    /**
     * Builds one purchase from the next JSON object. It fails if any field except orderId is null
     * or absent, and later duplicates of a key replace earlier ones.
     */
    override fun fromJson(reader: JsonReader): RaldaViaPurchase? {
        var type: RaldaViaProductType? = null
        var productId: String? = null
        var orderId: String? = null
        var purchaseToken: String? = null
        var purchaseTime: Long? = null
        var purchaseState: RaldaViaPurchase.State? = null
        var isAutoRenewing: Boolean? = null
        var isAcknowledged: Boolean? = null
        var receipt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the whole value keeps the reader on the next key,
                    // even when the unknown value is nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.typeAdapter.fromJson(reader)
                    // An explicit null is reported here as an unexpected null; a missing key is
                    // reported after the loop as a missing property.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    productId = this.stringAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
                // orderId has no null check, so a JSON null and a missing key both leave it null.
                2 -> {
                    orderId = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    purchaseToken = this.stringAdapter.fromJson(reader)
                    if (purchaseToken == null) {
                        throw Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
                    }
                }
                // purchaseTime is kept exactly as the JSON number; no unit or range is checked.
                4 -> {
                    purchaseTime = this.longAdapter.fromJson(reader)
                    if (purchaseTime == null) {
                        throw Util.unexpectedNull("purchaseTime", "purchaseTime", reader)
                    }
                }
                5 -> {
                    purchaseState = this.stateAdapter.fromJson(reader)
                    if (purchaseState == null) {
                        throw Util.unexpectedNull("purchaseState", "purchaseState", reader)
                    }
                }
                6 -> {
                    isAutoRenewing = this.booleanAdapter.fromJson(reader)
                    if (isAutoRenewing == null) {
                        throw Util.unexpectedNull("isAutoRenewing", "isAutoRenewing", reader)
                    }
                }
                7 -> {
                    isAcknowledged = this.booleanAdapter.fromJson(reader)
                    if (isAcknowledged == null) {
                        throw Util.unexpectedNull("isAcknowledged", "isAcknowledged", reader)
                    }
                }
                8 -> {
                    receipt = this.stringAdapter.fromJson(reader)
                    if (receipt == null) {
                        throw Util.unexpectedNull("receipt", "receipt", reader)
                    }
                }
            }
        }
        // endObject must run before the result is built so that the reader ends just past this
        // object.
        reader.endObject()
        // Required fields that never appeared throw missingProperty in argument order, so with
        // several missing, the first in this list is named. For example, input missing both
        // receipt and type reports type.
        return RaldaViaPurchase(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            orderId = orderId,
            purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchaseToken", reader),
            purchaseTime = purchaseTime ?: throw Util.missingProperty("purchaseTime", "purchaseTime", reader),
            purchaseState = purchaseState ?: throw Util.missingProperty("purchaseState", "purchaseState", reader),
            isAutoRenewing = isAutoRenewing ?: throw Util.missingProperty("isAutoRenewing", "isAutoRenewing", reader),
            isAcknowledged = isAcknowledged ?: throw Util.missingProperty("isAcknowledged", "isAcknowledged", reader),
            receipt = receipt ?: throw Util.missingProperty("receipt", "receipt", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RaldaViaPurchase?
    ) {
        // Null input is refused here; callers that need null output wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in declaration order, each name immediately before the value written
        // by its delegate adapter.
        writer.beginObject()
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("productId")
        this.stringAdapter.toJson(writer, value_.productId)
        writer.name("orderId")
        this.nullableStringAdapter.toJson(writer, value_.orderId)
        writer.name("purchaseToken")
        this.stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("purchaseTime")
        this.longAdapter.toJson(writer, value_.purchaseTime)
        writer.name("purchaseState")
        this.stateAdapter.toJson(writer, value_.purchaseState)
        writer.name("isAutoRenewing")
        this.booleanAdapter.toJson(writer, value_.isAutoRenewing)
        writer.name("isAcknowledged")
        this.booleanAdapter.toJson(writer, value_.isAcknowledged)
        writer.name("receipt")
        this.stringAdapter.toJson(writer, value_.receipt)
        writer.endObject()
    }

    /**
     * Label returned when the adapter itself is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RaldaViaPurchase)"
    }
}
