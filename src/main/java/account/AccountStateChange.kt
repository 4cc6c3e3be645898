/*
 * Reads and writes values in a Profile's two maps, chosen by StorageType: PROFILE uses
 * profile.profile and any other type uses profile.data. KeyPath splits each dotted path into a
 * parent path and a last key. put creates missing parent levels, while reads and clears find
 * nothing when a level is absent. Typed reads convert whatever is stored. The birth date is kept
 * as three integer entries at the top level of the profile map.
 */
package account

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileStorageAccess
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType
import com.obnomex.utils.user.model.Gender
import com.sollevia.gigya.model.Profile
import keypath.KeyPath
import java.util.Calendar

/**
 * The profile fields' access to a sign-in [Profile]: values at a dotted path of its profile or data
 * map, the date stamps written beside them, and the birth date (birthYear, birthMonth from 1 and
 * birthDay of the profile map). Writes change the given profile.
 */
class AccountStateChange(private val profile: Profile) : ProfileStorageAccess {

    fun hasValue(path: String?, store: StorageType): Boolean {
        if (path == null) return false
        val (parent, key) = KeyPath.split(path)
        // False for a null path, a missing parent level or an absent key. A key that is present
        // with a null value counts as present.
        return parentMap(store, parent, false)?.containsKey(key) == true
    }

    fun putTimestamp(path: String, timestamp: Long, store: StorageType) {
        put(path, timestamp, store)
    }

    fun clearValue(path: String, store: StorageType) {
        val (parent, key) = KeyPath.split(path)
        // Does nothing when a parent level is missing, because parentMap is asked not to create
        // one.
        parentMap(store, parent, false)?.remove(key)
    }

    /**
     * A string gives true only for "true" in any case. Numbers and other types fall back to
     * defaultValue.
     */
    override fun readBoolean(path: String, defaultValue: Boolean, store: StorageType): Boolean =
        when (val value = get(path, store)) {
            is Boolean -> value
            is String -> value.toBoolean()
            else -> defaultValue
        }

    override fun writeBoolean(path: String, value: Boolean, store: StorageType) {
        put(path, value, store)
    }

    /**
     * Non-string values come back through toString, so a stored 3.0 reads as "3.0". Only a missing
     * or null value gives defaultValue.
     */
    override fun readString(path: String, defaultValue: String?, store: StorageType): String? =
        get(path, store)?.toString() ?: defaultValue

    override fun writeString(path: String, value: String?, store: StorageType) {
        put(path, value, store)
    }

    /**
     * The stored code goes through gigya.user.Gender and then to the app Gender by enum name.
     * valueOf throws if the two enums do not share that name.
     */
    override fun readGender(path: String, store: StorageType): Gender? =
        readString(path, null, store)?.let { code ->
            Gender.valueOf(gigya.user.Gender.fromCode(code).name)
        }

    override fun writeGender(path: String, value: Gender?, store: StorageType) {
        if (value == null) {
            clearValue(path, store)
        } else {
            put(path, gigya.user.Gender.valueOf(value.name).value, store)
        }
    }

    override fun readCalendar(): Calendar? {
        val year = readInt(BIRTH_YEAR) ?: return null
        val month = readInt(BIRTH_MONTH) ?: return null
        val day = readInt(BIRTH_DAY) ?: return null
        // clear() drops the current time so that only the date fields are set. The stored month
        // counts from 1 but Calendar counts from 0, so a stored 3 gives MARCH.
        return Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day)
        }
    }

    override fun writeCalendar(value: Calendar?) {
        if (value == null) {
            clearValue(BIRTH_YEAR, StorageType.PROFILE)
            clearValue(BIRTH_MONTH, StorageType.PROFILE)
            clearValue(BIRTH_DAY, StorageType.PROFILE)
        } else {
            put(BIRTH_YEAR, value.get(Calendar.YEAR), StorageType.PROFILE)
            // The +1 turns Calendar's 0-based month into the stored 1-based one, so MARCH (2) is
            // written as 3.
            put(BIRTH_MONTH, value.get(Calendar.MONTH) + 1, StorageType.PROFILE)
            put(BIRTH_DAY, value.get(Calendar.DAY_OF_MONTH), StorageType.PROFILE)
        }
    }

    /** Numbers may come back from JSON as Double or as numeric strings. */
    private fun readInt(path: String): Int? =
        when (val value = get(path, StorageType.PROFILE)) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull()
            else -> null
        }

    private fun get(path: String, store: StorageType): Any? {
        val (parent, key) = KeyPath.split(path)
        return parentMap(store, parent, false)?.get(key)
    }

    private fun put(path: String, value: Any?, store: StorageType) {
        val (parent, key) = KeyPath.split(path)
        parentMap(store, parent, true)!![key] = value
    }

    /** The profile's own maps are mutable (ProfileImpl); [create] adds the missing levels of [parent]. */
    @Suppress("UNCHECKED_CAST")
    private fun parentMap(store: StorageType, parent: String?, create: Boolean): MutableMap<String, Any?>? {
        // The root map is cast to mutable, so writes change the profile given to the constructor.
        val root = (if (store == StorageType.PROFILE) profile.profile else profile.data) as MutableMap<String, Any?>
        // A null parent means a top-level key, so the root map itself is used.
        return if (parent == null) root else KeyPath.resolve(root, parent, create)
    }

    private companion object {
        const val BIRTH_YEAR = "birthYear"
        const val BIRTH_MONTH = "birthMonth"
        const val BIRTH_DAY = "birthDay"
    }
}
