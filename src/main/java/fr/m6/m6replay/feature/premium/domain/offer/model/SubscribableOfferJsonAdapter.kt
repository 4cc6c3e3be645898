/*
 * Converts SubscribableOffer values to and from JSON objects with Moshi. Each property is handled
 * by an adapter obtained from the Moshi instance at construction. Reading walks the object key by
 * key and matches each name against a fixed option list. Meanwhile, a bit mask records which of
 * five optional parameters appeared: label, name, publicationDateStart, image and
 * offerPageContent. When all five appear, the constructor is called directly; otherwise a
 * synthetic Kotlin defaults constructor is looked up once by reflection, cached, and invoked with
 * the mask so the absent ones take their defaults.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import com.obnomex.component.layout.model.Image
import com.obnomex.feature.premium.domain.offer.model.Extra
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.premium.data.offer.model.OfferPageContent
import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import java.lang.reflect.Constructor

/** Generated from [SubscribableOffer]. */
class SubscribableOfferJsonAdapter(moshi: Moshi) : JsonAdapter<SubscribableOffer>() {
    /**
     * The order of these names matters. selectName returns the index of the matched name, and
     * fromJson's branches are keyed by that index. The mask bit cleared for a field also equals
     * its index: label at 3 clears bit 3, and offerPageContent at 13 clears bit 13. Any insertion
     * or reordering here must therefore be mirrored in both the branches and the mask constants.
     */
    private val options =
        JsonReader.Options.of(
            "code",
            "variantId",
            "price",
            "label",
            "title",
            "name",
            "features",
            "products",
            "publicationDateStart",
            "publicationDateEnd",
            "subscriptionMethod",
            "image",
            "extra",
            "offerPageContent",
        )

