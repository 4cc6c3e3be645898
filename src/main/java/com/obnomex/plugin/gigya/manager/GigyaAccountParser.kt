/*
 * Streams one JSON account object from a Moshi JsonReader into a GigyaAccount, one token at a
 * time. fromJson reads the top-level keys into local variables. It goes down into a nested profile
 * object, including its phones array, and into an emails object, and builds each model with apply
 * only after that object's closing brace. Unknown keys are skipped, so their values are consumed
 * and the reader stays aligned. Top-level scalars use strict reads, while profile scalars use the
 * lenient companion helpers, which turn a badly typed value into null. Writing is not supported,
 * and toJson always throws.
 */
package com.obnomex.plugin.gigya.manager

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.gigya.android.sdk.account.models.Emails
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.account.models.Phone
import com.gigya.android.sdk.account.models.Profile

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

import javax.inject.Inject

/**
 * Has no constructor parameters, so the injector builds it with no bindings, and each instance
 * builds its own list adapter below.
 */
class GigyaAccountParser @Inject constructor(

) : JsonAdapter<GigyaAccount>() {

    /**
     * Reads the verified and unverified address arrays under emails. It comes from a separate
     * default Moshi instance, so adapters registered on the caller's Moshi are not used here.
     * Moshi's built-in collection adapter turns a JSON null into null.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), Util.NO_ANNOTATIONS, null)

    companion object {
        // Lenient string read. A string or a number comes back as text, so 42 yields "42". Any
        // other token, such as null, a boolean, an object or an array, makes nextString throw.
        // skipValue then moves past the whole value and null is returned, which leaves the reader
        // on the next key.
        private fun readString(reader: JsonReader): String? {
            return try {
                reader.nextString()
            } catch (t: Exception) {
                reader.skipValue()
                null
            }
        }

        // Lenient int read. nextInt also accepts a quoted integer, so "30" and 30 both give 30.
        // For "thirty", 1.5 or null it throws, the value is skipped and null is returned.
        private fun readInteger(reader: JsonReader): Int? {
            return try {
                reader.nextInt()
            } catch (t: Exception) {
                reader.skipValue()
                null
            }
        }
    }

    /**
     * Returns null when the current token is not BEGIN_OBJECT, after passing that value to skipValue().
     * Otherwise it reads every key of the object, in any order, and builds a GigyaAccount.
     */
    override fun fromJson(reader: JsonReader): GigyaAccount? = if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
        // Consumes the opening brace. The matching endObject after the loop is required, or the
        // caller's reader would be left inside this object.
        reader.beginObject()

        // Each value lands in a local before the model exists, so keys may come in any order. A
        // key repeated in the input overwrites the earlier value, and a missing key leaves null.
        var UID: String? = null
        var UIDSignature: String? = null
        var created: String? = null
        var createdTimestamp: Long? = null
        var emails: Emails? = null
        // The three flags stay false when their keys are absent.
        var isActive: Boolean = false
        var isRegistered: Boolean = false
        var isVerified: Boolean = false
        var lastLogin: String? = null
        var lastLoginTimestamp: Long? = null
        var lastUpdated: String? = null
        var lastUpdatedTimestamp: Long? = null
        var loginProvider: String? = null
        var oldestDataUpdated: String? = null
        var oldestDataUpdatedTimestamp: Long? = null
        var profile: Profile? = null
        var registered: String? = null
        var registeredTimestamp: Long? = null
        var signatureTimestamp: Long? = null
        var socialProviders: String? = null
        var verified: String? = null
        var verifiedTimestamp: Long? = null

        // The top-level reads in this loop have no fallback. A value of the wrong type, including
        // JSON null, throws out of fromJson instead of becoming null. The numeric reads accept
        // quoted digits, so "createdTimestamp": "12345" gives 12345.
        while (reader.hasNext()) {
            // Any key not matched here falls to the else branch, where skipValue discards its
            // value along with any nested objects or arrays.
            when (reader.nextName()) {
                "UID" -> UID = reader.nextString()
                "UIDSignature" -> UIDSignature = reader.nextString()
                "signatureTimestamp" -> signatureTimestamp = reader.nextLong()
                "created" -> created = reader.nextString()
                "createdTimestamp" -> createdTimestamp = reader.nextLong()
                "lastLogin" -> lastLogin = reader.nextString()
                "lastLoginTimestamp" -> lastLoginTimestamp = reader.nextLong()
                "oldestDataUpdated" -> oldestDataUpdated = reader.nextString()
                "oldestDataUpdatedTimestamp" -> oldestDataUpdatedTimestamp = reader.nextLong()
                "registered" -> registered = reader.nextString()
                "registeredTimestamp" -> registeredTimestamp = reader.nextLong()
                "lastUpdated" -> lastUpdated = reader.nextString()
                "lastUpdatedTimestamp" -> lastUpdatedTimestamp = reader.nextLong()
                "verified" -> verified = reader.nextString()
                "verifiedTimestamp" -> verifiedTimestamp = reader.nextLong()
                "isRegistered" -> isRegistered = reader.nextBoolean()
                "isVerified" -> isVerified = reader.nextBoolean()
                "isActive" -> isActive = reader.nextBoolean()
                "loginProvider" -> loginProvider = reader.nextString()
                "socialProviders" -> socialProviders = reader.nextString()
                "profile" -> if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                    // The profile object is parsed inline with its own key loop and the lenient
                    // helpers, so one bad profile field does not abort the whole account.
                    reader.beginObject()

                    // Profile fields start null and stay null when their key is missing.
                    var activities: String? = null
                    var address: String? = null
                    var age: Int? = null
                    var bio: String? = null
                    var birthDay: Int? = null
                    var birthMonth: Int? = null
                    var birthYear: Int? = null
                    var city: String? = null
                    var country: String? = null
                    var educationLevel: String? = null
                    var email: String? = null
                    var firstName: String? = null
                    var followersCounts: Long? = null
                    var followingCount: Long? = null
                    var gender: String? = null
                    var hometown: String? = null
                    var honors: String? = null
                    var industry: String? = null
                    var interestedIn: String? = null
                    var interests: String? = null
                    var languages: String? = null
                    var lastName: String? = null
                    var locale: String? = null
                    var name: String? = null
                    var nickname: String? = null
                    var photoURL: String? = null
                    var politicalView: String? = null
                    var professionalHeadline: String? = null
                    var profileURL: String? = null
                    var proxyEmail: String? = null
                    var relationshipStatus: String? = null
                    var religion: String? = null
                    var specialities: String? = null
                    var state: String? = null
                    var thumbnailURL: String? = null
                    var timezone: String? = null
                    var username: String? = null
                    // This shadows the account-level verified only inside this branch, so the
                    // profile's verified key never overwrites the account's value.
                    var verified: String? = null
                    var zip: String? = null
                    var phones: ArrayList<Phone>? = null

                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "firstName" -> firstName = readString(reader)
                            "lastName" -> lastName = readString(reader)
                            "email" -> email = readString(reader)
                            "name" -> name = readString(reader)
                            "username" -> username = readString(reader)
                            "nickname" -> nickname = readString(reader)
                            "photoURL" -> photoURL = readString(reader)
                            "thumbnailURL" -> thumbnailURL = readString(reader)
                            "profileURL" -> profileURL = readString(reader)
                            "timezone" -> timezone = readString(reader)
                            "gender" -> gender = readString(reader)
                            "age" -> age = readInteger(reader)
                            "birthDay" -> birthDay = readInteger(reader)
                            "birthMonth" -> birthMonth = readInteger(reader)
                            "birthYear" -> birthYear = readInteger(reader)
                            "proxyEmail" -> proxyEmail = readString(reader)
                            "verified" -> verified = readString(reader)
                            "locale" -> locale = readString(reader)
                            "bio" -> bio = readString(reader)
                            "followersCounts" -> {
                                // Same fallback as readInteger, but for a Long and written inline.
                                // followingCount below repeats it.
                                followersCounts = try {
                                    reader.nextLong()
                                } catch (_: Exception) {
                                    reader.skipValue()
                                    null
                                }
                            }
                            "followingCount" -> followingCount = try {
                                reader.nextLong()
                            } catch (_: Exception) {
                                reader.skipValue()
                                null
                            }
                            "interests" -> interests = readString(reader)
                            "religion" -> religion = readString(reader)
                            "honors" -> honors = readString(reader)
                            "relationshipStatus" -> relationshipStatus = readString(reader)
                            "educationLevel" -> educationLevel = readString(reader)
                            "state" -> state = readString(reader)
                            "hometown" -> hometown = readString(reader)
                            "politicalView" -> politicalView = readString(reader)
                            "interestedIn" -> interestedIn = readString(reader)
                            "city" -> city = readString(reader)
                            "country" -> country = readString(reader)
                            "zip" -> zip = readString(reader)
                            "address" -> address = readString(reader)
                            "industry" -> industry = readString(reader)
                            "languages" -> languages = readString(reader)
                            "professionalHeadline" -> professionalHeadline = readString(reader)
                            "activities" -> activities = readString(reader)
                            "specialities" -> specialities = readString(reader)
                            "phones" -> {
                                // Only an array builds a phone list. Any other token leaves phones
                                // null and is passed to skipValue().
                                if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                                    // The list exists before the first element is read, so
                                    // "phones": [] gives an empty list rather than null.
                                    phones = ArrayList()
                                    reader.beginArray()
                                    while (reader.hasNext()) {
                                        // Array elements that are not objects are passed to skipValue()
                                        // and add nothing to the list.
                                        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                                            // Each phone object is read key by key. number,
                                            // default and type stay null when absent, and other
                                            // keys are skipped.
                                            reader.beginObject()
                                            var number: String? = null
                                            var default: String? = null
                                            var type: String? = null
                                            while (reader.hasNext()) {
                                                when (reader.nextName()) {
                                                    "default" -> {
                                                        default = readString(reader)
                                                    }
                                                    "number" -> {
                                                        number = readString(reader)
                                                    }
                                                    "type" -> {
                                                        type = readString(reader)
                                                    }
                                                    else -> reader.skipValue()
                                                }
                                            }
                                            // Closing the object before the Phone is built puts
                                            // the reader back at array level for the next hasNext
                                            // check.
                                            reader.endObject()
                                            // A phone is added for every object element, even {},
                                            // which yields a Phone with all three fields null. For
                                            // example, [{"number":"1"}, 7, {}] gives two phones.
                                            phones.add(Phone()
                                                .apply {
                                                    this.number = number
                                                    set_default(default)
                                                    this.type = type
                                                }
                                            )
                                        } else
                                            reader.skipValue()
                                    }
                                    reader.endArray()
                                } else {
                                    phones = null
                                    reader.skipValue()
                                }
                            }
                            else -> reader.skipValue()
                        }
                    }
                    // Closing the profile object returns the reader to the account's key loop.
                    reader.endObject()
                    // Only the keys read above are copied. Structured fields such as work, skills
                    // and education are always set to null because this parser never reads them.
                    profile = Profile().apply {
                        this.activities = activities
                        this.address = address
                        this.age = age
                        this.bio = bio
                        this.birthDay = birthDay
                        this.birthMonth = birthMonth
                        this.birthYear = birthYear
                        this.certifications = null
                        this.city = city
                        this.country = country
                        this.education = null
                        this.educationLevel = educationLevel
                        this.email = email
                        this.favorites = null
                        this.firstName = firstName
                        this.followersCounts = followersCounts
                        this.followingCount = followingCount
                        this.gender = gender
                        this.hometown = hometown
                        this.honors = honors
                        this.industry = industry
                        this.interestedIn = interestedIn
                        this.interests = interests
                        this.languages = languages
                        this.lastLoginLocation = null
                        this.lastName = lastName
                        this.likes = null
                        this.locale = locale
                        this.name = name
                        this.nickname = nickname
                        this.oidcData = null
                        this.patents = null
                        this.photoURL = photoURL
                        this.politicalView = politicalView
                        this.professionalHeadline = professionalHeadline
                        this.profileURL = profileURL
                        this.proxyEmail = proxyEmail
                        this.publications = null
                        this.relationshipStatus = relationshipStatus
                        this.religion = religion
                        this.skills = null
                        this.specialities = specialities
                        this.state = state
                        this.thumbnailURL = thumbnailURL
                        this.timezone = timezone
                        this.username = username
                        this.verified = verified
                        this.work = null
                        this.zip = zip
                        this.phones = phones
                    }
                } else {
                    // A profile value that is not an object, such as null or a string, is skipped.
                    // It also clears any profile read from an earlier duplicate key.
                    profile = null
                    reader.skipValue()
                }
                "emails" -> if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                    // Only verified and unverified are read here, each as a whole array through
                    // stringListAdapter, which consumes the array from its opening to its closing
                    // bracket.
                    reader.beginObject()
                    var unverified: List<String>? = null
                    // This shadows the account-level verified only inside this branch.
                    var verified: List<String>? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "unverified" -> unverified = stringListAdapter.fromJson(reader)
                            "verified" -> verified = stringListAdapter.fromJson(reader)
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    emails = Emails().apply {
                        this.unverified = unverified
                        this.verified = verified
                    }
                } else {
                    // As with profile, a value that is not an object resets emails to null and is
                    // skipped.
                    emails = null
                    reader.skipValue()
                }
                else -> reader.skipValue()
            }
        }
        // Every object opened inside has been closed by now, so this leaves the reader just after
        // the account object.
        reader.endObject()
        // The account is built only after the whole object is read. sessionInfo is always null
        // because session data is never read from this JSON.
        GigyaAccount().apply {
            setUID(UID)
            setUIDSignature(UIDSignature)
            this.created = created
            this.createdTimestamp = createdTimestamp
            this.emails = emails
            this.isActive = isActive
            this.isRegistered = isRegistered
            this.isVerified = isVerified
            this.lastLogin = lastLogin
            this.lastLoginTimestamp = lastLoginTimestamp
            this.lastUpdated = lastUpdated
            this.lastUpdatedTimestamp = lastUpdatedTimestamp
            this.loginProvider = loginProvider
            this.oldestDataUpdated = oldestDataUpdated
            this.oldestDataUpdatedTimestamp = oldestDataUpdatedTimestamp
            this.profile = profile
            this.registered = registered
            this.registeredTimestamp = registeredTimestamp
            this.sessionInfo = null
            this.signatureTimestamp = signatureTimestamp
            this.socialProviders = socialProviders
            // Here verified is the top-level account string, because the profile and emails locals
            // of that name are out of scope.
            this.verified = verified
            this.verifiedTimestamp = verifiedTimestamp
        }
    } else {
        // A token that is not an object, for example JSON null or an array, is consumed so the
        // caller can keep reading, and no account is produced.
        reader.skipValue()
        null
    }

    /**
     * Serialization is not supported: any call throws NotImplementedError, so this adapter can
     * only read.
     */
    override fun toJson(writer: JsonWriter, value: GigyaAccount?) {
        throw NotImplementedError()
    }
}
