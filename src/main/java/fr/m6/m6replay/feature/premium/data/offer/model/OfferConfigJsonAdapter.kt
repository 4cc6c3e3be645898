/*
 * Parses and writes OfferConfig JSON. fromJson reads the keys in any order into local variables
 * and skips unknown keys. A bit mask records which of the eight defaulted properties were present.
 * If all eight were present, fromJson calls the primary constructor; otherwise it calls Kotlin's
 * synthetic default-argument constructor through reflection, so absent properties get their
 * declared defaults. toJson writes all nine keys in declaration order.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [OfferConfig].
 */
@Suppress("BlockingMethodInNonBlockingContext")
class OfferConfigJsonAdapter(moshi: Moshi) : JsonAdapter<OfferConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("offerCode", "logoPath",
            "theme", "mosaicImageKeys", "operatorsChannels", "claim", "lockedTitle",
            "lockedShortDescription", "lockedContentTitle")

    /**
     * Reads offerCode; unlike the nullable string fields, a null result from this adapter throws
     * in fromJson.
     */
    private val offerCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "offerCode")
    /**
     * Shared by logoPath, claim and the three locked texts; each of them may read as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logoPath")
    private val themeAdapter: JsonAdapter<Offer.Extra.Theme?> = moshi.adapter(Offer.Extra.Theme::class.java, emptySet(), "theme")
    private val mosaicImageKeysAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "mosaicImageKeys")
    private val operatorsChannelsAdapter: JsonAdapter<OperatorsChannels?> = moshi.adapter(OperatorsChannels::class.java, emptySet(), "operatorsChannels")

    @Volatile
    private var constructorRef: Constructor<OfferConfig>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OfferConfig").append(')') }

    override fun fromJson(reader: JsonReader): OfferConfig {

        var offerCode: String? = null
        var logoPath: String? = null
        var theme: Offer.Extra.Theme? = null
        var mosaicImageKeys: List<String>? = null
        var operatorsChannels: OperatorsChannels? = null
        var claim: String? = null
        var lockedTitle: String? = null
        var lockedShortDescription: String? = null
        var lockedContentTitle: String? = null

        // Starts with every bit set. Bit n is cleared when constructor parameter n is read from
        // JSON: logoPath clears 2 (bit 1), and so on up to lockedContentTitle, which clears 256
        // (bit 8). offerCode is bit 0; it has no default, so its bit is never cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for offerCode throws here; an absent key is caught only when the
                // result is built.
                0 -> offerCode = offerCodeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offerCode", "offerCode", reader)
                1 -> {
                    logoPath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    theme = themeAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // An explicit null list throws. An absent key leaves bit 3 set, so the default
                    // empty ArrayList applies.
                    mosaicImageKeys = mosaicImageKeysAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mosaicImageKeys", "mosaicImageKeys", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    operatorsChannels = operatorsChannelsAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    claim = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    lockedTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    lockedShortDescription = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    lockedContentTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        return if (mask0 == 0xfffffe01.toInt()) {
            // This branch is reached only with bit 3 cleared, which happens only after a non-null
            // mosaicImageKeys read, so the list is present; offerCode alone can still be missing
            // here.
            OfferConfig(
                    offerCode = offerCode ?: throw Util.missingProperty("offerCode", "offerCode", reader),
                    logoPath = logoPath,
                    theme = theme,
                    mosaicImageKeys = mosaicImageKeys as MutableList<String>,
                    operatorsChannels = operatorsChannels,
                    claim = claim,
                    lockedTitle = lockedTitle,
                    lockedShortDescription = lockedShortDescription,
                    lockedContentTitle = lockedContentTitle
            )
        } else {
            // The parameter types follow the primary constructor, then the int mask and the marker
            // type that select the synthetic default-argument constructor.
            val localConstructor: Constructor<OfferConfig> = this.constructorRef ?:
            OfferConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java, Offer.Extra.Theme::class.java, List::class.java, OperatorsChannels::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The synthetic constructor gives each parameter whose mask bit is still set its
            // declared default; for example, an absent mosaicImageKeys becomes an empty ArrayList.
            localConstructor.newInstance(offerCode ?: throw Util.missingProperty("offerCode", "offerCode", reader),
                    logoPath,
                    theme,
                    mosaicImageKeys,
                    operatorsChannels,
                    claim,
                    lockedTitle,
                    lockedShortDescription,
                    lockedContentTitle,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OfferConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time in declaration order; null-valued fields go through their
        // adapters rather than being omitted here.
        writer.beginObject()
        writer.name("offerCode")
        offerCodeAdapter.toJson(writer, value.offerCode)
        writer.name("logoPath")
        stringAdapter.toJson(writer, value.logoPath)
        writer.name("theme")
        themeAdapter.toJson(writer, value.theme)
        writer.name("mosaicImageKeys")
        mosaicImageKeysAdapter.toJson(writer, value.mosaicImageKeys)
        writer.name("operatorsChannels")
        operatorsChannelsAdapter.toJson(writer, value.operatorsChannels)
        writer.name("claim")
        stringAdapter.toJson(writer, value.claim)
        writer.name("lockedTitle")
        stringAdapter.toJson(writer, value.lockedTitle)
        writer.name("lockedShortDescription")
        stringAdapter.toJson(writer, value.lockedShortDescription)
        writer.name("lockedContentTitle")
        stringAdapter.toJson(writer, value.lockedContentTitle)
        writer.endObject()
    }
}
