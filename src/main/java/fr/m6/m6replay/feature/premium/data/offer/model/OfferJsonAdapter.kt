/*
 * Parses and writes Offer JSON with nine keys. fromJson collects values in any order, skips
 * unknown keys and tracks in a bit mask which defaulted properties arrived; code, title and
 * features must be present and non-null. If every defaulted JSON property arrived, it calls the
 * primary constructor; otherwise it calls the reflective synthetic constructor, so the missing
 * ones take their defaults. toJson writes the nine keys in a fixed order and writes nothing for
 * the two constructor parameters that have no key.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import com.obnomex.component.layout.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Offer].
 */
@Suppress("BlockingMethodInNonBlockingContext")
class OfferJsonAdapter(moshi: Moshi) : JsonAdapter<Offer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "name", "features",
            "publicationDateStart", "publicationDateEnd", "variants", "products", "image")

    /**
     * Shared by code, title and name, all three non-null, so a JSON null for any of them throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val featuresAdapter: JsonAdapter<List<Offer.Feature>> = moshi.adapter(Types.newParameterizedType(List::class.java, Offer.Feature::class.java), emptySet(), "features")
    /**
     * A primitive long adapter, so a null start date throws; publicationDateEnd uses the boxed
     * type so that it can be null.
     */
    private val publicationDateStartAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "publicationDateStart")
    private val publicationDateEndAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "publicationDateEnd")
    private val variantsAdapter: JsonAdapter<List<Offer.Variant>> = moshi.adapter(Types.newParameterizedType(List::class.java, Offer.Variant::class.java), emptySet(), "variants")
    private val productsAdapter: JsonAdapter<List<Product>> = moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "products")
    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<Offer>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Offer").append(')') }

    override fun fromJson(reader: JsonReader): Offer {

        var code: String? = null
        var title: String? = null
        var name: String? = null
        var features: List<Offer.Feature>? = null
        // The primitive starts at 0L, but if the key is absent, bit 5 stays set and the
        // constructor replaces the value with its default.
        var publicationDateStart = 0L
        var publicationDateEnd: Long? = null
        var variants: List<Offer.Variant>? = null
        var products: List<Product>? = null
        var image: Image? = null

        // Bit n stands for constructor parameter n: name is bit 3 (8), publicationDateStart is bit
        // 5 (32), variants is bit 7 (128), products is bit 8 (256) and image is bit 9 (512).
        // Reading a key clears its bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 8.inv()
                }
                3 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features", "features", reader)
                4 -> {
                    publicationDateStart = publicationDateStartAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publicationDateStart", "publicationDateStart", reader)
                    mask0 = mask0 and 32.inv()
                }
                // No mask bit changes here: publicationDateEnd is passed as read, and is null when
                // absent or null in the JSON.
                5 -> publicationDateEnd = publicationDateEndAdapter.fromJson(reader)
                6 -> {
                    variants = variantsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variants", "variants", reader)
                    mask0 = mask0 and 128.inv()
                }
                7 -> {
                    products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                    mask0 = mask0 and 256.inv()
                }
                8 -> {
                    image = imageAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        return if (mask0 == 0xfffffc57.toInt()) {
            // Code, title and features still throw missingProperty if absent. The casts on name,
            // variants and products hold because their bits are cleared only after a non-null
            // read.
            Offer(
                    code = code ?: throw Util.missingProperty("code", "code", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    name = name as String,
                    features = features ?: throw Util.missingProperty("features", "features", reader),
                    publicationDateStart = publicationDateStart,
                    publicationDateEnd = publicationDateEnd,
                    variants = variants as List<Offer.Variant>,
                    products = products as List<Product>,
                    image = image
            )
        } else {
            // The constructor lookup is cached in constructorRef after the first call. The type
            // list shows eleven parameters, two more than there are JSON keys: a String in second
            // position and an Offer.Extra last.
            val localConstructor: Constructor<Offer> = this.constructorRef ?:
            Offer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java, Long::class.javaPrimitiveType,
                    Long::class.javaObjectType, List::class.java, List::class.java, Image::class.java, Offer.Extra::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Arguments go in constructor order, so the second one is for the second String
            // parameter, not for title. Every parameter whose bit is still set, including those
            // two, gets its declared default.
            localConstructor.newInstance(code ?: throw Util.missingProperty("code", "code", reader),
                    null,
                    title ?: throw Util.missingProperty("title", "title", reader),
                    name,
                    features ?: throw Util.missingProperty("features", "features", reader),
                    publicationDateStart,
                    publicationDateEnd,
                    variants,
                    products,
                    image,
                    null,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Offer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes name, variants, products and image even when they hold defaults. Nothing is
        // written for the two constructor parameters without a JSON key, so reading this output
        // back gives them their defaults.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.name("publicationDateStart")
        publicationDateStartAdapter.toJson(writer, value.publicationDateStart)
        writer.name("publicationDateEnd")
        publicationDateEndAdapter.toJson(writer, value.publicationDateEnd)
        writer.name("variants")
        variantsAdapter.toJson(writer, value.variants)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
