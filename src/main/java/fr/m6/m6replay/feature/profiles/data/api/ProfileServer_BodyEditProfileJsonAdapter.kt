package fr.m6.m6replay.feature.profiles.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This class is auto generated, do not edit!
 */
class ProfileServer_BodyEditProfileJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileServer.BodyEditProfile>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "username", "is_kid",
        "birthdate", "gender",
        "avatar_id")

    private val usernameAdapter = moshi.adapter<String>(
        String::class.java, emptySet(),
        "username")

    private val isKidAdapter = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(),
        "isKid")

    private val optionalStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "birthdate")

    override fun fromJson(reader: JsonReader): ProfileServer.BodyEditProfile {
        var username: String? = null
        var isKid: Boolean? = null
        var birthdate: String? = null
        var gender: String? = null
        var avatarId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> username = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> isKid = isKidAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isKid", "is_kid", reader)
                2 -> birthdate = optionalStringAdapter.fromJson(reader)
                3 -> gender = optionalStringAdapter.fromJson(reader)
                4 -> avatarId = optionalStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return ProfileServer.BodyEditProfile(
                username ?: throw Util.missingProperty("username", "username", reader),
                isKid ?: throw Util.missingProperty("isKid", "is_kid", reader),
                birthdate,
                gender,
                avatarId)
    }

    override fun toJson(writer: JsonWriter, value: ProfileServer.BodyEditProfile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("username")
        usernameAdapter.toJson(writer, value.username)

        writer.name("is_kid")
        isKidAdapter.toJson(writer, value.isKid)

        writer.name("birthdate")
        optionalStringAdapter.toJson(writer, value.birthdate)

        writer.name("gender")
        optionalStringAdapter.toJson(writer, value.gender)

        writer.name("avatar_id")
        optionalStringAdapter.toJson(writer, value.avatarId)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileServer.BodyEditProfile)"
}
