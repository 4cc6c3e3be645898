/*
 * Reads and writes AccountImpl as a JSON object by hand, using the same key names as AccountImpl.
 * fromJson walks the object key by key and uses each option index to route the value to a typed
 * sub-adapter and a local variable. It builds the object only after the reader has closed it.
 * toJson writes all nine keys in a fixed order and hands null values to the sub-adapters rather
 * than leaving keys out.
 */
package com.obnomex.gigya.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import profileapi.Profile2

@Suppress("unused", "MagicNumber")
class AccountImplJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AccountImpl>() {
    
    /**
     * selectName returns the position of the matched name in this list, so the order here must
     * match the branch numbers in fromJson: profile is 0 and isVerified is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "uid",
            "uidSignature", "signatureTimestamp", "loginProvider", "socialProviders",
            "creationTimestamp", "lastLoginTimestamp", "isVerified")
    
    private val profileAdapter: JsonAdapter<Profile2> = moshi.adapter(Profile2::class.java, emptySet(),
            "profile")
    
    /**
     * Shared by uid, uidSignature, signatureTimestamp and loginProvider, whose results are stored
     * without a null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uid")
    
    private val socialProvidersAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "socialProviders")
    
    /**
     * Uses the boxed Long type so both timestamp fields can hold null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "creationTimestamp")
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isValidated")
    
    override fun fromJson(reader: JsonReader): AccountImpl {
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared.
        var profile: Profile2? = null
        var uid: String? = null
        var uidSignature: String? = null
        var signatureTimestamp: String? = null
        var loginProvider: String? = null
        var socialProviders: List<String>? = null
        var creationTimestamp: Long? = null
        var lastLoginTimestamp: Long? = null
        var isVerified: Boolean? = null
        reader.beginObject()
        // A key seen twice overwrites the earlier value, since each branch just reassigns its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for profile is rejected right away, separately from a
                    // missing key.
                    profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
                            "profile", reader)
                }
                
                1 -> {
                    uid = stringAdapter.fromJson(reader)
                }
                
                2 -> {
                    uidSignature = stringAdapter.fromJson(reader)
                }
                
                3 -> {
                    signatureTimestamp = stringAdapter.fromJson(reader)
                }
                
                4 -> {
                    loginProvider = stringAdapter.fromJson(reader)
                }
                
                5 -> {
                    socialProviders = socialProvidersAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("socialProviders", "socialProviders",
                            reader)
                }
                
                6 -> {
                    creationTimestamp = longAdapter.fromJson(reader)
                }
                
                7 -> {
                    lastLoginTimestamp = longAdapter.fromJson(reader)
                }
                
                8 -> {
                    // The error names the Kotlin property isValidated alongside the JSON key
                    // isVerified.
                    isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isValidated", "isVerified", reader)
                }
                
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned on the next name: for
                    // {"uid":"a","x":[1]}, uid matches as 1, then x comes back as -1 and [1] is
                    // discarded.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, so the example above fails with a
        // missing-property error for profile. The six other fields may stay null.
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
                isValidated = isVerified ?: throw Util.missingProperty("isValidated", "isVerified",
                        reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: AccountImpl?) {
        if (value == null) {
            // Null accounts are refused, so callers that need nullable output have to wrap this
            // adapter, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        profileAdapter.toJson(writer, value.profile)
        writer.name("uid")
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
        booleanAdapter.toJson(writer, value.isValidated)
        writer.endObject()
    }
    
    /**
     * The capacity 33 is the length of the text built below.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AccountImpl").append(')')
    }
}
