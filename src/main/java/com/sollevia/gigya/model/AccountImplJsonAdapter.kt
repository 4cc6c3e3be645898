/*
 * Converts AccountImpl to and from a JSON object with nine keys, reading each known key into a
 * local and building the account once the object closes. profile and socialProviders must be
 * present and non-null. The other strings and timestamps may be absent or null, and isVerified
 * falls back to false. fromJson has a single return through the primary constructor, so
 * sessionToken is never set on decoded accounts.
 */
package com.sollevia.gigya.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccountImplJsonAdapter(moshi: Moshi) : JsonAdapter<AccountImpl>() {
    /**
     * The order here fixes the selectName indices used in fromJson; isVerified at index 8 fills
     * isValidated.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "uid",
        "uidSignature", "signatureTimestamp", "loginProvider", "socialProviders",
        "creationTimestamp", "lastLoginTimestamp", "isVerified")

    /**
     * When this adapter is built by AccountAdapter's Moshi, this lookup resolves to
     * ProfileAdapter, so the profile travels as a JSON string.
     */
    private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java,
        emptySet(), "profile")

    /**
     * Shared by uid, uidSignature, signatureTimestamp and loginProvider; each accepts JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "uid")

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                "socialProviders")

    /**
     * A boxed Long lets creationTimestamp and lastLoginTimestamp be null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "creationTimestamp")

    override fun toString(): String = "GeneratedJsonAdapter(AccountImpl)"

    override fun fromJson(reader: JsonReader): AccountImpl {
        var profile: Profile? = null
        var uid: String? = null
        var uidSignature: String? = null
        var signatureTimestamp: String? = null
        var loginProvider: String? = null
        var socialProviders: List<String>? = null
        var creationTimestamp: Long? = null
        var lastLoginTimestamp: Long? = null
        // A plain Boolean starting at false, so a missing isVerified key yields an unverified
        // account without needing the default-arguments constructor.
        var isValidated = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
                        "profile", reader)
                1 -> uid = stringAdapter.fromJson(reader)
                2 -> uidSignature = stringAdapter.fromJson(reader)
                3 -> signatureTimestamp = stringAdapter.fromJson(reader)
                4 -> loginProvider = stringAdapter.fromJson(reader)
                // A JSON null list throws, while an empty array is accepted.
                5 -> socialProviders = stringListAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("socialProviders", "socialProviders", reader)
                6 -> creationTimestamp = longAdapter.fromJson(reader)
                7 -> lastLoginTimestamp = longAdapter.fromJson(reader)
                // Read directly with nextBoolean, so a JSON null or a non-boolean value here
                // throws instead of falling back to false.
                8 -> isValidated = reader.nextBoolean()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing profile or socialProviders key throws missingProperty. For example, an object
        // with only profile and uid fails because socialProviders is absent.
        return AccountImpl(
                profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
                uid = uid,
                uidSignature = uidSignature,
                signatureTimestamp = signatureTimestamp,
                loginProvider = loginProvider,
                socialProviders = socialProviders ?: throw Util.missingProperty("socialProviders",
                        "socialProviders", reader),
                creationTimestamp = creationTimestamp,
                lastLoginTimestamp = lastLoginTimestamp,
                isValidated = isValidated
        )
    }

    /**
     * Writes the same nine keys fromJson reads, in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: AccountImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("uidSignature")
        stringAdapter.toJson(writer, value_.uidSignature)
        writer.name("signatureTimestamp")
        stringAdapter.toJson(writer, value_.signatureTimestamp)
        writer.name("loginProvider")
        stringAdapter.toJson(writer, value_.loginProvider)
        writer.name("socialProviders")
        stringListAdapter.toJson(writer, value_.socialProviders)
        writer.name("creationTimestamp")
        longAdapter.toJson(writer, value_.creationTimestamp)
        writer.name("lastLoginTimestamp")
        longAdapter.toJson(writer, value_.lastLoginTimestamp)
        writer.name("isVerified")
        // Written with writer.value directly, which matches the nextBoolean read in fromJson.
        writer.value(value_.isValidated)
        writer.endObject()
    }
}
