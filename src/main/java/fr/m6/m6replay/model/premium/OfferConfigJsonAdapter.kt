/*
 * Converts OfferConfig to and from JSON objects with Moshi, handing each property to an adapter
 * for its type that is obtained from the Moshi instance at construction. fromJson matches keys
 * against a fixed option list, collects the values into locals and records in a bitmask which
 * optional keys appeared. It then calls the primary constructor directly if every optional key was
 * present. Otherwise it calls a reflectively found constructor that applies defaults, and caches
 * it after first use. toJson writes all nine keys in declaration order.
 */
package fr.m6.m6replay.model.premium

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.operator.OperatorsChannels

import java.lang.reflect.Constructor

@Suppress("unused")
class OfferConfigJsonAdapter(moshi: Moshi) : JsonAdapter<OfferConfig>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order; unknown names give -1.
     */
    private val options = JsonReader.Options.of("offerCode", "logoPath", "theme", "mosaicImageKeys", "operatorsChannels", "claim", "lockedTitle", "lockedShortDescription", "lockedContentTitle")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "offerCode")
    /**
     * Shared by all five nullable string properties.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "logoPath")
    private val themeAdapter = moshi.adapter<Offer.Extra.Theme?>(Offer.Extra.Theme::class.java, emptySet(), "theme")
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "mosaicImageKeys")
    private val operatorsChannelsAdapter = moshi.adapter<OperatorsChannels?>(OperatorsChannels::class.java, emptySet(), "operatorsChannels")

    // Cached reflective access to the constructor that fills in default values
    @Volatile
    private var constructorRef: Constructor<OfferConfig>? = null

    override fun fromJson(reader: JsonReader): OfferConfig {
        reader.beginObject()
        // Each bit still set marks a parameter that should take its default value
        var mask0 = -1
        var offerCode: String? = null
        var logoPath: String? = null
        var theme: Offer.Extra.Theme? = null
        var mosaicImageKeys: List<String>? = null
        var operatorsChannels: OperatorsChannels? = null
        var claim: String? = null
        var lockedTitle: String? = null
        var lockedShortDescription: String? = null
        var lockedContentTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // offerCode is required: an explicit JSON null fails here, while an absent key
                // fails later when the object is built.
                0 -> offerCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerCode", "offerCode", reader)
                1 -> {
                    logoPath = nullableStringAdapter.fromJson(reader)
                    // Clearing a bit (here 0x2, for the second parameter) marks that parameter as
                    // supplied. A repeated key overwrites the earlier value and clears the same
                    // bit again.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    theme = themeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // The key may be omitted, in which case the default empty list applies, but an
                    // explicit null is rejected.
                    mosaicImageKeys = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mosaicImageKeys", "mosaicImageKeys", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    operatorsChannels = operatorsChannelsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    claim = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    lockedTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    lockedShortDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    lockedContentTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Names outside the option list are skipped together with their values, so
                    // extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -511 is -1 with bits 0x2 through 0x100 cleared, meaning all eight optional keys were
        // present and no defaults are needed. For example, JSON with only offerCode and logoPath
        // leaves mask0 at -3 and takes the reflective branch.
        if (mask0 == -511) {
            return OfferConfig(offerCode = offerCode
                    ?: throw Util.missingProperty("offerCode", "offerCode", reader),
                    logoPath = logoPath,
                    theme = theme,
                    mosaicImageKeys = mosaicImageKeys as MutableList<String>,
                    operatorsChannels = operatorsChannels,
                    claim = claim,
                    lockedTitle = lockedTitle,
                    lockedShortDescription = lockedShortDescription,
                    lockedContentTitle = lockedContentTitle)
        } else {
            // Looks up the constructor that takes the nine values plus the int mask and the marker
            // type. Set bits in the mask tell it to use the declared default for those parameters.
            val localConstructor: Constructor<OfferConfig> = this.constructorRef
                    ?: OfferConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Offer.Extra.Theme::class.java, MutableList::class.java, OperatorsChannels::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Cached in the volatile field so later calls skip the reflective lookup.
                        // Concurrent first calls may each do the lookup and store their result.
                        this.constructorRef = it
                    }
            // Absent optional values arrive as null here; for each optional parameter whose mask
            // bit is still set, its default replaces the passed null.
            return localConstructor.newInstance(
                    offerCode ?: throw Util.missingProperty("offerCode", "offerCode", reader),
                    logoPath,
                    theme,
                    mosaicImageKeys,
                    operatorsChannels,
                    claim,
                    lockedTitle,
                    lockedShortDescription,
                    lockedContentTitle,
                    mask0,
                    null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value_: OfferConfig?) {
        // Nulls are rejected; callers that need null handling must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offerCode")
        stringAdapter.toJson(writer, value_.offerCode)
        writer.name("logoPath")
        nullableStringAdapter.toJson(writer, value_.logoPath)
        writer.name("theme")
        themeAdapter.toJson(writer, value_.theme)
        writer.name("mosaicImageKeys")
        listOfStringAdapter.toJson(writer, value_.mosaicImageKeys)
        writer.name("operatorsChannels")
        operatorsChannelsAdapter.toJson(writer, value_.operatorsChannels)
        writer.name("claim")
        nullableStringAdapter.toJson(writer, value_.claim)
        writer.name("lockedTitle")
        nullableStringAdapter.toJson(writer, value_.lockedTitle)
        writer.name("lockedShortDescription")
        nullableStringAdapter.toJson(writer, value_.lockedShortDescription)
        writer.name("lockedContentTitle")
        nullableStringAdapter.toJson(writer, value_.lockedContentTitle)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(OfferConfig)"
}
