/*
 * Writes form field values, plus optional creation and update timestamps, into the profile held by
 * the account repository, then returns that profile. The account's own profile is only read, to
 * decide whether a creation timestamp already exists. All writes go through an AccountStateChange
 * over currentProfile.
 */
package com.obnomex.feature.authentication.data.common

import account.AccountStateChange
import account2.AccountRepository as GigyaManager
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.sollevia.gigya.model.Profile
import javax.inject.Inject
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType
import app.timing.ClockRepository

class ProfileFactory @Inject constructor(
    private val gigyaManager: GigyaManager,
    private val clockRepository: ClockRepository,
) {

    fun updateProfile(
        creation: Boolean,
        listFormField: List<ProfileField<*>>,
    ): Profile {
        val currentProfile = checkNotNull(gigyaManager.profile)
        // When creating with no account profile yet, currentProfile stands in, so the
        // creation-date check inspects the same object that receives the writes.
        val currentAccount = gigyaManager.account?.getProfile() ?: if (creation) currentProfile else null

        // With no fields it returns before the account check, so an empty update never fails for a
        // missing account.
        if (listFormField.isEmpty()) {
            return currentProfile
        }

        val newProfile = checkNotNull(currentAccount) { "Current profile must exist" }
        val account = AccountStateChange(currentProfile)
        val accountForCheck = AccountStateChange(newProfile)

        val getTime = { clockRepository.currentTimeMillis() }
        listFormField.forEach { field ->
            val storageInfo = field.storage

            // The creation date is stamped only when absent, while the update date below is
            // rewritten on every call; both go to StorageType.DATA and each reads the clock
            // separately.
            if (!storageInfo.createDatePath.isNullOrEmpty() && !accountForCheck.hasValue(storageInfo.createDatePath, storageInfo.valueStore)) {
                account.putTimestamp(storageInfo.createDatePath, getTime(), StorageType.DATA)
            }
            if (!storageInfo.updateDatePath.isNullOrEmpty()) {
                account.putTimestamp(storageInfo.updateDatePath, getTime(), StorageType.DATA)
            }

            val value = field.value

            if (value == null) {
                account.clearValue(storageInfo.valuePath, storageInfo.valueStore)
            } else {
                // The star-projected field is cast to ProfileField<Any> so its own value can be
                // passed back to writeValue.
                @Suppress("UNCHECKED_CAST")
                (field as ProfileField<Any>).writeValue(account, storageInfo.valueStore, storageInfo.valuePath, value)
            }
        }
        return currentProfile
    }
}
