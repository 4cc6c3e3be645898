/*
 * Builds a profile that holds only the changes described by a list of profile fields, ready to be
 * sent as an update. fillProfile starts from a profile created by the account API and checks
 * completion dates against the signed-in account's profile. It writes every change through an
 * editor wrapped around the new profile, with timestamps taken from the clock.
 */
package com.obnomex.feature.account.data.common

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.sollevia.gigya.model.Profile
import com.sollevia.gigya.model.ReadOnlyProfile
import app.timing.ClockRepository as AccountInfoStore
import account.AccountStateChange as ProfileEditor
import gigya.AccountApi
import com.obnomex.component.account.domain.profile.ProfileStore
import fieldstorage.StorageStore

class ProfileFactory(
    private val gigyaManager: AccountApi,
    private val clockRepository: AccountInfoStore,
) {

    @Suppress("UNCHECKED_CAST")
    fun fillProfile(
        fallbackToProfile: Boolean,
        valueFields: List<ProfileField<*>>,
    ): Profile {
        val profile = gigyaManager.createProfile()
        // With no signed-in account, fallbackToProfile lets the fresh profile stand in as the one
        // checked for existing completion dates.
        val currentProfile: ReadOnlyProfile? = gigyaManager.account?.profile
            ?: if (fallbackToProfile) profile else null

        // An empty field list returns before the null check, so this case never throws.
        if (valueFields.isEmpty()) {
            return profile
        }

        // Throws IllegalStateException when there is no account profile and fallbackToProfile is
        // false.
        checkNotNull(currentProfile) { "Current profile must exist" }

        val editor = ProfileEditor(profile)
        valueFields.forEach { field ->
            val storageInfo = field.storageInfo

            //Write the completion date only if the profile does not have it yet
            if (!storageInfo.completionDateKey.isNullOrEmpty()) {
                val hasValue = currentProfile.hasKey(
                    storageInfo.completionDateKey,
                    ProfileStore.DATA
                )
                // The completion time is written once and kept, while the update time below is
                // rewritten on every save; each comes from its own clock read.
                if (!hasValue) {
                    editor.setLong(storageInfo.completionDateKey, clockRepository.currentTimeMillis(), StorageStore.DATA)
                }
            }

            if (!storageInfo.updateDateKey.isNullOrEmpty()) {
                editor.setLong(storageInfo.updateDateKey, clockRepository.currentTimeMillis(), StorageStore.DATA)
            }

            //Save
            val updatedValue = field.value
            // A null value deletes the stored key instead of writing a null.
            if (updatedValue == null) {
                editor.remove(storageInfo.key, storageInfo.store)
            } else {
                (field as ProfileField<Any>).saveValue(
                    editor,
                    storageInfo.store,
                    storageInfo.key,
                    updatedValue,
                )
            }
        }

        return profile
    }
}
