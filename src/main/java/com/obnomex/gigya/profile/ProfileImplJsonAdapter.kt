/*
 * Converts ProfileImpl to and from JSON with Moshi. fromJson collects the nested profile and data
 * maps and the flat top-level fields. It then builds the object through either the plain
 * constructor or Kotlin's default-argument constructor, and writes each flat field into the
 * profile store. toJson writes both maps and then derives every flat field again from the profile
 * store. So the flat fields always mirror the profile map when read back.
 */
package com.obnomex.gigya.profile

import com.obnomex.component.account.domain.profile.ProfileGender
import com.obnomex.component.account.domain.profile.ProfileStore
import extensions.getStringOrNull
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class ProfileImplJsonAdapter (moshi: Moshi) : JsonAdapter<ProfileImpl>() {

   /**
    * The order of these names sets the indexes that selectName returns and that the when branches
    * match, so reordering them shifts every branch.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("profile","data","firstName","lastName","birthDay","birthMonth","birthYear","thumbnailUrl","photoUrl","email","country","zip","gender")
  

   /**
    * One map adapter serves both the profile and data objects.
    */
   private val mapAdapter: JsonAdapter<Map<String,Any?>> =
    moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), setOf(),
      "profile")

  

   private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, setOf(), "firstName")

  

   /**
    * Shared by birthDay, birthMonth and birthYear.
    */
   private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.java, setOf(), "birthDay")

  

   /**
    * This adapter allows null and also reads and writes photoUrl.
    */
   private val thumbnailUrlAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, setOf(), "thumbnailUrl")

  

   private val genderAdapter: JsonAdapter<ProfileGender> =
    moshi.adapter(ProfileGender::class.java, setOf(), "gender")

  

  /**
   * The reflective constructor is looked up once and cached. Concurrent first calls may each look
   * it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ProfileImpl>? = null

  override fun fromJson(reader: JsonReader): ProfileImpl {
    var profile: Map<String,Any?>? = null
    var data_: Map<String,Any?>? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthDay: Int? = null
    var birthMonth: Int? = null
    var birthYear: Int? = null
    var thumbnailUrl: String? = null
    // The Set flags tell an explicit JSON null apart from an absent field. Only set fields
    // overwrite the stored URL.
    var thumbnailUrlSet = false
    var photoUrl: String? = null
    var photoUrlSet = false
    var email: String? = null
    var country: String? = null
    var zip: String? = null
    var gender: ProfileGender? = null
    // Bit 0 stands for profile and bit 1 for data. A set bit tells the default-argument
    // constructor to use the default emptyMap for that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for profile or data throws instead of falling back to the default.
          profile = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
          // With profile present, -1 and 0xfffffffe clears bit 0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          data_ = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        4 -> birthDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthDay",
            "birthDay", reader)
        5 -> birthMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthMonth",
            "birthMonth", reader)
        6 -> birthYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthYear",
            "birthYear", reader)
        7 -> {
          thumbnailUrl = thumbnailUrlAdapter.fromJson(reader)
          thumbnailUrlSet = true
        }
        8 -> {
          photoUrl = thumbnailUrlAdapter.fromJson(reader)
          photoUrlSet = true
        }
        9 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        10 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        11 -> zip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zip", "zip",
            reader)
        12 -> gender = genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
            "gender", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared, so both maps were present and the plain constructor
    // is enough.
    val result = if (mask0 == 0xfffffffc.toInt()) {
      ProfileImpl(
          profile = profile as Map<String, Any?>,
          data = data_ as Map<String, Any?>
      )
    } else {
      // For example, with only data present, mask0 is 0xfffffffd. Bit 0 is still set, so the null
      // profile argument is replaced by an empty map.
      val constructorRef =
      constructorRef ?: ProfileImpl::class.java.getDeclaredConstructor(Map::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      constructorRef.newInstance(profile,
          data_,
          mask0,
          null)
    }.apply {
      // The flat JSON fields are written into the profile store, falling back to the stored values.
      setString("firstName", firstName ?: getFirstName(), ProfileStore.PROFILE)
      setString("lastName", lastName ?: getLastName(), ProfileStore.PROFILE)
      // When birthDay is absent, getInt falls back to the stored value or 0, so the key is always
      // written after parsing.
      setInt("birthDay", birthDay ?: getInt("birthDay", ProfileStore.PROFILE), ProfileStore.PROFILE)
      setInt("birthMonth", birthMonth ?: getInt("birthMonth", ProfileStore.PROFILE), ProfileStore.PROFILE)
      setInt("birthYear", birthYear ?: getInt("birthYear", ProfileStore.PROFILE), ProfileStore.PROFILE)
      if (thumbnailUrlSet) {
        setString("thumbnailURL", thumbnailUrl, ProfileStore.PROFILE)
      }
      if (photoUrlSet) {
        setString("photoURL", photoUrl, ProfileStore.PROFILE)
      }
      setString("email", email ?: getEmail(), ProfileStore.PROFILE)
      // An absent country with none stored is written as an empty string; zip does the same.
      setString("country", country ?: getStringOrNull("country", ProfileStore.PROFILE) ?: "", ProfileStore.PROFILE)
      setString("zip", zip ?: getStringOrNull("zip", ProfileStore.PROFILE) ?: "", ProfileStore.PROFILE)
      // The gender is written as its value text, with UNKNOWN's value used when that is null.
      setString("gender", (gender ?: getGender()).value ?: ProfileGender.UNKNOWN.value, ProfileStore.PROFILE)
    }
    return result
  }

  /**
   * Null is rejected here, so nullable use needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: ProfileImpl?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    mapAdapter.toJson(writer, value.profile)
    writer.name("data")
    mapAdapter.toJson(writer, value.data)
    writer.name("firstName")
    // Flat fields are read back from the profile map, so a missing name or email is written as an
    // empty string.
    stringAdapter.toJson(writer, value.getFirstName())
    writer.name("lastName")
    stringAdapter.toJson(writer, value.getLastName())
    writer.name("birthDay")
    intAdapter.toJson(writer, value.getInt("birthDay", ProfileStore.PROFILE))
    writer.name("birthMonth")
    intAdapter.toJson(writer, value.getInt("birthMonth", ProfileStore.PROFILE))
    writer.name("birthYear")
    intAdapter.toJson(writer, value.getInt("birthYear", ProfileStore.PROFILE))
    writer.name("thumbnailUrl")
    // In the map the keys are "thumbnailURL" and "photoURL", while the JSON names are
    // "thumbnailUrl" and "photoUrl".
    thumbnailUrlAdapter.toJson(writer, value.getStringOrNull("thumbnailURL", ProfileStore.PROFILE))
    writer.name("photoUrl")
    thumbnailUrlAdapter.toJson(writer, value.getStringOrNull("photoURL", ProfileStore.PROFILE))
    writer.name("email")
    stringAdapter.toJson(writer, value.getEmail())
    writer.name("country")
    stringAdapter.toJson(writer, value.getStringOrNull("country", ProfileStore.PROFILE) ?: "")
    writer.name("zip")
    stringAdapter.toJson(writer, value.getStringOrNull("zip", ProfileStore.PROFILE) ?: "")
    writer.name("gender")
    genderAdapter.toJson(writer, value.getGender())
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProfileImpl)"
}
