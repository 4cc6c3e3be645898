/*
 * Moshi adapter for BodyEditProfile that maps its fields to the snake_case JSON names. fromJson
 * walks the object once, matching each name against the options table by index and skipping
 * unknown names, and builds the value only after the object closes. toJson writes the five names
 * in a fixed order.
 */
package com.obnomex.shared.common.feature.profiles.data.api

import com.obnomex.shared.common.feature.profiles.data.api.ProfileServer.BodyEditProfile
import com.obnomex.shared.common.feature.profiles.data.model.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileServer_BodyEditProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BodyEditProfile>() {
  /**
   * The index order here is what selectName returns, and the when branches below rely on it: 0 is
   * username through 4 for avatar_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "profile_type",
      "birthdate", "gender", "avatar_id")


  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "username")


  private val profileTypeAdapter: JsonAdapter<Profile.Type> = moshi.adapter(Profile.Type::class.java,
      emptySet(), "profileType")


  /**
   * One nullable adapter serves birthdate, gender and avatar_id alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "birthdate")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ProfileServer.BodyEditProfile").append(')') }

  override fun fromJson(reader: JsonReader): BodyEditProfile {
    var username: String? = null
    var profileType: Profile.Type? = null
    var birthdate: String? = null
    var gender: String? = null
    var avatarId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once. An absent field is only caught
        // when the object is built.
        0 -> username = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("username", "username", reader)

        1 -> profileType = profileTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("profileType", "profile_type", reader)

        // Optional fields stay null both when absent and when given as null.
        2 -> birthdate = nullableStringAdapter.fromJson(reader)
        3 -> gender = nullableStringAdapter.fromJson(reader)
        4 -> avatarId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields missing from the input throw missingProperty here. For example,
    // {"username":"a"} fails on profile_type.
    return BodyEditProfile(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        profileType = profileType ?: throw Util.missingProperty("profileType", "profile_type",
            reader),
        birthdate = birthdate,
        gender = gender,
        avatarId = avatarId
    )
  }

  override fun toJson(writer: JsonWriter, value_: BodyEditProfile?) {
    if (value_ == null) {
      // A null top-level value is rejected. Wrapping the adapter with nullSafe writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("profile_type")
    profileTypeAdapter.toJson(writer, value_.profileType)
    writer.name("birthdate")
    // Null optional fields are passed to the writer, which drops the name as well unless it
    // serializes nulls.
    nullableStringAdapter.toJson(writer, value_.birthdate)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("avatar_id")
    nullableStringAdapter.toJson(writer, value_.avatarId)
    writer.endObject()
  }
}
