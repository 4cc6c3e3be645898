/*
 * Reads and writes AccountImpl as a JSON object through Moshi. Each field goes through a child
 * adapter taken from the Moshi instance passed in. fromJson collects the fields by key in any
 * order, skips unknown keys and builds the account once the object ends; it fails when a required
 * field is missing or null. toJson writes all nine keys in a fixed order.
 */
package com.obnomex.plugin.gigya.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import profile.Profile

class AccountImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountImpl>() {

    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile",
            "uid",
            "uidSignature",
            "signatureTimestamp",
            "loginProvider",
            "socialProviders",
            "creationTimestamp",
            "lastLoginTimestamp",
            "isVerified")

    private val profileAdapter: JsonAdapter<Profile> =
            moshi.adapter(Profile::class.java, emptySet(),
            "profile")

    /**
     * One nullable String adapter serves all four string fields; the last argument only names a
     * field for error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(),
            "uid")

    /**
     * Asks for a List<String> adapter, which reads socialProviders as a JSON array of strings.
     */
    private val socialProvidersAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
            "socialProviders")

    /**
     * Uses the boxed Long type so that a JSON null can be read as null for either timestamp.
     */
    private val longAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(),
            "creationTimestamp")

    /**
     * Shared by the single flag that maps the JSON key isVerified to the property isValidated.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(),
            "isValidated")

    /**
     * Each local stays null until its key appears, so after the loop a null required field means
     * its key was absent.
     */
    override fun fromJson(reader: JsonReader): AccountImpl {
        var profile: Profile? = null
        var uid: String? = null
        var uidSignature: String? = null
        var signatureTimestamp: String? = null
        var loginProvider: String? = null
        var socialProviders: List<String>? = null
        var creationTimestamp: Long? = null
        var lastLoginTimestamp: Long? = null
        var isValidated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    profile = profileAdapter.fromJson(reader)
                    if (profile == null) {
                        // A JSON null for profile fails at once with Moshi's data exception,
                        // before the rest of the object is read.
                        throw Util.unexpectedNull("profile", "profile", reader)
                    }
                }

                1 -> uid = stringAdapter.fromJson(reader)
                2 -> uidSignature = stringAdapter.fromJson(reader)
                3 -> signatureTimestamp = stringAdapter.fromJson(reader)
                4 -> loginProvider = stringAdapter.fromJson(reader)
                5 -> {
                    socialProviders = socialProvidersAdapter.fromJson(reader)
                    if (socialProviders == null) {
                        // An explicit null array fails here, while a missing key fails only after
                        // the object is closed.
                        throw Util.unexpectedNull("socialProviders", "socialProviders", reader)
                    }
                }

                6 -> creationTimestamp = longAdapter.fromJson(reader)
                7 -> lastLoginTimestamp = longAdapter.fromJson(reader)
                8 -> {
                    isValidated = booleanAdapter.fromJson(reader)
                    if (isValidated == null) {
                        // The error names the property isValidated and the JSON key isVerified.
                        throw Util.unexpectedNull("isValidated", "isVerified", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key and its whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        // Must run before the constructor call, so the object is fully read even when a required
        // field then turns out to be missing.
        reader.endObject()
        // The elvis throws report a missing required key; nullable fields pass through as read.
        return AccountImpl(
                profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
                uid = uid,
                uidSignature = uidSignature,
                signatureTimestamp = signatureTimestamp,
                loginProvider = loginProvider,
                socialProviders = socialProviders ?: throw Util.missingProperty("socialProviders", "socialProviders", reader),
                creationTimestamp = creationTimestamp,
                lastLoginTimestamp = lastLoginTimestamp,
                isValidated = isValidated ?: throw Util.missingProperty("isValidated", "isVerified", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountImpl?) {
        if (value == null) {
            // This adapter does not accept null; only a nullSafe() wrapper can write a null
            // account.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        profileAdapter.toJson(writer, value.profile)
        writer.name("uid")
        // Nullable strings are still written, as JSON null, so the key is always present.
        stringAdapter.toJson(writer, value.uid)
        writer.name("uidSignature")
        stringAdapter.toJson(writer, value.uidSignature)
        writer.name("signatureTimestamp")
        stringAdapter.toJson(writer, value.signatureTimestamp)
        writer.name("loginProvider")
        stringAdapter.toJson(writer, value.loginProvider)
        writer.name("socialProviders")
        socialProvidersAdapter.toJson(writer, value.socialProviders)
        writer.name("creationTimestamp")
        longAdapter.toJson(writer, value.creationTimestamp)
        writer.name("lastLoginTimestamp")
        longAdapter.toJson(writer, value.lastLoginTimestamp)
        writer.name("isVerified")
        // Writes the property isValidated under the key isVerified, matching what fromJson reads.
        booleanAdapter.toJson(writer, value.isValidated)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountImpl)"
}
