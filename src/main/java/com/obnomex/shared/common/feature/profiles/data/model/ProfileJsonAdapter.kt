/*
 * Maps Profile to and from a JSON object, translating the wire names profile_type and birthdate to
 * type and birthDate. Each field adapter is obtained from Moshi once, at construction, and reused
 * on every call. fromJson collects values into nullable locals as keys arrive in any order. After
 * endObject it builds the Profile, failing if uid, profile_type or username is absent. toJson
 * writes the properties in the fixed order uid, profile_type, username, gender, birthdate, avatar.
 */
package com.obnomex.shared.common.feature.profiles.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profile>() {
  /**
   * Positions in this list are the indices matched in fromJson; for example, birthdate is 4.
   * Reordering the list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "profile_type", "username", "gender", "birthdate",
      "avatar")

  private val uidAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uid")

  /**
   * Moshi's enum adapter maps wire codes such as kid to Profile.Type constants through their Json
   * names.
   */
  private val typeAdapter: JsonAdapter<Profile.Type> =
      moshi.adapter<Profile.Type>(Profile.Type::class.java, emptySet(), "type")

  private val genderAdapter: JsonAdapter<Profile.Gender> =
      moshi.adapter<Profile.Gender>(Profile.Gender::class.java, emptySet(), "gender")

  private val birthDateAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "birthDate")

  private val avatarAdapter: JsonAdapter<Profile.Avatar> =
      moshi.adapter<Profile.Avatar>(Profile.Avatar::class.java, emptySet(), "avatar")

  public override fun fromJson(reader: JsonReader): Profile {
    var uid_: String? = null
    var type_: Profile.Type? = null
    var username_: String? = null
    var gender_: Profile.Gender? = null
    var birthDate_: String? = null
    var avatar_: Profile.Avatar? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uid_ = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        }
        1 -> {
          type_ = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "profile_type",
              reader)
        }
        2 -> {
          // username is read with uidAdapter, which is also a plain String adapter.
          username_ = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        // A missing gender, birthdate or avatar key leaves its local null, which Profile accepts.
        3 -> gender_ = genderAdapter.fromJson(reader)
        4 -> birthDate_ = birthDateAdapter.fromJson(reader)
        5 -> avatar_ = avatarAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in the order uid, type, username, so only the first missing one
    // is reported. A repeated key keeps its last value.
    return Profile(
        uid = uid_ ?: throw Util.missingProperty("uid", "uid", reader),
        type = type_ ?: throw Util.missingProperty("type", "profile_type", reader),
        username = username_ ?: throw Util.missingProperty("username", "username", reader),
        gender = gender_,
        birthDate = birthDate_,
        avatar = avatar_
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Profile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    uidAdapter.toJson(writer, value_.uid)
    writer.name("profile_type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("username")
    uidAdapter.toJson(writer, value_.username)
    writer.name("gender")
    genderAdapter.toJson(writer, value_.gender)
    writer.name("birthdate")
    birthDateAdapter.toJson(writer, value_.birthDate)
    writer.name("avatar")
    avatarAdapter.toJson(writer, value_.avatar)
    writer.endObject()
  }

  public override fun toString(): String {
    return "GeneratedJsonAdapter(Profile)"
  }
}
