/*
 * Converts ProfileImpl to and from JSON that carries the profile and data maps plus a set of flat
 * profile fields. Reading collects each known name into a local and skips unknown names. It then
 * builds the object from the two maps and writes each flat field into the profile map, falling
 * back to the value already stored there. Writing emits both maps and then the same flat fields
 * read back out of the profile map, so a round trip keeps the two in agreement.
 */
package com.sollevia.gigya.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import gigya.user.Gender
import gigya.user.ProfileDataKind
import java.lang.reflect.Constructor

/**
 * Moshi creates this class reflectively when asked for a ProfileImpl adapter, passing in its own
 * Moshi instance.
 */
@Suppress("unused")
class ProfileImplJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProfileImpl>() {

    /**
     * selectName returns the index of the matched name, and the when branches in fromJson depend
     * on this exact order. The JSON names thumbnailUrl and photoUrl differ in case from the map
     * keys thumbnailURL and photoURL.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "data", "firstName", "lastName", "birthDay",
                "birthMonth", "birthYear", "thumbnailUrl", "photoUrl", "email", "country", "zip", "gender")

    /**
     * One Map adapter serves both profile and data. Likewise, firstNameAdapter, birthDayAdapter
     * and thumbnailUrlAdapter are reused for every field of their type.
     */
    private val profileAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter<Map<String, Any?>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
                emptySet(), "profile")

    private val firstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                "firstName")

    private val birthDayAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
                emptySet(), "birthDay")

    /**
     * This is the only adapter whose null result fromJson accepts instead of rejecting, so
     * thumbnailUrl and photoUrl may be null.
     */
    private val thumbnailUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                emptySet(), "thumbnailUrl")

    private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(), "gender")

    /**
     * Caches the defaults-aware constructor. Two threads may both look it up, but each stores an
     * equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileImpl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProfileImpl)"

    override fun fromJson(reader: JsonReader): ProfileImpl {
        // Bits 0 and 1 stay set until profile and data are read. A bit still set later tells
        // Kotlin's synthetic constructor to use that parameter's default.
        var mask = -1
        var profile: Map<String, Any?>? = null
        var data: Map<String, Any?>? = null
        var firstName: String? = null
        var lastName: String? = null
        var birthDay: Int? = null
        var birthMonth: Int? = null
        var birthYear: Int? = null
        var thumbnailUrl: String? = null
        // thumbnailUrlSet and photoUrlSet tell an absent name apart from an explicit JSON null,
        // since both cases leave the value null.
        var thumbnailUrlSet = false
        var photoUrl: String? = null
        var photoUrlSet = false
        var email: String? = null
        var country: String? = null
        var zip: String? = null
        var gender: Gender? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here raises a JsonDataException naming the field and path. The
                    // same holds for every branch except 7 and 8.
                    profile = profileAdapter.fromJson(reader) ?: throw (Util.unexpectedNull(
                                "profile", "profile", reader))
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    data = profileAdapter.fromJson(reader) ?: throw (Util.unexpectedNull(
                                "data_", "data", reader))
                    mask = mask and 0x2.inv()
                }
                2 -> firstName = firstNameAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("firstName", "firstName", reader))
                3 -> lastName = firstNameAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("lastName",
                            "lastName", reader))
                4 -> birthDay = birthDayAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("birthDay",
                            "birthDay", reader))
                5 -> birthMonth = birthDayAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("birthMonth",
                            "birthMonth", reader))
                6 -> birthYear = birthDayAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("birthYear",
                            "birthYear", reader))
                7 -> {
                    thumbnailUrl = thumbnailUrlAdapter.fromJson(reader)
                    thumbnailUrlSet = true
                }
                8 -> {
                    photoUrl = thumbnailUrlAdapter.fromJson(reader)
                    photoUrlSet = true
                }
                9 -> email = firstNameAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("email",
                            "email", reader))
                10 -> country = firstNameAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("country",
                            "country", reader))
                11 -> zip = firstNameAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("zip",
                            "zip", reader))
                12 -> gender = genderAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("gender",
                            "gender", reader))
                -1 -> {
                    // Unknown names are consumed together with their values so the loop can move
                    // on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both maps are present, -1 with bits 0 and 1 cleared equals 0xfffffffc, so the plain
        // constructor is used. For example, if only profile is present, mask is left at
        // 0xfffffffe, and bit 1 makes data default to an empty map.
        val result = if (mask == 0xfffffffc.toInt()) {
            ProfileImpl(profile as Map<String, Any?>, data as Map<String, Any?>)
        } else {
            val localConstructor: Constructor<ProfileImpl> =
                this.constructorRef ?: ProfileImpl::class.java.getDeclaredConstructor(Map::class.java,
                        Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Null is passed for the marker and for any missing map; the mask bits make the
            // constructor substitute the defaults.
            localConstructor.newInstance(profile, data, mask, null)
        }

        result.also {
            // A flat field from the JSON overrides the map; otherwise the current map value is
            // written back, so these keys always end up present. For example, a missing birthDay
            // becomes 0 and a missing lastName becomes "". bio and age read the firstName and
            // birthMonth entries.
            it.updateName("firstName", firstName ?: it.bio, ProfileDataKind.PROFILE)
            it.updateName("lastName", lastName ?: it.lastName, ProfileDataKind.PROFILE)
            // Moshi parses map numbers as Double, and this rewrite stores them as Int, so 12.0
            // becomes 12.
            it.updateLocation("birthDay", birthDay ?: it.birthDay, ProfileDataKind.PROFILE)
            it.updateLocation("birthMonth", birthMonth ?: it.age, ProfileDataKind.PROFILE)
            it.updateLocation("birthYear", birthYear ?: it.birthYear, ProfileDataKind.PROFILE)
            // These are written only when the name appeared. An explicit JSON null therefore
            // stores a null entry, while an absent name leaves the map untouched.
            if (thumbnailUrlSet) it.updateName("thumbnailURL", thumbnailUrl, ProfileDataKind.PROFILE)
            if (photoUrlSet) it.updateName("photoURL", photoUrl, ProfileDataKind.PROFILE)
            it.email = email ?: it.email
            // country and zip have no property, so they are read with getString and default to "".
            it.updateName("country", country ?: it.getString("country") ?: "", ProfileDataKind.PROFILE)
            it.updateName("zip", zip ?: it.getString("zip") ?: "", ProfileDataKind.PROFILE)
            // Goes through the gender setter, which replaces a Gender with a null value by
            // Gender.UNKNOWN's value.
            it.gender = gender ?: it.gender
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ProfileImpl?) {
        // Only non-null values are accepted; nullable use needs the nullSafe wrapper named in the
        // message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        with(value) {
            // Both maps are written whole, so the flat fields below repeat values that are already
            // inside profile.
            profileAdapter.toJson(writer, profile)
            writer.name("data")
            profileAdapter.toJson(writer, data)
            writer.name("firstName")
            // bio and age read the firstName and birthMonth entries.
            firstNameAdapter.toJson(writer, bio)
            writer.name("lastName")
            firstNameAdapter.toJson(writer, lastName)
            writer.name("birthDay")
            birthDayAdapter.toJson(writer, birthDay)
            writer.name("birthMonth")
            birthDayAdapter.toJson(writer, age)
            writer.name("birthYear")
            birthDayAdapter.toJson(writer, birthYear)
            writer.name("thumbnailUrl")
            // Written even when null, through the nullable adapter.
            thumbnailUrlAdapter.toJson(writer, getString("thumbnailURL"))
            writer.name("photoUrl")
            thumbnailUrlAdapter.toJson(writer, getString("photoURL"))
            writer.name("email")
            firstNameAdapter.toJson(writer, email)
            writer.name("country")
            firstNameAdapter.toJson(writer, getString("country") ?: "")
            writer.name("zip")
            firstNameAdapter.toJson(writer, getString("zip") ?: "")
            writer.name("gender")
            genderAdapter.toJson(writer, gender)
        }
        writer.endObject()
    }
}
