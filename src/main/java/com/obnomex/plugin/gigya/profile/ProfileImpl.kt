/*
 * Profile that keeps its values in two ordered maps, profile and data, selected by ProfileStore,
 * and is parcelled as one JSON string. Keys go through split into an optional nested key and a
 * final key, so values may sit inside nested maps. The typed getters accept numbers or booleans
 * stored as text.
 */
package com.obnomex.plugin.gigya.profile

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.account.domain.profile.ProfileStore
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import domain.Profile
import maps.nestedMap
import maps.split
import parcel.ProfileCreator
import storage.getString

@JsonClass(generateAdapter = true)
class ProfileImpl (profile: Map<String, Any?> = emptyMap(),
                   data: Map<String, Any?> = emptyMap()): Profile, Parcelable {

    /**
     * Shallow copies of the constructor maps; nested maps inside them stay shared with the caller.
     */
    @Json(name = "profile")
    val profile = LinkedHashMap(profile)

    @Json(name = "data")
    val data = LinkedHashMap(data)

    private fun getMap(store: ProfileStore) = when (store) {
        // Every store other than PROFILE maps to data.
        ProfileStore.PROFILE -> profile
        else -> data
    }

    private fun getValue(key: String, default: Any?, store: ProfileStore): Any? {
        var map: Map<String, Any?>? = getMap(store)
        val (nestedKey, key) = split(key)

        if (nestedKey != null)
            map = nestedMap(map, nestedKey)

        // A missing key, a missing nested map and a stored null all yield the default.
        return map?.get(key) ?: default
    }

    private fun setValue(key: String, value: Any?, store: ProfileStore) {
        var map: MutableMap<String, Any?>? = getMap(store)
        val (nestedKey, key) = split(key)

        if (nestedKey != null)
            map = nestedMap(map, nestedKey, generate = true)

        map!![key] = value
    }

    fun getInt(key: String, store: ProfileStore): Int {
        try {
            // Moshi reads JSON numbers in these maps as Double, so a stored 12.0 becomes 12. Text
            // such as "12" fails the cast and is parsed instead, and text that is not a number
            // throws NumberFormatException.
            return (getValue(key, 0, store) as Number).toInt()
        } catch (e: ClassCastException) {
            // Fall back to a value stored as text
            return (getValue(key, 0.toString(), store) as String).toInt()
        }
    }

    fun setInt(key: String, value: Int, store: ProfileStore) {
        setValue(key, value, store)
    }

    fun setString(key: String, value: String?, store: ProfileStore) {
        setValue(key, value, store)
    }

    fun getBoolean(key: String, default: Boolean, store: ProfileStore): Boolean {
        try {
            // The text fallback uses String.toBoolean, so "true" in any case gives true and any
            // other text gives false.
            return getValue(key, default, store) as Boolean
        } catch (e: ClassCastException) {
            // Fall back to a value stored as text
            return (getValue(key, default.toString(), store) as String).toBoolean()
        }
    }

    val email: String
        get() = getString("email", ProfileStore.PROFILE) ?: ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The whole object travels as one JSON string from the ProfileImpl adapter, including the
        // maps and the flat fields.
        dest.writeString(JSON_ADAPTER.toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = ProfileCreator()
        private val JSON_ADAPTER: JsonAdapter<ProfileImpl> =
                Moshi.Builder().build().adapter(ProfileImpl::class.java)
    }
}
