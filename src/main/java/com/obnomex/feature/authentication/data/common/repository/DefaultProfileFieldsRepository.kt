package com.obnomex.feature.authentication.data.common.repository

import account2.AccountRepository
import analytics.ProfileFieldsTaggingPlan
import com.obnomex.feature.authentication.data.common.ProfileFactory
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.sollevia.gigya.model.Profile
import config.Config as Config2
import javax.inject.Inject
import profile.ProfileFieldListener
import reactive.Completable
import repository.Repository
import app.profile.api.ProfileSource
import app.tasks2.DeferredUpdateTask
import app.tasks2.MultiTaskCallable
import app.tasks2.ProfileFieldsUpdater

class DefaultProfileFieldsRepository @Inject constructor(
    private val gigyaManager: AccountRepository,
    private val config: Config2,
    private val profileFactory: ProfileFactory,
    private val profileFieldsTaggingPlan: ProfileFieldsTaggingPlan
) : ProfileFieldListener,
    Repository {

    /**
     * Builds a profile from the origin field alone, including its birthdate, then reads the
     * destination field's value back out of that profile.
     */
    override fun onFieldsChanged(originField: ProfileField<*>, destinationField: ProfileField<*>) {
        applyToProfile(
            profileFactory.updateProfile(
                updateBirthdate = true,
                profileFields = listOf(originField)
            ),
            listOf(destinationField)
        )
    }

    override fun load(valueFields: List<ValueField<*>>): Completable {
        val saveDataTasks = valueFields.immutableCopy()

        return when {
            // An empty list completes at once without running the callable.
            saveDataTasks.isEmpty() -> Completable.complete() // return done
            else -> Completable.fromCallable(MultiTaskCallable(this, saveDataTasks))
        }
    }

    override fun save(screen: String?, valueFields: List<ValueField<*>>): Completable {
        val profileFields = valueFields.immutableCopy()

        return when {
            profileFields.isEmpty() -> Completable.complete() // return done
            else -> {
                // Unlike onFieldsChanged, the birthdate is not updated here.
                val profile =
                    profileFactory.updateProfile(
                        updateBirthdate = false,
                        profileFields = profileFields
                    )

                val account = gigyaManager.account
                val signature = account?.uidSignature
                (if (account != null && signature != null) {
                    // The email is read from the account as it stood before the update call.
                    val email = account.profile.email
                    gigyaManager.updateProfile(signature, profile)
                        .map(ProfileFieldsUpdater(this, email, signature))
                        .toCompletable()
                } else {
                    // This error also passes through doOnError, so every field is reported to the
                    // tagging plan even when nothing was sent.
                    Completable.error(IllegalStateException("Error while retrieving profile"))
                })
                    .doOnError { error ->
                        profileFields.forEach { field ->
                            profileFieldsTaggingPlan.reportError(
                                screen,
                                error,
                                field
                            )
                        }
                    }
                    .doOnComplete(DeferredUpdateTask(profileFields, this, screen))
            }
        }
    }

    fun applyToProfile(profile: Profile?, fields: List<ProfileField<*>>) {
        // A null profile falls back to the current account's profile. With neither, this throws.
        val profile = profile ?: gigyaManager.account?.profile
        ?: throw IllegalStateException("A profile must exist")
        val provider = ProfileSource(profile)
        // Each field's value is overwritten with whatever the profile holds at its storage store
        // and path.
        fields.forEach { field ->
            @Suppress("UNCHECKED_CAST")
            (field as ValueField<Any?>).value = field.extractValue(
                provider,
                field.storageInfo.valueStore,
                field.storageInfo.valuePath
            )
        }
    }
}
