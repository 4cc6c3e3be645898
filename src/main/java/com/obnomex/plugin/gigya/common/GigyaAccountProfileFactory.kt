/*
 * Builds a new profile that holds only the changes carried by a list of form fields. The current
 * account's profile, read through GigyaManager, decides whether an initial date still needs
 * writing. For each field the method may stamp an initial date and a date from ClockRepository,
 * formatted by dateFormat, into the DATA store. It then either writes the field's value or removes
 * its key when the value is null.
 */
package com.obnomex.plugin.gigya.common

import com.obnomex.feature.form.domain.model.item.field.profile.FormProfileStore
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.obnomex.plugin.gigya.account.AccountImpl
import com.obnomex.plugin.gigya.profile.ProfileImpl
import app.timing.ClockRepository
import account2.AccountRepository as GigyaManager
import profile.util.dateFormat
import profile.ProfileBuilder
import profile.ProfileWrapper
import profilekeys.getNestedMap
import keypath.KeyPath

import javax.inject.Inject

class GigyaAccountProfileFactory @Inject constructor(
    private val gigyaManager: GigyaManager,
    private val clockRepository: ClockRepository
) : ProfileBuilder {
    override fun buildProfile(
        fields: List<ProfileField<*>>,
        createIfMissing: Boolean
    ): ProfileImpl {
        // Every change below lands in this object, and it is also the return value.
        val modifiedProfile = ProfileImpl()
        // Without a current profile, the new profile stands in for it when createIfMissing is set
        val oldProfile = gigyaManager.account?.let { (it as AccountImpl).profile }
            .let { if (createIfMissing) it ?: modifiedProfile else it }
        // With no fields this returns before the null check, so no current profile is needed in
        // that case, even when createIfMissing is false.
        if (fields.isEmpty()) return modifiedProfile
        // Reached only when fields is non-empty, no current profile was found, and createIfMissing
        // is false.
        if (oldProfile == null) throw IllegalStateException("Current profile must exist")

        val modifiedProfileWrapper = ProfileWrapper(modifiedProfile)
        val oldProfileWrapper = ProfileWrapper(oldProfile)
        fields.forEach { field ->
            field.storageInfo.apply {
                // The initial date is only written when the current profile has none yet
                initialDateKey?.takeIf { it.isNotEmpty() }?.let { key ->
                    val store = ProfileWrapper.forProfileStore(store)
                    // Reads from the old profile. With createIfMissing set and no current profile,
                    // that is the new profile itself.
                    val stringMapMap: MutableMap<String, Any> = oldProfileWrapper.get(store)
                    // A null parent key means the leaf sits directly in the store map.
                    val (firstKey, secondKey) = KeyPath.split(key)
                    val secondMap = if (firstKey != null) stringMapMap.getNestedMap(firstKey, false)
                        else stringMapMap
                    // Writes only if the parent map is missing or lacks the leaf, so an existing
                    // date is kept. The check uses the field's own store, but the write always
                    // goes to FormProfileStore.DATA.
                    if (secondMap == null || !secondMap.containsKey(secondKey)) {
                        modifiedProfileWrapper.set(
                            key,
                            dateFormat.format(clockRepository.currentTimeMillis()),
                            FormProfileStore.DATA
                        )
                    }
                }
                // Unlike initialDateKey, this is rewritten on every build that includes the field.
                // Each call reads the clock again, so fields in one build can get slightly
                // different times.
                dateKey?.takeIf { it.isNotEmpty() }?.let { key ->
                    modifiedProfileWrapper.set(
                        key,
                        dateFormat.format(clockRepository.currentTimeMillis()),
                        FormProfileStore.DATA
                    )
                }
                // A null value means removal of the leaf from the new profile's map for the
                // field's store. It affects only what the new profile already holds and does
                // nothing when the parent map or key is absent.
                if (field.value == null) {
                    val store = ProfileWrapper.forProfileStore(store)
                    val stringMapMap: MutableMap<String, Any> = modifiedProfileWrapper.get(store)
                    val (firstKey, secondKey) = KeyPath.split(key)
                    val secondMap = if (firstKey != null) stringMapMap.getNestedMap(firstKey, false)
                        else stringMapMap
                    secondMap?.remove(secondKey)
                } else
                    field.applyTo(modifiedProfileWrapper, store, key, field.value)
            }
        }
        return modifiedProfile
    }
}
