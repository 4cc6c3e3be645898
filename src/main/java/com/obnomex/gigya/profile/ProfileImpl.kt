/*
 * Holds a user profile as two mutable string-keyed maps, profile and data, and reads and writes
 * typed values in them by key path. The flat JSON fields and the Parcel form both go through
 * ProfileImplJsonAdapter. getValue and setValue pick the map for a ProfileStore, split the key and
 * resolve any nested map before touching the field.
 */
package com.obnomex.gigya.profile

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.account.domain.profile.ProfileGender
import com.obnomex.component.account.domain.profile.ProfileStore
import domain.Profile2
import extensions.getStringOrNull
import keypath.KeyPath
import maputils.splitMapRecursive
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class ProfileImpl(
        @Json(name = "profile")
        profile: Map<String, Any?> = emptyMap(),
        @Json(name = "data")
        data: Map<String, Any?> = emptyMap()
) : Profile2, Parcelable {
    /**
     * Each constructor map is copied into a LinkedHashMap, so setValue can write to it and
     * insertion order is kept.
     */
    @Json(name = "profile")
    val profile: LinkedHashMap<String, Any?> = LinkedHashMap(profile)

    @Json(name = "data")
    val data: LinkedHashMap<String, Any?> = LinkedHashMap(data)

    fun getString(key: String, default: String?, store: ProfileStore): String? =
        getValue(key, default, store) as String?

    fun setString(key: String, value: String?, store: ProfileStore) = setValue(key, value, store)

    /**
     * A stored Number is truncated to Int. A value stored as text, such as "12", fails the cast
     * and is parsed, giving 12. A missing key yields 0, and a non-numeric string throws
     * NumberFormatException.
     */
    fun getInt(key: String, store: ProfileStore): Int =
            try {
                (getValue(key, 0, store) as Number).toInt()
            } catch (e: ClassCastException) {
                (getValue(key, "0", store) as String).toInt()
            }

    fun setInt(key: String, value: Int, store: ProfileStore) = setValue(key, value, store)

    /**
     * A stored string is converted with toBoolean, so "TRUE" gives true and any other text gives
     * false.
     */
    fun getBoolean(key: String, default: Boolean, store: ProfileStore): Boolean =
            try {
                getValue(key, default, store) as Boolean
            } catch (e: ClassCastException) {
                (getValue(key, default.toString(), store) as String).toBoolean()
            }

    /**
     * A missing or null email comes back as an empty string, never null.
     */
    fun getEmail(): String = getStringOrNull("email", ProfileStore.PROFILE) ?: ""

    fun getFirstName(): String = getStringOrNull("firstName", ProfileStore.PROFILE) ?: ""

    fun getLastName(): String = getStringOrNull("lastName", ProfileStore.PROFILE) ?: ""

    /**
     * The stored text is matched against each ProfileGender value. No match or no value gives
     * UNKNOWN.
     */
    fun getGender(): ProfileGender =
        getStringOrNull("gender", ProfileStore.PROFILE).let { genderValue ->
            ProfileGender.values().firstOrNull { it.value == genderValue } ?: ProfileGender.UNKNOWN
        }

    /**
     * Only PROFILE selects the profile map; every other store reads and writes data.
     */
    private fun getMap(store: ProfileStore): LinkedHashMap<String, Any?> =
        when (store) {
            ProfileStore.PROFILE -> profile
            else -> data
        }

    // A key may point into a nested map; the nested map is resolved before the field is read.
    private fun getValue(key: String, default: Any?, store: ProfileStore): Any? {
        val map = getMap(store)
        val (classKey: String?, field: String) = KeyPath.split(key)
        val lastMap: Map<String, Any?>? = if (classKey != null) splitMapRecursive(classKey, map, false) else map
        // The elvis operator also returns the default when the key exists but holds null.
        return lastMap?.get(field) ?: default
    }

    // Missing nested maps are created on write.
    private fun setValue(key: String, value: Any?, store: ProfileStore) {
        val map = getMap(store)
        val (classKey: String?, field: String) = KeyPath.split(key)
        // The `!!` throws if no map comes back for the class part even on a write.
        val lastMap: MutableMap<String, Any?> = if (classKey != null) splitMapRecursive(classKey, map, true)!! else map
        lastMap[field] = value
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The whole profile goes into the Parcel as a single JSON string produced by the companion
        // adapter.
        dest.writeString(jsonAdapter.toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<ProfileImpl> {
        val jsonAdapter: JsonAdapter<ProfileImpl> = Moshi.Builder()
                .build()
                .adapter(ProfileImpl::class.java)

        /**
         * A null string in the Parcel yields a null profile, and malformed JSON throws from
         * fromJson.
         */
        override fun createFromParcel(parcel: Parcel): ProfileImpl? =
                parcel.readString()?.let { jsonAdapter.fromJson(it) }

        override fun newArray(size: Int): Array<ProfileImpl?> = arrayOfNulls(size)
    }

}
