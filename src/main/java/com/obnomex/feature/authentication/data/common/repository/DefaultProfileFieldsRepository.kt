/*
 * Moves values between profile-backed form fields and the account's profile. onFieldsChanged and
 * load both end in applyToProfile, which fills each field by reading it from a profile through its
 * storage store and path. onFieldsChanged reads from a profile built from one field, while load
 * reads from the account's own profile. save works the other way: it builds a profile from the
 * fields, sends it with the account's signature, then reports success or error once per field.
 */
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
import io.reactivex.Completable
import repository.Repository
import account.AccountStateChange

class DefaultProfileFieldsRepository @Inject constructor(
    private val gigyaManager: AccountRepository,
    private val config: Config2,
    private val profileFactory: ProfileFactory,
    private val profileFieldsTaggingPlan: ProfileFieldsTaggingPlan
) : ProfileFieldListener,
    Repository {

    /**
     * Copies a value across fields: the origin alone is turned into a profile, and the destination
     * then reads its value from that profile through its own store and path.
     */
    override fun onFieldsChanged(originField: ProfileField<*>, destinationField: ProfileField<*>) {
        applyToProfile(
            profileFactory.updateProfile(
                creation = true,
                listFormField = listOf(originField)
            ),
            listOf(destinationField)
        )
    }

    /**
     * Only ProfileField entries are filled. fromAction defers the reading until subscription,
     * where a missing profile ends the Completable with the IllegalStateException.
     */
    override fun load(valueFields: List<ValueField<*>>): Completable {
        val saveDataTasks = valueFields.filterIsInstance<ProfileField<*>>()

        return when {
            // An empty list completes at once without reading the profile.
            saveDataTasks.isEmpty() -> Completable.complete() // return done
            else -> Completable.fromAction { applyToProfile(null, saveDataTasks) }
        }
    }

    override fun save(screen: String?, valueFields: List<ValueField<*>>): Completable {
        val profileFields = valueFields.filterIsInstance<ProfileField<*>>()

        return when {
            profileFields.isEmpty() -> Completable.complete() // return done
            else -> {
                // creation is false here, unlike in onFieldsChanged, and the built profile holds
                // only the fields being saved.
                val profile =
                    profileFactory.updateProfile(
                        creation = false,
                        listFormField = profileFields
                    )

                val account = gigyaManager.account
                val signature = account?.getUidSignature()
                (if (account != null && signature != null) {
                    // A failed result fails the save.
                    gigyaManager.updateProfile(signature, profile)
                        .map { it.getOrThrow() }
                        .ignoreElement()
                } else {
                    // Without an account or signature the save fails at once, and this error is
                    // also reported against each field below.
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
                    .doOnComplete {
                        profileFields.forEach { field -> profileFieldsTaggingPlan.reportSuccess(screen, field) }
                    }
            }
        }
    }

    /**
     * A null profile makes it read the account's current profile; with neither, it throws. Fields
     * are updated in place, using an unchecked cast so a value of any type can be set.
     */
    fun applyToProfile(profile: Profile?, fields: List<ProfileField<*>>) {
        val profile = profile ?: gigyaManager.account?.getProfile()
        ?: throw IllegalStateException("A profile must exist")
        val provider = AccountStateChange(profile)
        fields.forEach { field ->
            @Suppress("UNCHECKED_CAST")
            (field as ValueField<Any?>).value = field.readValue(
                provider,
                field.storage.valueStore,
                field.storage.valuePath
            )
        }
    }
}
