/*
 * Builds a new Profile from profile fields through an AccountStateChange editor wrapped around a
 * profile from createProfile, and returns that same profile. Each field's value is written to its
 * own store, or its key is removed when the value is null. Creation and update timestamps go to
 * the DATA store whenever the field names keys for them. The current account profile is only read,
 * to decide whether a creation date already exists.
 */
package fr.m6.m6replay.feature.fields.usecase

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType
import com.sollevia.gigya.model.Profile
import com.obnomex.component.account.domain.profile.ProfileStore
import account2.AccountRepository as GigyaManager
import account.AccountStateChange as ProfileEditor
import fr.m6.m6replay.feature.time.api.TimeRepository
import fr.m6.m6replay.common.usecase.UseCase

class UpdateProfileFieldsUseCase(
    private val gigyaManager: GigyaManager,
    private val timeRepository: TimeRepository
) : UseCase<UpdateProfileFieldsUseCase.Param, Profile> {

    data class Param(
        val fields: List<ProfileField<*>>,
        val allowEmptyProfile: Boolean
    )

    override fun execute(param: Param): Profile {
        val profile = gigyaManager.createProfile()
        /**
         * When no account profile is loaded, the fresh profile stands in as the current one only
         * if allowEmptyProfile is true; otherwise currentProfile is null.
         */
        val currentProfile = gigyaManager.account?.profile ?: param
            .takeIf { it.allowEmptyProfile }
            ?.let { profile }
        /**
         * An empty field list returns the fresh profile before the null check, so it never throws,
         * even without an account.
         */
        if (param.fields.isEmpty()) {
            return profile
        }
        if (currentProfile == null) {
            throw IllegalStateException("Current profile must exist")
        }

        /**
         * Every edit goes into profile, the object returned at the end; currentProfile is never
         * written.
         */
        with(ProfileEditor(profile)) {
            param.fields.forEach { field ->
                val storageInfo = field.storageInfo
                // The creation date is only stamped when the current profile doesn't hold it yet
                if (!storageInfo.creationDateKey.isNullOrEmpty()) {
                    val properties = storageInfo.creationDateKey
                    // The existence check uses DATA, the store the date is always
                    // written to.
                    val store = when (storageInfo.store) {
                        StorageType.PROFILE -> ProfileStore.DATA
                        StorageType.DATA -> ProfileStore.DATA
                    }
                    if (currentProfile.containsKey(properties, store).not()) {
                        putLong(
                            storageInfo.creationDateKey,
                            timeRepository.currentTimeMillis(),
                            StorageType.DATA
                        )
                    }
                }
                // The update date is stamped for every field that names a key for it. Each stamp
                // calls currentTimeMillis separately, so two fields can get slightly different
                // times.
                if (!storageInfo.updateDateKey.isNullOrEmpty()) {
                    putLong(
                        storageInfo.updateDateKey,
                        timeRepository.currentTimeMillis(),
                        StorageType.DATA
                    )
                }

                // A null value removes the key from the field's own store. Any other value is
                // written by the field itself through this editor.
                when (val value = field.value) {
                    null -> remove(
                        storageInfo.key,
                        storageInfo.store
                    )
                    else -> field.saveValue(
                        this,
                        storageInfo.store,
                        storageInfo.key,
                        value
                    )
                }
            }
        }

        return profile
    }

}