    /**
     * A single non-null String adapter is shared by code, variantId, title and name, both when
     * reading and when writing.
     */
    private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val priceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "price")
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    private val featuresAdapter: JsonAdapter<List<Feature>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Feature::class.java),
            emptySet(),
            "features",
        )
    private val productsAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Product::class.java),
            emptySet(),
            "products",
        )
    /**
     * The primitive type for publicationDateStart matches its non-null Long parameter and the
     * primitive slot in the reflective constructor lookup. publicationDateEnd below uses the boxed
     * type because it can hold null.
     */
    private val publicationDateStartAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "publicationDateStart")
    private val publicationDateEndAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "publicationDateEnd")
    private val subscriptionMethodAdapter: JsonAdapter<SubscriptionMethod> =
        moshi.adapter(SubscriptionMethod::class.java, emptySet(), "subscriptionMethod")
    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")
    private val extraAdapter: JsonAdapter<Extra?> = moshi.adapter(Extra::class.java, emptySet(), "extra")
    private val offerPageContentAdapter: JsonAdapter<OfferPageContent?> =
        moshi.adapter(OfferPageContent::class.java, emptySet(), "offerPageContent")

    /**
     * Holds the defaults constructor after its first reflective lookup so later reads skip
     * getDeclaredConstructor. It is volatile so a value stored by one thread is visible to other
     * threads using this adapter.
     */
    @Volatile
    private var constructorRef: Constructor<SubscribableOffer>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscribableOffer)"
    }

    /**
     * Locals start as null, or 0 for publicationDateStart, and are filled as keys are read. A key
     * repeated within one object overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): SubscribableOffer {
        var code: String? = null
        var variantId: String? = null
        var price: Price? = null
        var label: String? = null
        var title: String? = null
        var name: String? = null
        var features: List<Feature>? = null
        var products: List<Product>? = null
        var publicationDateStart: Long = 0L
        var publicationDateEnd: Long? = null
        var subscriptionMethod: SubscriptionMethod? = null
        var image: Image? = null
        var extra: Extra? = null
        var offerPageContent: OfferPageContent? = null
        // -1 has every bit set, and reading an optional field clears that field's bit. After the
        // loop, a set bit at an optional field's index means the key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields throw unexpectedNull when the JSON holds an explicit null. This
                // differs from the missingProperty error raised after the loop when the key is
                // absent altogether.
                0 -> {
                    code =
                        codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader,
                        )
                }
                1 -> {
                    variantId =
                        codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "variantId",
                            "variantId",
                            reader,
                        )
                }
                2 -> {
                    // price, publicationDateEnd and extra accept null and have no mask bit, so an
                    // absent key simply leaves them null.
                    price = priceAdapter.fromJson(reader)
                }
                3 -> {
                    label = labelAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // label is kept rather than replaced by a default.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    title =
                        codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                }
                5 -> {
                    name =
                        codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                    // name rejects null yet has a mask bit. Present means a non-null string was
                    // read; absent leaves bit 5 set so the constructor's default applies.
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    features =
                        featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "features",
                            "features",
                            reader,
                        )
                }
                7 -> {
                    products =
                        productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "products",
                            "products",
                            reader,
                        )
                }
                8 -> {
                    val publicationDateStartNumber =
                        publicationDateStartAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "publicationDateStart",
                                "publicationDateStart",
                                reader,
                            )
                    publicationDateStart = publicationDateStartNumber
                    // The initial 0L is only a placeholder. If this key never appears, bit 8 stays
                    // set and the defaults constructor computes the real value instead.
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    publicationDateEnd = publicationDateEndAdapter.fromJson(reader)
                }
                10 -> {
                    subscriptionMethod =
                        subscriptionMethodAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "subscriptionMethod",
                                "subscriptionMethod",
                                reader,
                            )
                }
                11 -> {
                    image = imageAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    extra = extraAdapter.fromJson(reader)
                }
                13 -> {
                    offerPageContent = offerPageContentAdapter.fromJson(reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFD6D7 is -1 with bits 3, 5, 8, 11 and 13 cleared: 8+32+256+2048+8192 = 0x2928, and
        // ~0x2928 = 0xFFFFD6D7. Equality means all five optional keys were read, which is also why
        // name can be cast here without a null check. For example, JSON containing only label
        // among the five yields 0xFFFFFFF7. That takes the reflective branch, so name,
        // publicationDateStart, image and offerPageContent get defaults.
        if (mask == 0xFFFFD6D7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return SubscribableOffer(
                    code = code ?: throw Util.missingProperty("code", "code", reader),
                    variantId = variantId ?: throw Util.missingProperty("variantId", "variantId", reader),
                    price = price,
                    label = label,
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    name = name as String,
                    features = features ?: throw Util.missingProperty("features", "features", reader),
                    products = products ?: throw Util.missingProperty("products", "products", reader),
                    publicationDateStart = publicationDateStart,
                    publicationDateEnd = publicationDateEnd,
                    subscriptionMethod =
                        subscriptionMethod ?: throw Util.missingProperty(
                            "subscriptionMethod",
                            "subscriptionMethod",
                            reader,
                        ),
                    image = image,
                    extra = extra,
                    offerPageContent = offerPageContent,
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SubscribableOffer> =
                this.constructorRef
                    ?: SubscribableOffer::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Price::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            List::class.java,
                            Long::class.javaPrimitiveType,
                            Long::class.javaObjectType,
                            SubscriptionMethod::class.java,
                            Image::class.java,
                            Extra::class.java,
                            OfferPageContent::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                        .also { this.constructorRef = it }
            // Arguments must follow the parameter types given to getDeclaredConstructor: the
            // fourteen properties, then the mask as the Int, then null for the
            // DefaultConstructorMarker. Required fields still throw missingProperty if absent.
            // name may be null here; when its bit is set, the Kotlin defaults constructor
            // substitutes its default for the passed value.
            return localConstructor.newInstance(
                    code ?: throw Util.missingProperty("code", "code", reader),
                    variantId ?: throw Util.missingProperty("variantId", "variantId", reader),
                    price,
                    label,
                    title ?: throw Util.missingProperty("title", "title", reader),
                    name,
                    features ?: throw Util.missingProperty("features", "features", reader),
                    products ?: throw Util.missingProperty("products", "products", reader),
                    publicationDateStart,
                    publicationDateEnd,
                    subscriptionMethod ?: throw Util.missingProperty(
                        "subscriptionMethod",
                        "subscriptionMethod",
                        reader,
                    ),
                    image,
                    extra,
                    offerPageContent,
                    mask,
                    /* DefaultConstructorMarker */ null,
                )
        }
    }

    /**
     * A null value throws instead of writing JSON null, so callers needing null output must wrap
     * the adapter with nullSafe. Every property is then written under its key in the same order as
     * options. Nullable values are handed to their adapters unchanged, and values that were
     * defaulted during reading are written out explicitly.
     */
    override fun toJson(writer: JsonWriter, value_: SubscribableOffer?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("variantId")
        codeAdapter.toJson(writer, value_.variantId)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("title")
        codeAdapter.toJson(writer, value_.title)
        writer.name("name")
        codeAdapter.toJson(writer, value_.name)
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("publicationDateStart")
        publicationDateStartAdapter.toJson(writer, value_.publicationDateStart)
        writer.name("publicationDateEnd")
        publicationDateEndAdapter.toJson(writer, value_.publicationDateEnd)
        writer.name("subscriptionMethod")
        subscriptionMethodAdapter.toJson(writer, value_.subscriptionMethod)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)
        writer.name("offerPageContent")
        offerPageContentAdapter.toJson(writer, value_.offerPageContent)
        writer.endObject()
    }
}
