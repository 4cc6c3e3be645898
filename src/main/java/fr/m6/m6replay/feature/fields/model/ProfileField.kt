package fr.m6.m6replay.feature.fields.model

import com.sollevia.gigya.model.Profile

/**
 * Class representing a field linked to a gigya profile
 */
abstract class ProfileField<T> : ValueField<T>() {

    /**
     * Defines where the field is stored in profile
     */
    abstract val storageInfo: StorageInfo

    /**
     * Returns the value defined in the profile.
     */
    abstract fun getProfileValue(profile: Profile, store: ProfileFieldStore, path: String): T

    /**
     * Sets the [value] defined in the [store] at [path] of [profile]
     */
    abstract fun setProfileValue(profile: Profile, store: ProfileFieldStore, path: String, value: T)

    /**
     * Sets the value to the one stored in [profile] where [storageInfo] points.
     */
    fun readFromProfile(profile: Profile) {
        value = getProfileValue(profile, storageInfo.valueStore, storageInfo.valuePath)
    }
}
