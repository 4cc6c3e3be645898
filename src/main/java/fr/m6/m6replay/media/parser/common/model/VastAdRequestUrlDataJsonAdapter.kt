/*
 * Converts VastAdRequestUrlData to and from JSON with Moshi. fromJson matches each property name
 * against a fixed options list and hands value parsing to per-type adapters that the constructor
 * creates once. It builds the object only after the whole JSON object has been read. toJson writes
 * the six properties in a fixed order under the same names.
 */
package fr.m6.m6replay.media.parser.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.layout.model.AdvertisingCapping

class VastAdRequestUrlDataJsonAdapter(moshi: Moshi) : JsonAdapter<VastAdRequestUrlData>() {
    /**
     * The order of these names sets the indices that selectName returns and that fromJson's
     * branches test, so both must change together.
     */
    val options: JsonReader.Options = JsonReader.Options.of("host", "hostTargetingSeparator", "targetingKeysSeparator", "targeting", "capping", "userAgent")
    val hostAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "host")
    /**
     * One nullable-string adapter serves hostTargetingSeparator, targetingKeysSeparator and
     * userAgent.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hostTargetingSeparator")
    /**
     * Targeting is read as a JSON object with string values, which gives a Map<String, String>.
     */
    val targetingAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "targeting")
    val cappingAdapter: JsonAdapter<AdvertisingCapping?> = moshi.adapter(AdvertisingCapping::class.java, emptySet(), "capping")

    override fun fromJson(reader: JsonReader): VastAdRequestUrlData {
        reader.beginObject()
        var host: String? = null
        var hostTargetingSeparator: String? = null
        var targetingKeysSeparator: String? = null
        var targeting: Map<String, String>? = null
        var capping: AdvertisingCapping? = null
        var userAgent: String? = null
        // If a name appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for host fails at once, while an absent host fails only
                // after the object has ended.
                0 -> host = hostAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host", reader)
                1 -> hostTargetingSeparator = stringAdapter.fromJson(reader)
                2 -> targetingKeysSeparator = stringAdapter.fromJson(reader)
                3 -> targeting = targetingAdapter.fromJson(reader)
                4 -> capping = cappingAdapter.fromJson(reader)
                5 -> userAgent = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only host is required, and every other field left unset stays null.
        return VastAdRequestUrlData(
            host = host ?: throw Util.missingProperty("host", "host", reader),
            hostTargetingSeparator = hostTargetingSeparator,
            targetingKeysSeparator = targetingKeysSeparator,
            targeting = targeting,
            capping = capping,
            userAgent = userAgent
        )
    }

    override fun toJson(writer: JsonWriter, value_: VastAdRequestUrlData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written on each call, including those whose values are null.
        writer.beginObject()
        writer.name("host")
        hostAdapter.toJson(writer, value_.host)
        writer.name("hostTargetingSeparator")
        stringAdapter.toJson(writer, value_.hostTargetingSeparator)
        writer.name("targetingKeysSeparator")
        stringAdapter.toJson(writer, value_.targetingKeysSeparator)
        writer.name("targeting")
        targetingAdapter.toJson(writer, value_.targeting)
        writer.name("capping")
        cappingAdapter.toJson(writer, value_.capping)
        writer.name("userAgent")
        stringAdapter.toJson(writer, value_.userAgent)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(VastAdRequestUrlData)"
}
