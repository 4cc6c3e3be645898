/*
 * Turns one JSON object into a GvlVendor and writes a GvlVendor back out as JSON, using Moshi's
 * streaming reader and writer. While reading, keys are matched by their position in a fixed name
 * table, and each value goes to an adapter for its field type. Present-but-null required values
 * fail at once; absent required values fail only after the whole object is read. Three fields may
 * stay null: cookieMaxAgeSeconds, deviceStorageDisclosureUrl and deletedDate. Writing emits all
 * thirteen keys in one fixed order, using the same key names the reader accepts.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class GvlVendorJsonAdapter(moshi: Moshi) : JsonAdapter<GvlVendor>() {

    /**
     * The index selectName returns is the position in this list, and the when branches in fromJson
     * depend on it. For example, "features" is at position 9 and "deletedDate" is at 12, so
     * reordering or inserting a name shifts every branch after it.
     */
    private val options = JsonReader.Options.of(
        "id", "name", "purposes", "usesNonCookieAccess",
        "cookieMaxAgeSeconds", "deviceStorageDisclosureUrl",
        "legIntPurposes", "flexiblePurposes",
        "specialPurposes", "features", "specialFeatures",
        "policyUrl", "deletedDate"
    )

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * This one list adapter serves all six integer-list fields: purposes, legIntPurposes,
     * flexiblePurposes, specialPurposes, features and specialFeatures. Integer::class.java gives
     * it a boxed element type.
     */
    private val purposesAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(), "purposes")
    private val usesNonCookieAccessAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "usesNonCookieAccess")
    /**
     * javaObjectType asks for the boxed java.lang.Long adapter rather than the primitive one,
     * matching the nullable Long? declaration.
     */
    private val cookieMaxAgeSecondsAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "cookieMaxAgeSeconds")
    private val deviceStorageDisclosureUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceStorageDisclosureUrl")
    private val deletedDateAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, emptySet(), "deletedDate")

    /**
     * Fields start as null and are filled in whatever order the keys appear. If a key repeats, the
     * later value overwrites the earlier one. A required field that is explicitly null throws
     * unexpectedNull straight away, while a required field that never appears throws
     * missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): GvlVendor {
        var id: Int? = null
        var name: String? = null
        var purposes: List<Int>? = null
        var usesNonCookieAccess: Boolean? = null
        var cookieMaxAgeSeconds: Long? = null
        var deviceStorageDisclosureUrl: String? = null
        var legIntPurposes: List<Int>? = null
        var flexiblePurposes: List<Int>? = null
        var specialPurposes: List<Int>? = null
        var features: List<Int>? = null
        var specialFeatures: List<Int>? = null
        var policyUrl: String? = null
        var deletedDate: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // In each required branch, the first argument to unexpectedNull is the
                    // property name and the second is the JSON key. They differ only for
                    // legIntPurposes, which reports the property as legitimateInterestPurposes.
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    purposes = purposesAdapter.fromJson(reader)
                    if (purposes == null) {
                        throw Util.unexpectedNull("purposes", "purposes", reader)
                    }
                }
                3 -> {
                    usesNonCookieAccess = usesNonCookieAccessAdapter.fromJson(reader)
                    if (usesNonCookieAccess == null) {
                        throw Util.unexpectedNull("usesNonCookieAccess", "usesNonCookieAccess", reader)
                    }
                }
                // Optional values are stored as read, with no null check, so a JSON null and a
                // missing key both leave the field null.
                4 -> cookieMaxAgeSeconds = cookieMaxAgeSecondsAdapter.fromJson(reader)
                5 -> deviceStorageDisclosureUrl = deviceStorageDisclosureUrlAdapter.fromJson(reader)
                6 -> {
                    legIntPurposes = purposesAdapter.fromJson(reader)
                    if (legIntPurposes == null) {
                        throw Util.unexpectedNull("legitimateInterestPurposes", "legIntPurposes", reader)
                    }
                }
                7 -> {
                    flexiblePurposes = purposesAdapter.fromJson(reader)
                    if (flexiblePurposes == null) {
                        throw Util.unexpectedNull("flexiblePurposes", "flexiblePurposes", reader)
                    }
                }
                8 -> {
                    specialPurposes = purposesAdapter.fromJson(reader)
                    if (specialPurposes == null) {
                        throw Util.unexpectedNull("specialPurposes", "specialPurposes", reader)
                    }
                }
                9 -> {
                    features = purposesAdapter.fromJson(reader)
                    if (features == null) {
                        throw Util.unexpectedNull("features", "features", reader)
                    }
                }
                10 -> {
                    specialFeatures = purposesAdapter.fromJson(reader)
                    if (specialFeatures == null) {
                        throw Util.unexpectedNull("specialFeatures", "specialFeatures", reader)
                    }
                }
                11 -> {
                    // policyUrl reuses the String adapter created for name, because both are plain
                    // strings.
                    policyUrl = nameAdapter.fromJson(reader)
                    if (policyUrl == null) {
                        throw Util.unexpectedNull("policyUrl", "policyUrl", reader)
                    }
                }
                // deletedDate is decoded by whatever Instant adapter the Moshi instance provides,
                // and it may end up null.
                12 -> deletedDate = deletedDateAdapter.fromJson(reader)
                -1 -> {
                    // A key outside the table returns -1; both its name and its value are skipped
                    // so the reader stays aligned on the next key. The else branch never runs,
                    // because the table has 13 names and indices 0 to 12 are all handled.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // These presence checks run only after the object closes, so a missing field is reported
        // even if it would have been the last one. The checks go in a fixed order and stop at the
        // first absent field.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (purposes == null) {
            throw Util.missingProperty("purposes", "purposes", reader)
        }
        if (usesNonCookieAccess == null) {
            throw Util.missingProperty("usesNonCookieAccess", "usesNonCookieAccess", reader)
        }
        if (legIntPurposes == null) {
            throw Util.missingProperty("legitimateInterestPurposes", "legIntPurposes", reader)
        }
        if (flexiblePurposes == null) {
            throw Util.missingProperty("flexiblePurposes", "flexiblePurposes", reader)
        }
        if (specialPurposes == null) {
            throw Util.missingProperty("specialPurposes", "specialPurposes", reader)
        }
        if (features == null) {
            throw Util.missingProperty("features", "features", reader)
        }
        if (specialFeatures == null) {
            throw Util.missingProperty("specialFeatures", "specialFeatures", reader)
        }
        if (policyUrl == null) {
            throw Util.missingProperty("policyUrl", "policyUrl", reader)
        }
        return GvlVendor(
            id,
            name,
            purposes,
            usesNonCookieAccess,
            cookieMaxAgeSeconds,
            deviceStorageDisclosureUrl,
            legIntPurposes,
            flexiblePurposes,
            specialPurposes,
            features,
            specialFeatures,
            policyUrl,
            deletedDate
        )
    }

    /**
     * A null vendor throws rather than writing a JSON null. Every key, optional ones included, is
     * written in the same order as the read table.
     */
    override fun toJson(writer: JsonWriter, value_: GvlVendor?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("purposes")
        purposesAdapter.toJson(writer, value.purposes)
        writer.name("usesNonCookieAccess")
        usesNonCookieAccessAdapter.toJson(writer, value.usesNonCookieAccess)
        writer.name("cookieMaxAgeSeconds")
        cookieMaxAgeSecondsAdapter.toJson(writer, value.cookieMaxAgeSeconds)
        writer.name("deviceStorageDisclosureUrl")
        deviceStorageDisclosureUrlAdapter.toJson(writer, value.deviceStorageDisclosureUrl)
        writer.name("legIntPurposes")
        // The property legitimateInterestPurposes is written under the key legIntPurposes, so
        // output read back by fromJson lands in the same field.
        purposesAdapter.toJson(writer, value.legitimateInterestPurposes)
        writer.name("flexiblePurposes")
        purposesAdapter.toJson(writer, value.flexiblePurposes)
        writer.name("specialPurposes")
        purposesAdapter.toJson(writer, value.specialPurposes)
        writer.name("features")
        purposesAdapter.toJson(writer, value.features)
        writer.name("specialFeatures")
        purposesAdapter.toJson(writer, value.specialFeatures)
        writer.name("policyUrl")
        nameAdapter.toJson(writer, value.policyUrl)
        writer.name("deletedDate")
        deletedDateAdapter.toJson(writer, value.deletedDate)
        writer.endObject()
    }

    /**
     * Returns a fixed label that does not depend on any vendor's contents.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(GvlVendor)"
    }
}
