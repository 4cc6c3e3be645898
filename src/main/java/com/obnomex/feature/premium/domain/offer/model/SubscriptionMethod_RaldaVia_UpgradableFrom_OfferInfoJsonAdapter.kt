/*
 * Converts an OfferInfo record to and from a JSON object with keys code, variantId, pspCode,
 * productId and title. Two String adapters from the given Moshi instance cover all five: one
 * nullable for the three optional keys and one non-null for the two required ones. fromJson
 * accepts keys in any order and requires productId and title; toJson writes all five in a fixed
 * order.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.obnomex.feature.premium.domain.offer.model.SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionMethod_RaldaVia_UpgradableFrom_OfferInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OfferInfo>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("code", "variantId", "pspCode", "productId", "title")

    /**
     * Nullable String adapter shared by code, variantId and pspCode; each may be absent or null
     * and then stays null.
     */
    private val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Non-null String adapter reused for productId and title.
     */
    private val productIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productId"
    )

    override fun fromJson(reader: JsonReader): OfferInfo {
        var code: String? = null
        var variantId: String? = null
        var pspCode: String? = null
        var productId: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check, so a JSON null here is stored as-is.
                0 -> code = codeAdapter.fromJson(reader)
                1 -> variantId = codeAdapter.fromJson(reader)
                2 -> pspCode = codeAdapter.fromJson(reader)
                3 -> productId = productIdAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("productId", "productId", reader)
                // title is read with the productId adapter; a JSON null throws unexpectedNull
                // naming title.
                4 -> title = productIdAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        // Example: an object with only productId "p" and title "t" yields an OfferInfo whose code,
        // variantId and pspCode are null; dropping title throws missingProperty.
        return OfferInfo(
            code = code,
            variantId = variantId,
            pspCode = pspCode,
            productId = productId ?: throw Util.missingProperty("productId", "productId",
                reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * Non-null values only; the three optional strings go through the nullable adapter, so null
     * ones reach the writer as null values.
     */
    override fun toJson(writer: JsonWriter, value_: OfferInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("variantId")
        codeAdapter.toJson(writer, value_.variantId)
        writer.name("pspCode")
        codeAdapter.toJson(writer, value_.pspCode)
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("title")
        productIdAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo)"
    }
}
