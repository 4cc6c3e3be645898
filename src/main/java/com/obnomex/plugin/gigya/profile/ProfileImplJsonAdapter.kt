/*
 * Converts ProfileImpl to and from a JSON object that carries the raw profile and data maps plus
 * flat copies of common profile fields. Reading builds the object from the two maps. It then
 * writes each flat field into the profile map, or keeps or defaults the stored value when the
 * field is absent. Writing emits both maps, then flat fields read back from the profile map, so
 * each of those values appears twice.
 */
package com.obnomex.plugin.gigya.profile

import com.obnomex.component.account.domain.profile.ProfileGender
import com.obnomex.component.account.domain.profile.ProfileStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import storage.getString

/**
 * Reads and writes the flat profile fields through the profile store of [ProfileImpl].
 */
internal class ProfileImplJsonAdapter(moshi: Moshi): JsonAdapter<ProfileImpl>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * reordering the names would misroute values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "data", "firstName", "lastName", "birthDay", "birthMonth", "birthYear", "thumbnailUrl", "photoUrl", "email", "country", "zip", "gender")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "profile")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "birthDay")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "thumbnailUrl")
    private val profileGenderAdapter: JsonAdapter<ProfileGender> = moshi.adapter(ProfileGender::class.java, emptySet(), "gender")

    /**
     * Constructor that takes the default-argument mask; it is looked up on the first read that
     * lacks a map and is reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileImpl>? = null

    override fun fromJson(reader: JsonReader): ProfileImpl? {
        // Starts with every bit set. Bit 0 is cleared when profile is read and bit 1 when data is
        // read, and any bit left set marks that constructor argument for its default.
        var mask0 = -1

        var profile: Map<String, Any?>? = null
        var data: Map<String, Any?>? = null
        var firstName: String? = null
        var lastName: String? = null
        var birthDay: Int? = null
        var birthMonth: Int? = null
        var birthYear: Int? = null
        var thumbnailUrl: String? = null
        var thumbnailUrlSet = false
        var photoUrl: String? = null
        var photoUrlSet = false
        var email: String? = null
        var country: String? = null
        var zip: String? = null
        var gender: ProfileGender? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue()}
                // An explicit null for either map is rejected, while an absent map falls back to
                // an empty one.
                0 -> { profile = nullableMapOfStringAnyAdapter.fromJson(reader)
                    if (profile == null) throw Util.unexpectedNull("profile", "profile", reader)
                    mask0 = mask0 and 1.inv(); }
                1 -> { data = nullableMapOfStringAnyAdapter.fromJson(reader)
                    if (data == null) throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 2.inv(); }
                // Flat fields reject an explicit null but may be absent; absent fields are handled
                // after the object is built.
                2 -> { firstName = stringAdapter.fromJson(reader)
                    if (firstName == null) throw Util.unexpectedNull("firstName", "firstName", reader); }
                3 -> { lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) throw Util.unexpectedNull("lastName", "lastName", reader); }
                4 -> { birthDay = intAdapter.fromJson(reader)
                    if (birthDay == null) throw Util.unexpectedNull("birthDay", "birthDay", reader); }
                5 -> { birthMonth = intAdapter.fromJson(reader)
                    if (birthMonth == null) throw Util.unexpectedNull("birthMonth", "birthMonth", reader); }
                6 -> { birthYear = intAdapter.fromJson(reader)
                    if (birthYear == null) throw Util.unexpectedNull("birthYear", "birthYear", reader); }
                // The URLs may be null, so a separate flag records whether the key appeared at
                // all.
                7 -> { thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    thumbnailUrlSet = true; }
                8 -> { photoUrl = nullableStringAdapter.fromJson(reader)
                    photoUrlSet = true; }
                9 -> { email = stringAdapter.fromJson(reader)
                    if (email == null) throw Util.unexpectedNull("email", "email", reader); }
                10 -> { country = stringAdapter.fromJson(reader)
                    if (country == null) throw Util.unexpectedNull("country", "country", reader); }
                11 -> { zip = stringAdapter.fromJson(reader)
                    if (zip == null) throw Util.unexpectedNull("zip", "zip", reader); }
                12 -> { gender = profileGenderAdapter.fromJson(reader)
                    if (gender == null) throw Util.unexpectedNull("gender", "gender", reader); }
            }
        }
        reader.endObject()

        // 0xFFFFFFFC is -4, with every bit set except bits 0 and 1, which means both maps were
        // read. If only profile appears, mask0 is -2, bit 1 stays set, and data gets its empty
        // default.
        val profileImpl = if (mask0 == 0xFFFFFFFC.toInt()) {
            ProfileImpl(profile!!, data!!)
        } else {
            val localConstructor: Constructor<ProfileImpl>? = constructorRef
            if (localConstructor == null) {
                // The parameter types are the two maps, the Int mask and Moshi's
                // default-constructor marker, matching the constructor Kotlin adds for default
                // arguments.
                constructorRef = ProfileImpl::class.java.getDeclaredConstructor(MutableMap::class.java, MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            }
            constructorRef!!.newInstance(profile, data, mask0, null)
        }

        // Restore default nullable values
        val profileStore = ProfileStore.PROFILE
        // Flat fields are applied after construction, so a top-level firstName overrides
        // profile.firstName. When it is absent, the stored value is kept, or an empty string is
        // used if nothing is stored.
        profileImpl.setString("firstName", firstName ?: profileImpl.getString("firstName", profileStore) ?: "", profileStore)
        profileImpl.setString("lastName", lastName ?: profileImpl.getString("lastName", profileStore) ?: "", profileStore)
        // A missing birth field keeps the stored number through getInt, which gives 0 when nothing
        // is stored; a stored 4.0 is written back as 4.
        profileImpl.setInt("birthDay", birthDay ?: profileImpl.getInt("birthDay", profileStore), profileStore)
        profileImpl.setInt("birthMonth", birthMonth ?: profileImpl.getInt("birthMonth", profileStore), profileStore)
        profileImpl.setInt("birthYear", birthYear ?: profileImpl.getInt("birthYear", profileStore), profileStore)
        // The map keys thumbnailURL and photoURL differ in case from the JSON names. They are
        // written only when the JSON named them, and an explicit null is stored as null.
        if (thumbnailUrlSet) {
            profileImpl.setString("thumbnailURL", thumbnailUrl, profileStore)
        }
        if (photoUrlSet) {
            profileImpl.setString("photoURL", photoUrl, profileStore)
        }
        // When email is absent, the email property writes back the stored value, or an empty
        // string if there is none.
        profileImpl.setString("email", email ?: profileImpl.email, profileStore)
        profileImpl.setString("country", country ?: profileImpl.getString("country", profileStore) ?: "", profileStore)
        profileImpl.setString("zip", zip ?: profileImpl.getString("zip", profileStore) ?: "", profileStore)
        // An absent gender is rebuilt from the stored text through ProfileGender.fromValue. If
        // that result has a null value, the value of UNKNOWN is stored instead.
        profileImpl.setString("gender", (gender ?: ProfileGender.fromValue(profileImpl.getString("gender", profileStore))).value ?: ProfileGender.UNKNOWN.value, profileStore)
        return profileImpl
    }

    override fun toJson(writer: JsonWriter, value: ProfileImpl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("profile")
        // Maps are written first and the flat fields after them, so reading this output back
        // overwrites map entries with the same flat values.
        nullableMapOfStringAnyAdapter.toJson(writer, value.profile)
        writer.name("data")
        nullableMapOfStringAnyAdapter.toJson(writer, value.data)
        writer.name("firstName")
        val profileStore = ProfileStore.PROFILE
        // Missing strings are written as empty strings because stringAdapter takes non-null
        // values. The URLs use the nullable adapter and may be written as null.
        stringAdapter.toJson(writer, value.getString("firstName", profileStore) ?: "")
        writer.name("lastName")
        stringAdapter.toJson(writer, value.getString("lastName", profileStore) ?: "")
        writer.name("birthDay")
        // getInt gives 0 for a missing birth field, so a profile with no birthday writes 0 for all
        // three fields.
        intAdapter.toJson(writer, value.getInt("birthDay", profileStore))
        writer.name("birthMonth")
        intAdapter.toJson(writer, value.getInt("birthMonth", profileStore))
        writer.name("birthYear")
        intAdapter.toJson(writer, value.getInt("birthYear", profileStore))
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value.getString("thumbnailURL", profileStore))
        writer.name("photoUrl")
        nullableStringAdapter.toJson(writer, value.getString("photoURL", profileStore))
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("country")
        stringAdapter.toJson(writer, value.getString("country", profileStore) ?: "")
        writer.name("zip")
        stringAdapter.toJson(writer, value.getString("zip", profileStore) ?: "")
        writer.name("gender")
        profileGenderAdapter.toJson(writer, ProfileGender.fromValue(value.getString("gender", profileStore)))
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileImpl)"
}
