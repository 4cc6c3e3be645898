/*
 * Converts the Offer model to and from a JSON object with eleven keys, two of them in snake case
 * (marketing_message, offers_link). Reading fills one local per key and records in mask0 which
 * constructor parameters with defaults received a value. When every such parameter was supplied,
 * the primary constructor is called directly. Otherwise a reflected constructor that also takes
 * the mask is looked up once, cached and used, so Kotlin default values fill the gaps. Writing
 * emits all eleven keys in a fixed order and passes nullable values to their adapters as they are.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class OfferJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Offer>() {
  /**
   * The index of a name in this list is what selectName returns, and the when branches in fromJson
   * match on it. Reordering or inserting a key therefore shifts every branch.
   */
  private val options: Options = Options.of("code", "title", "name", "features",
      "publicationDateStart", "publicationDateEnd", "variants", "image", "highlighted",
      "marketing_message", "offers_link")

  /**
   * One non-null String adapter serves code, title, name and marketing_message. The last argument
   * only labels the adapter in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val featuresAdapter: JsonAdapter<List<Offer.Feature>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Offer.Feature::class.java),
      emptySet(), "features")

  /**
   * Long::class.java is the primitive long here. The end-date adapter below uses the boxed type,
   * which is why it can yield null.
   */
  private val publicationDateStartAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "publicationDateStart")

  private val publicationDateEndAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "publicationDateEnd")

  private val variantsAdapter: JsonAdapter<List<Offer.Variant>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Offer.Variant::class.java),
      emptySet(), "variants")

  private val imageAdapter: JsonAdapter<OfferImage?> = moshi.adapter(OfferImage::class.java,
      emptySet(), "image")

  private val highlightedAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "highlighted")

  private val offersLinkAdapter: JsonAdapter<Offer.OffersLink?> =
      moshi.adapter(Offer.OffersLink::class.java, emptySet(), "offerLink")

  @Volatile
  private var cachedConstructor: Constructor<Offer>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Offer").append(')')
  }

  /**
   * mask0 starts with all bits set. Each branch that reads a defaulted parameter clears that
   * parameter's bit, so a key that appears twice overwrites the value and clears the same bit
   * again. A null or missing code, title or features throws.
   */
  override fun fromJson(reader: JsonReader): Offer {
    var code: String? = null
    var title: String? = null
    var name: String? = null
    var features: List<Offer.Feature>? = null
    var publicationDateStart: Long = 0L
    var publicationDateEnd: Long? = null
    var variants: List<Offer.Variant>? = null
    var image: OfferImage? = null
    var highlighted: Double = 0.0
    var marketingMessage: String? = null
    var offerLink: Offer.OffersLink? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          // Bit 3 is name's position in the reflected constructor (code 0, a String passed as null
          // 1, title 2, name 3). The other branches clear bits 5, 7, 8, 9, 10 and 12 in the same
          // way.
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        3 -> features = featuresAdapter.fromJson(reader) ?: throw unexpectedNull("features",
            "features", reader)
        4 -> {
          publicationDateStart = publicationDateStartAdapter.fromJson(reader) ?: throw
              unexpectedNull("publicationDateStart", "publicationDateStart", reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        // No bit is cleared here, so reading publicationDateEnd never changes which constructor
        // path runs.
        5 -> publicationDateEnd = publicationDateEndAdapter.fromJson(reader)
        6 -> {
          variants = variantsAdapter.fromJson(reader) ?: throw unexpectedNull("variants",
              "variants", reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        7 -> {
          image = imageAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        8 -> {
          highlighted = highlightedAdapter.fromJson(reader) ?: throw unexpectedNull("highlighted",
              "highlighted", reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        9 -> {
          marketingMessage = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("marketingMessage", "marketing_message", reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        10 -> {
          offerLink = offersLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFE857 is all ones with bits 3, 5, 7, 8, 9, 10 and 12 cleared:
    // 0x8+0x20+0x80+0x100+0x200+0x400+0x1000 = 0x17A8, and 0xFFFFFFFF-0x17A8 = 0xFFFFE857. It
    // matches only when name, publicationDateStart, variants, image, highlighted,
    // marketing_message and offers_link all appeared.
    if (mask0 == 0xFFFFE857.toInt()) {
      // The as casts on name, variants and marketingMessage hold because each of their bits is
      // cleared only after a non-null read has assigned that variable. The two parameters at
      // positions 1 and 11 are not named here, so they take their defaults.
      @Suppress("UNCHECKED_CAST")
      return Offer(
        code = code ?: throw missingProperty("code", "code", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        name = name as String,
        features = features ?: throw missingProperty("features", "features", reader),
        publicationDateStart = publicationDateStart,
        publicationDateEnd = publicationDateEnd,
        variants = variants as List<Offer.Variant>,
        image = image,
        highlighted = highlighted,
        marketingMessage = marketingMessage as String,
        offerLink = offerLink
      )
    } else {
      // The parameter types must match Offer's declared constructor exactly, followed by the Int
      // mask and the marker type. Otherwise getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Offer> = this.cachedConstructor ?:
          Offer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Long::class.javaPrimitiveType,
          Long::class.javaObjectType, List::class.java, OfferImage::class.java,
          Double::class.javaPrimitiveType, String::class.java, Offer.Extra::class.java,
          Offer.OffersLink::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.cachedConstructor = it }
      // Bits 1 and 11 are never cleared, so the nulls passed at those positions are replaced by
      // their defaults. The same happens for any defaulted key the JSON lacked.
      return localConstructor.newInstance(
        code ?: throw missingProperty("code", "code", reader),
        null,
        title ?: throw missingProperty("title", "title", reader),
        name,
        features ?: throw missingProperty("features", "features", reader),
        publicationDateStart,
        publicationDateEnd,
        variants,
        image,
        highlighted,
        marketingMessage,
        null,
        offerLink,
        mask0,
        null
      )
    }
  }

  /**
   * Writes the JSON names, not the property names, in options order. A null Offer throws instead
   * of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Offer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.name("highlighted")
    highlightedAdapter.toJson(writer, value.highlighted)
    writer.name("marketing_message")
    stringAdapter.toJson(writer, value.marketingMessage)
    writer.name("offers_link")
    offersLinkAdapter.toJson(writer, value.offerLink)
    writer.endObject()
  }
}
