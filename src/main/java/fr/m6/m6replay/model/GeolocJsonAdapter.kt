/*
 * Reads and writes Geoloc as a JSON object whose keys are areas, country_code, offset, ip, isp,
 * asn and is_anonymous, with offset mapped to lag. fromJson reads each value into a local and
 * skips unknown keys. A bit mask records whether the two defaulted parameters, lag and
 * isAnonymous, actually appeared. When both appeared it calls the constructor directly; otherwise
 * it passes the mask to Kotlin's default-argument constructor, so Geoloc's own defaults fill the
 * gaps.
 */
package fr.m6.m6replay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GeolocJsonAdapter(moshi: Moshi) : JsonAdapter<Geoloc>() {
    /**
     * The position of each key here is the index selectName returns, so reordering keys requires
     * reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "areas", "country_code",
        "offset", "ip", "isp", "asn",
        "is_anonymous"
    )

    private val areasAdapter: JsonAdapter<IntArray?> =
        moshi.adapter(IntArray::class.java, emptySet(), "areas")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "lag")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAnonymous")

    /**
     * Caches the reflective default-argument constructor; a thread that still sees null looks it
     * up itself and stores its own result.
     */
    @Volatile
    private var constructorRef: Constructor<Geoloc>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Geoloc)"
    }

    override fun fromJson(reader: JsonReader): Geoloc {
        var areas: IntArray? = null
        var countryCode: String? = null
        // These starting values reach Geoloc only when their mask bit is cleared, so an absent key
        // yields Geoloc's defaults of 0f and true, not the false seen here.
        var offset: Float? = 0f
        var ip: String? = null
        var isp: String? = null
        var asn: String? = null
        var isAnonymous: Boolean? = false
        // All bits start set, and a set bit tells the default-argument constructor to use the
        // default; bit 0x4 is index 2 (lag) and 0x40 is index 6 (isAnonymous).
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    areas = areasAdapter.fromJson(reader)
                }
                1 -> {
                    countryCode = stringAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit JSON null is rejected because lag is a non-null Float, while a
                    // missing key just leaves bit 0x4 set.
                    offset = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lag", "offset", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    ip = stringAdapter.fromJson(reader)
                }
                4 -> {
                    isp = stringAdapter.fromJson(reader)
                }
                5 -> {
                    asn = stringAdapter.fromJson(reader)
                }
                6 -> {
                    isAnonymous = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAnonymous", "is_anonymous", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Example: with both keys read, -1 and not 0x4 and not 0x40 gives 0xffffffbb, so the
        // direct call runs; with only offset present the mask is 0xfffffffb and isAnonymous
        // defaults to true.
        if (mask == 0xffffffbb.toInt()) {
            return Geoloc(
                areas = areas,
                countryCode = countryCode,
                lag = offset!!,
                ip = ip,
                isp = isp,
                asn = asn,
                isAnonymous = isAnonymous!!,
            )
        } else {
            // The types list the seven parameters, then the int mask and the marker type, and must
            // match the synthetic constructor exactly or getDeclaredConstructor throws.
            val localConstructor: Constructor<Geoloc> = constructorRef
                ?: Geoloc::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    String::class.java, Float::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(
                areas,
                countryCode,
                offset,
                ip,
                isp,
                asn,
                isAnonymous,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Geoloc?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("areas")
        areasAdapter.toJson(writer, value.areas)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("offset")
        floatAdapter.toJson(writer, value.lag)
        writer.name("ip")
        stringAdapter.toJson(writer, value.ip)
        writer.name("isp")
        stringAdapter.toJson(writer, value.isp)
        writer.name("asn")
        stringAdapter.toJson(writer, value.asn)
        writer.name("is_anonymous")
        booleanAdapter.toJson(writer, value.isAnonymous)
        writer.endObject()
    }
}
