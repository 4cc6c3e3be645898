/*
 * Converts Profile to and from JSON, mapping the API keys profile_type and birthdate onto type and
 * birthDate. Each field's adapter is fetched from Moshi once at construction; username reuses the
 * uid string adapter since both are plain required strings. fromJson gathers fields into nullable
 * locals in any key order, then checks the required ones after endObject. toJson writes all six
 * keys in a fixed order.
 */
package fr.m6.m6replay.feature.profiles.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profile>() {
  /**
   * The position in this list is what selectName returns, and it drives the when branches below,
   * so the list and the branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "profile_type", "username",
      "gender", "birthdate", "avatar")

  private val uidAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uid")

  private val typeAdapter: JsonAdapter<Profile.Type> =
      moshi.adapter<Profile.Type>(Profile.Type::class.java, emptySet(), "type")

  private val genderAdapter: JsonAdapter<Profile.Gender?> =
      moshi.adapter<Profile.Gender?>(Profile.Gender::class.java, emptySet(), "gender")

  private val birthDateAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "birthDate")

  private val avatarAdapter: JsonAdapter<Profile.Avatar?> =
      moshi.adapter<Profile.Avatar?>(Profile.Avatar::class.java, emptySet(), "avatar")

  public override fun fromJson(reader: JsonReader): Profile? {
    var uid: String? = null
    var type: Profile.Type? = null
    var username: String? = null
    var gender: Profile.Gender? = null
    var birthDate: String? = null
    var avatar: Profile.Avatar? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields reject an explicit JSON null at once; the optional ones below simply
        // store null.
        0 -> uid = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        // Error calls name the Kotlin property first and the JSON key second, so a bad
        // profile_type is reported as type.
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "profile_type", reader)
        2 -> username = uidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
        3 -> gender = genderAdapter.fromJson(reader)
        4 -> birthDate = birthDateAdapter.fromJson(reader)
        5 -> avatar = avatarAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing uid, profile_type or username throws here, while gender, birthdate and avatar may
    // be absent. Example: {"uid":"a","profile_type":"kid","username":"b"} gives a KID profile with
    // the other three null.
    return Profile(
        uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
        type = type ?: throw Util.missingProperty("type", "profile_type", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        gender = gender,
        birthDate = birthDate,
        avatar = avatar
    )
  }

  public override fun toJson(writer: JsonWriter, value: Profile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    uidAdapter.toJson(writer, value.uid)
    writer.name("profile_type")
    typeAdapter.toJson(writer, value.type)
    writer.name("username")
    uidAdapter.toJson(writer, value.username)
    writer.name("gender")
    genderAdapter.toJson(writer, value.gender)
    writer.name("birthdate")
    birthDateAdapter.toJson(writer, value.birthDate)
    writer.name("avatar")
    avatarAdapter.toJson(writer, value.avatar)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Profile").append(')')
    }
}
