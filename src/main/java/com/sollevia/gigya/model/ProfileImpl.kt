/*
 * Keeps user attributes in two mutable maps, profile and data, and reads or writes them by key,
 * where a key may reach into a nested map through KeyPath. Every accessor first picks a map with
 * selectMap and then splits the key into a parent path and a last segment. getValue and putValue
 * do the actual lookup and store, and the typed properties are thin wrappers over fixed keys of
 * the profile map. Parceling turns the whole object into one JSON string through the Moshi adapter
 * and parses it back on the other side.
 */
package com.sollevia.gigya.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import gigya.user.Gender
import gigya.user.ProfileDataKind
import keypath.KeyPath

/**
 * Both maps are copied with toMutableMap, so later writes never touch the caller's maps. The copy
 * is shallow, so nested maps stay shared with the caller.
 */
@JsonClass(generateAdapter = true)
class ProfileImpl internal constructor(
        profile: Map<String, Any?> = mapOf(),
        data: Map<String, Any?> = mapOf()
) : Profile {

    @Json(name = "profile")
    override val profile: MutableMap<String, Any?> = profile.toMutableMap()

    @Json(name = "data")
    override val data: MutableMap<String, Any?> = data.toMutableMap()


    // Removes the value stored under the given (possibly nested) key.
    override fun setBio(key: String, store: ProfileDataKind) {
        selectMap(store).run {
            // When the parent path does not resolve (create flag false), the safe call turns this
            // into a no-op.
            val (p, k) = KeyPath.split(key)
            (if (p != null) KeyPath.resolve(this, p, false) else this)?.remove(k)
        }
    }


    override fun getBoolean(key: String, default: Boolean, store: ProfileDataKind): Boolean {
        // The cast to Boolean happens here, when the result is unboxed, so a stored String lands
        // in the catch. For example, "true" in any letter case reads back as true, and any other
        // string reads back as false.
        return try {
            getValue(key, default, store)
        } catch (e: ClassCastException) {
            getValue(key,
                    default.toString(),
                    store).toBoolean()
        }
    }

    // The stored value may be any number type or a numeric string.
    fun getInt(key: String, store: ProfileDataKind): Int {
        return try {
            // Moshi-parsed JSON numbers arrive as Double, so 12.0 becomes 12 here. A missing or
            // null value gives 0, and a non-numeric string throws NumberFormatException from the
            // fallback.
            getValue<Number>(key, 0, store).toInt()
        } catch (e: ClassCastException) {
            getValue(key, "0", store).toInt()
        }
    }

    override fun setCustomField(key: String, value: Boolean, store: ProfileDataKind) {
        putValue(key, value, store)
    }

    override fun hasKey(key: String, store: ProfileDataKind): Boolean {
        return with(selectMap(store)) {
            // A key stored with a null value still counts as present. An unresolvable parent path
            // counts as absent through orEmpty.
            val (p, k) = KeyPath.split(key)
            (if (p != null) KeyPath.resolve(this, p, false) else this).orEmpty().contains(k)
        }
    }

    /**
     * PROFILE picks profile; every other kind falls through to data.
     */
    private fun selectMap(kind: ProfileDataKind) = when (kind) {
        ProfileDataKind.PROFILE -> profile
        else -> data
    }

    // Unchecked cast: a value of another type fails at the caller's use site.
    @Suppress("UNCHECKED_CAST")
    private fun <T> getValue(key: String, default: T, store: ProfileDataKind): T = selectMap(store).run {
        // Missing keys and null entries both return default.
        val (p, k) = KeyPath.split(key)
        ((if (p != null) KeyPath.resolve(this, p, false) else this)?.get(k) as T?) ?: default
    }

    // Intermediate maps of a nested key are created when missing.
    private fun <T> putValue(key: String, value: T, store: ProfileDataKind) = selectMap(store).run {
        // A null value is stored as an entry rather than removed, so hasKey stays true while the
        // getters fall back to their defaults. If resolve returns null, the !! throws
        // NullPointerException.
        val (p, k) = KeyPath.split(key)
        (if (p != null) KeyPath.resolve(this, p, true)!! else this)[k] = value
    }

    /**
     * The string getters call getString with the interface defaults, that is the profile map and a
     * null fallback, and map a missing entry to "".
     */
    override var email: String
        get() = getString("email")?: ""
        set(value) {
            updateName("email", value, ProfileDataKind.PROFILE)
        }

    override var lastName: String
        get() = getString("lastName") ?: ""
        set(value) {
            updateName("lastName", value, ProfileDataKind.PROFILE)
        }

    override var firstName: String
        get() = getString("firstName") ?: ""
        set(value) {
            updateName("firstName", value, ProfileDataKind.PROFILE)
        }

    override fun updateLocation(key: String, value: Int, store: ProfileDataKind) {
        putValue(key, value, store)
    }

    override fun updateName(key: String, value: String?, store: ProfileDataKind) {
        putValue(key, value, store)
    }


    /**
     * A Gender whose value is null is stored as Gender.UNKNOWN's value.
     */
    override var gender: Gender
        get() = Gender.fromCode(getString("gender"))
        set(value) { updateName("gender", value.value
            ?: Gender.UNKNOWN.value, ProfileDataKind.PROFILE)
        }

    /**
     * age and birthMonth share the "birthMonth" entry, so setting one changes the other.
     */
    override var age: Int
        get() = getInt("birthMonth", ProfileDataKind.PROFILE)
        set(value) {
            updateLocation("birthMonth", value, ProfileDataKind.PROFILE)
        }

    override fun getString(key: String, default: String?, store: ProfileDataKind): String? {
        return getValue(key, default, store)
    }

    /**
     * Reads the "thumbnailURL" entry, which the JSON adapter fills from its thumbnailUrl field.
     */
    override val nickname: String get() = getString("thumbnailURL") ?: ""

    override var birthDay: Int
        get() = getInt("birthDay", ProfileDataKind.PROFILE)
        set(value) {
            updateLocation("birthDay", value, ProfileDataKind.PROFILE)
        }

    /**
     * Reads the "photoURL" entry, which is filled from the JSON photoUrl field.
     */
    override val city: String get() = getString("photoURL") ?: ""

    /**
     * Reads the same entry as firstName.
     */
    override val bio: String get() = getString("firstName") ?: ""

    override var birthMonth: Int
        get() = getInt("birthMonth", ProfileDataKind.PROFILE)
        set(value) {
            updateLocation("birthMonth", value, ProfileDataKind.PROFILE)
        }

    override var birthYear: Int
        get() = getInt("birthYear", ProfileDataKind.PROFILE)
        set(value) {
            updateLocation("birthYear", value, ProfileDataKind.PROFILE)
        }

    /**
     * Only one string is written, so this is exactly the layout that createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val json = jsonAdapter.toJson(this)
        dest.writeString(json)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = ProfileCreator()

        private val jsonAdapter = Moshi.Builder().build().adapter(ProfileImpl::class.java)

    }

    class ProfileCreator : Parcelable.Creator<ProfileImpl> {
        override fun newArray(size: Int): Array<ProfileImpl?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): ProfileImpl {
            // The !! operators throw NullPointerException on a null string or on a JSON null
            // literal.
            val json: String = source.readString()!!
            return jsonAdapter.fromJson(json)!!
        }
    }
}
