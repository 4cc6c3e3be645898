/*
 * Builds a new profile holding only what a list of form fields asks to change, reading the
 * signed-in account's profile just to decide whether a creation timestamp is still due. For each
 * field it may stamp created and updated times from the clock, then either writes the value or
 * removes the key, and it returns the new profile.
 */
package com.obnomex.gigya.common

import accountprofile.Profile
import accountprofile.ProfileFactory
import accountprofile.ProfileWrapper
import accountprofile.TimestampFormatter
import app.timing.ClockRepository
import com.obnomex.feature.form.domain.model.item.field.profile.FormProfileStore
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.obnomex.gigya.account.AccountImpl
import com.obnomex.gigya.profile.ProfileImpl
import account2.AccountRepository as GigyaManager
import account2.GigyaAccountManager as GigyaManagerImpl
import javax.inject.Inject
import keypath.KeyPath

class GigyaAccountProfileFactory @Inject constructor(
    val gigyaManager: GigyaManager,
    val clockRepository: ClockRepository
) : ProfileFactory {

  override fun createProfile(fields: List<ProfileField>, createProfileIfMissing: Boolean): ProfileImpl {
    val gigyaManagerImpl = gigyaManager as GigyaManagerImpl

    val profile = ProfileImpl()
    // With no account profile and createProfileIfMissing set, the new profile stands in as
    // current, so every created key looks absent and gets stamped.
    val currentAccount = gigyaManagerImpl.account as AccountImpl?
    val currentProfile: Profile? = currentAccount?.profile ?: if (createProfileIfMissing) profile else {
      // No default profile to read existing attributes from
      null
    }
    // An empty field list returns before the null check, so no account is needed then.
    if (fields.isEmpty()) {
      return profile
    }
    // Otherwise a null current profile throws IllegalStateException.
    checkNotNull(currentProfile) { "Current profile must exist" }

    val newProfileWrapper = ProfileWrapper(profile)
    val currentProfileWrapper = ProfileWrapper(currentProfile)
    // Evaluated at each stamp, so the created and updated times for one field can differ.
    val currentTime = { clockRepository.currentTimeMillis() }

    for (field in fields) {
      val storageInfo = field.storageInfo()
      val store = storageInfo.store

      // The creation date is only written when the current profile does not hold it yet
      val createdKey = storageInfo.createdKey
      if (!createdKey.isNullOrEmpty()) {
        // Existence is checked in the current profile's DATA store, whatever store the field
        // itself uses.
        val storeMap = (currentProfileWrapper.profile as ProfileImpl).storeMap(ProfileWrapper.toProfileStore(FormProfileStore.DATA))
        val (parentKey, leafKey) = KeyPath.split(createdKey)
        val map = if (parentKey != null) KeyPath.resolve(storeMap, parentKey, false) else storeMap
        if (map == null || !map.containsKey(leafKey)) {
          (newProfileWrapper.profile as ProfileImpl).setString(
              createdKey,
              currentTime().formatToGigyaTimestamp(),
              ProfileWrapper.toProfileStore(FormProfileStore.DATA))
        }
      }

      val updatedKey = storageInfo.updatedKey
      if (!updatedKey.isNullOrEmpty()) {
        (newProfileWrapper.profile as ProfileImpl).setString(
            updatedKey,
            currentTime().formatToGigyaTimestamp(),
            ProfileWrapper.toProfileStore(FormProfileStore.DATA)
        )
      }

      val value = field.value
      val key = storageInfo.key
      // Removal acts on the new profile, and a missing parent path leaves it unchanged.
      if (value == null) {
        // A missing value removes the attribute from the new profile
        val storeMap = (newProfileWrapper.profile as ProfileImpl).storeMap(ProfileWrapper.toProfileStore(store))
        val (parentKey, leafKey) = KeyPath.split(key)
        val map = if (parentKey != null) KeyPath.resolve(storeMap, parentKey, false) else storeMap
        map?.remove(leafKey)
      } else {
        field.writeTo(newProfileWrapper, store, key, value)
      }
    }
    return profile
  }

  /**
   * Formats clock milliseconds with the shared TimestampFormatter.dateFormat.
   */
  private fun Long.formatToGigyaTimestamp(): String =
      TimestampFormatter.dateFormat.format(this)
}
