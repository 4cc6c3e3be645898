/*
 * Base type for form fields whose value is stored in a user profile. A StorageInfo supplies the
 * store and path. Subclasses convert between that path and T. Saving also stamps the create and
 * update dates.
 */
package fr.m6.m6replay.feature.profile.model

import com.sollevia.gigya.model.Profile
import com.obnomex.component.account.domain.profile.ProfileStore
import com.sollevia.gigya.model.ReadOnlyProfile

abstract class ProfileField<T> : ValueField<T>() {
    abstract val storage: StorageInfo

    fun readFromProfile(profile: Profile) {
        value = internalReadFromProfile(profile, storage.valueStore, storage.valuePath)
    }

    /**
     * The create date is written only on the first save, when the path is not yet in
     * currentProfile. The update date is rewritten on every save. Both dates always go to the DATA
     * store, whatever valueStore is.
     */
    fun saveToProfile(profile: Profile, currentProfile: ReadOnlyProfile) {
        val profileStore = ProfileStore.DATA

        // Reads the abstract storage once, so every step of the save uses the same StorageInfo.
        val storage = this.storage
        storage.apply {
            if (!createDatePath.isNullOrEmpty() && !currentProfile.doesPathExist(createDatePath, profileStore)) {
                profile.setValue(createDatePath, getDateNowUtc(), profileStore)
            }
            if (!updateDatePath.isNullOrEmpty()) {
                profile.setValue(updateDatePath, getDateNowUtc(), profileStore)
            }
        }

        // The local copy lets the null check smart-cast value to non-null T for
        // internalSaveToProfile.
        val value = this.value
        if(value == null) {
            // A null value deletes the stored path instead of writing a null.
            profile.remove(storage.valuePath, storage.valueStore.gigyaStore)
        } else {
            internalSaveToProfile(profile, storage.valueStore, storage.valuePath, value)
        }
    }

    abstract fun internalReadFromProfile(profile: Profile, type: ProfileFieldStore, path: String): T

    abstract fun internalSaveToProfile(profile: Profile, store: ProfileFieldStore, path: String, value: T)
}
