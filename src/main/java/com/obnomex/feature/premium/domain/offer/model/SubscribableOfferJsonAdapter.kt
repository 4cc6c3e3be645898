/*
 * Converts SubscribableOffer to and from a JSON object with Moshi, delegating each property to an
 * adapter fetched once when the adapter is built. fromJson matches keys against options and reads
 * each value with its property's adapter. It throws when a non-nullable property holds JSON null
 * and records in mask which defaulted properties appeared. After the object ends it checks
 * required properties, then builds the offer either directly or through a reflected
 * default-filling constructor cached in constructorRef. toJson writes all seventeen keys in
 * declaration order.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Parameters with a default value that are absent from the JSON keep their bit set in the mask.
 * When any such bit is still set, the synthetic constructor is called with the mask so that it
 * applies the default values itself.
 */
class SubscribableOfferJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscribableOffer>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the branch numbers in
     * fromJson; an unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "variantId",
        "price",
        "label",
        "title",
        "name",
        "features",
        "publicationDateStart",
        "publicationDateEnd",
        "subscriptionMethod",
        "image",
        "extra",
        "offerPageContent",
        "highlighted",
        "marketingMessage",
        "offerLinkCode",
        "offerChangeEnabled",
    )

    /**
     * One String adapter serves code, variantId, title, name and marketingMessage. It returns null
     * for a JSON null, which each of those branches turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )
    private val priceAdapter: JsonAdapter<Price?> = moshi.adapter(
        Price::class.java,
        emptySet(),
        "price",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label",
    )
    private val featuresAdapter: JsonAdapter<List<Feature>> = moshi.adapter<List<Feature>>(
        Types.newParameterizedType(List::class.java, Feature::class.java),
        emptySet(),
        "features",
    )
    /**
     * The primitive type is requested because publicationDateStart cannot be null.
     * nullableLongAdapter asks for the boxed Long so that publicationDateEnd may be null, and the
     * boolean adapters below split the same way.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "publicationDateStart",
    )
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType, emptySet(),
            "publicationDateEnd",
        )
    private val subscriptionMethodAdapter: JsonAdapter<SubscriptionMethod> =
        moshi.adapter(
            SubscriptionMethod::class.java, emptySet(),
            "subscriptionMethod",
        )
    private val offerImageAdapter: JsonAdapter<OfferImage?> =
        moshi.adapter(
            OfferImage::class.java, emptySet(),
            "image",
        )
    private val extraAdapter: JsonAdapter<Extra?> =
        moshi.adapter(
            Extra::class.java, emptySet(),
            "extra",
        )
    private val offerPageContentAdapter: JsonAdapter<OfferPageContent?> =
        moshi.adapter(
            OfferPageContent::class.java, emptySet(),
            "offerPageContent",
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!, emptySet(),
            "highlighted",
        )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType, emptySet(),
            "offerChangeEnabled",
        )

    /**
     * Holds the constructor after the first reflective lookup, and Volatile makes the stored value
     * visible to other threads. Two racing threads may each look it up, but they store an equal
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SubscribableOffer>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SubscribableOffer)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SubscribableOffer {
        var code: String? = null
        var variantId: String? = null
        var price: Price? = null
        var label: String? = null
        var title: String? = null
        var name: String? = null
        var features: List<Feature>? = null
        // publicationDateStart and highlighted start at their defaults rather than null. The
        // reflected constructor takes a primitive long and boolean, and reflection cannot unbox a
        // null. When the key is absent, the mask bit still makes the constructor use its own
        // default.
        var publicationDateStart: Long? = 0L
        var publicationDateEnd: Long? = null
        var subscriptionMethod: SubscriptionMethod? = null
        var image: OfferImage? = null
        var extra: Extra? = null
        var offerPageContent: OfferPageContent? = null
        var highlighted: Boolean? = false
        var marketingMessage: String? = null
        var offerLinkCode: String? = null
        var offerChangeEnabled: Boolean? = null
        // All bits start set, meaning every defaulted parameter is missing. Each branch for such a
        // parameter clears the bit at that parameter's position.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra JSON fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present but null code fails here; an absent code is caught only after the
                    // object has been read.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                }

                1 -> {
                    variantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "variantId",
                        "variantId",
                        reader,
                    )
                }

                2 -> {
                    // price has no default, so it clears no bit; an absent key and a JSON null
                    // both leave it null.
                    price = priceAdapter.fromJson(reader)
                }

                3 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    // label is parameter 3, hence bit 0x8. A JSON null still counts as present and
                    // stores null.
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }

                5 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    // If name never appears, bit 5 stays set and the constructor copies title into
                    // name.
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    features = featuresAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("features", "features", reader)
                }

                7 -> {
                    publicationDateStart = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publicationDateStart", "publicationDateStart",
                            reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    publicationDateEnd = nullableLongAdapter.fromJson(reader)
                }

                9 -> {
                    subscriptionMethod = subscriptionMethodAdapter
                        .fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptionMethod", "subscriptionMethod",
                            reader)
                }

                10 -> {
                    image = offerImageAdapter.fromJson(reader)
                    // Bit 10 matches image's parameter position. Likewise 0x1000, 0x2000 and
                    // 0x4000 are bits 12, 13 and 14 for offerPageContent, highlighted and
                    // marketingMessage.
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    extra = extraAdapter.fromJson(reader)
                }

                12 -> {
                    offerPageContent = offerPageContentAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    // A JSON null for highlighted is rejected even though the property has a
                    // default; only an absent key gets the default.
                    highlighted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "highlighted", "highlighted", reader)
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    marketingMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "marketingMessage", "marketingMessage",
                        reader)
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    offerLinkCode = nullableStringAdapter.fromJson(reader)
                }

                16 -> {
                    // offerChangeEnabled has no default, so an absent key and a JSON null both
                    // give null.
                    offerChangeEnabled = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        // Required properties are checked only after endObject, so a missing one is reported once
        // the whole object has been consumed.
        reader.endObject()
        // Clearing bits 3, 5, 7, 10, 12, 13 and 14 from -1 removes 8+32+128+1024+4096+8192+16384 =
        // 29864, which gives -29865. Any other value means at least one defaulted key was absent.
        if (mask == -29865) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            val localHighlighted = highlighted as Boolean

            // Every defaulted key was present, so the casts to non-null types hold. A required
            // property that is still null throws missingProperty.
            return SubscribableOffer(
                code = code ?: throw Util.missingProperty("code",
                    "code", reader),
                variantId = variantId ?: throw Util.missingProperty("variantId",
                    "variantId", reader),
                price = price,
                label = label,
                title = title ?: throw Util.missingProperty("title",
                    "title", reader),
                name = name as String,
                features = features ?:
                throw Util.missingProperty("features", "features",
                    reader),
                publicationDateStart = publicationDateStart as Long,
                publicationDateEnd = publicationDateEnd,
                subscriptionMethod = subscriptionMethod ?: throw Util.missingProperty(
                    "subscriptionMethod", "subscriptionMethod",
                    reader),
                image = image,
                extra = extra,
                offerPageContent = offerPageContent,
                highlighted = localHighlighted,
                marketingMessage = marketingMessage as String,
                offerLinkCode = offerLinkCode,
                offerChangeEnabled = offerChangeEnabled,
            )
        } else {
            val localConstructorRef = this.constructorRef
            // Lists the seventeen property types in declaration order, followed by the int mask
            // and the marker type, which is the shape Kotlin gives the constructor that fills in
            // defaults. Primitive long and boolean mark the non-null properties.
            val constructor:Constructor<SubscribableOffer>  =
                localConstructorRef
                    ?: SubscribableOffer::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Price::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        java.lang.Long.TYPE,
                        Long::class.javaObjectType,
                        SubscriptionMethod::class.java,
                        OfferImage::class.java,
                        Extra::class.java,
                        OfferPageContent::class.java,
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,

                    ).also {
                        // Cached so that later calls skip the reflective lookup.
                        this.constructorRef = it
                    }
            // Absent defaulted values arrive as null or as placeholders, and the constructor
            // replaces them according to mask; the trailing null fills the marker slot. For JSON
            // lacking only name and image, mask is -29865 + 32 + 1024 = -28809, so name becomes
            // title and image takes its declared default.
            return constructor.newInstance(
                code ?: throw Util.missingProperty("code",
                    "code", reader),
                variantId ?: throw Util.missingProperty("variantId",
                    "variantId", reader),
                price,
                label,
                title ?: throw Util.missingProperty("title",
                    "title", reader),
                name,
                features ?: throw Util.missingProperty("features",
                    "features", reader),
                publicationDateStart,
                publicationDateEnd,
                subscriptionMethod ?: throw Util.missingProperty(
                    "subscriptionMethod", "subscriptionMethod",
                    reader),
                image,
                extra,
                offerPageContent,
                highlighted,
                marketingMessage,
                offerLinkCode,
                offerChangeEnabled,
                mask,
                null,

            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubscribableOffer?) {
        // Only non-null offers are written; wrapping this adapter with nullSafe() is how a null
        // offer gets written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, so properties holding their defaults still appear in
        // the output rather than being left out.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("variantId")
        stringAdapter.toJson(writer, value_.variantId)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.name("publicationDateStart")
        longAdapter.toJson(writer, value_.publicationDateStart)
        writer.name("publicationDateEnd")
        nullableLongAdapter.toJson(writer, value_.publicationDateEnd)
        writer.name("subscriptionMethod")
        subscriptionMethodAdapter.toJson(writer, value_.subscriptionMethod)
        writer.name("image")
        offerImageAdapter.toJson(writer, value_.image)
        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)
        writer.name("offerPageContent")
        offerPageContentAdapter.toJson(writer, value_.offerPageContent)
        writer.name("highlighted")
        booleanAdapter.toJson(writer, value_.highlighted)
        writer.name("marketingMessage")
        stringAdapter.toJson(writer, value_.marketingMessage)
        writer.name("offerLinkCode")
        nullableStringAdapter.toJson(writer, value_.offerLinkCode)
        writer.name("offerChangeEnabled")
        // The boxed Boolean adapter hands a null offerChangeEnabled to the writer as a JSON null.
        nullableBooleanAdapter.toJson(writer, value_.offerChangeEnabled)
        writer.endObject()
    }
}
