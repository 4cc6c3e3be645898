/*
 * Moves values between profile fields and the account profile. It reads a profile into fields,
 * saves fields as a profile update, and merges one field into another by writing it to a temporary
 * profile and reading it back. Saving builds the change set with ProfileFactory, sends it for the
 * signed-in user, and then runs error or completion handlers.
 */
package com.obnomex.feature.account.data.common.repository

import accountactions.SaveProfileFieldsAction
import accountactions.SaveProfileFieldsCompleteHandler
import accountactions.SaveProfileFieldsErrorHandler
import accountactions.SaveProfileFieldsSource
import com.obnomex.feature.account.data.common.ProfileFactory
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.sollevia.gigya.model.Profile
import fieldfilters.profileFields
import io.reactivex.Completable
import account.AccountStateChange as ProfileEditor
import analytics.ProfileFieldsTaggingPlan as ProfileFieldsSource
import profilemerger.ProfileFieldsMerger
import profilesaver.ProfileFieldsSaver
import gigya.AccountApi
import config.Config as ProfileService

class DefaultProfileFieldsRepository(
    private val gigyaManager: AccountApi,
    private val config: ProfileService,
    private val profileFactory: ProfileFactory,
    private val profileFieldsTaggingPlan: ProfileFieldsSource,
) : ProfileFieldsMerger, ProfileFieldsSaver {

    override fun mergeProfileField(originField: ProfileField<*>, field: ProfileField<*>) {
        // Fallback is true, so no signed-in account is needed. The origin's value lands in a fresh
        // profile, and updateProfileFields then reads it into the target field using the target's
        // own store and key.
        val currentProfile = profileFactory.fillProfile(true, listOf(originField))

        updateProfileFields(
            currentProfile,
            listOf(field),
        )
    }

    override fun fillProfileFields(valueFields: List<ValueField<*>>): Completable {
        // Only profile fields are saved. With none, the Completable completes without work;
        // otherwise the action runs on subscription.
        return valueFields.profileFields()
            .takeIf { it.isNotEmpty() }
            ?.let {
                Completable.fromAction(
                    SaveProfileFieldsSource(
                        this,
                        it,
                        0,
                    )
                )
            }
            ?: Completable.complete()
    }

    @Suppress("UNCHECKED_CAST")
    fun updateProfileFields(
        profile: Profile? = null,
        profileFields: List<ProfileField<*>>,
    ) {
        //fill fields from the profile
        val updatedProfile =
            profile ?: gigyaManager.account?.profile ?: throw IllegalStateException("A profile must exist")

        // Each field's value is overwritten with whatever readValue returns for its store and key.
        // If no profile is passed and there is no account, IllegalStateException is thrown first.
        val profileEditor = ProfileEditor(updatedProfile)
        profileFields.forEach { profileItem ->
            (profileItem as ValueField<Any?>).value =
                profileItem.readValue(
                    profileEditor,
                    profileItem.storageInfo.store,
                    profileItem.storageInfo.key,
                )
        }
    }

    override fun saveProfileFields(uid: String?, valueFields: List<ValueField<*>>): Completable {
        val profileFields = valueFields.profileFields().takeIf { it.isNotEmpty() } ?: return Completable.complete()

        // Runs at call time, not on subscription. It throws if no account is signed in, since
        // fallback is false and the list is non-empty.
        val updatedProfile = profileFactory.fillProfile(false, profileFields)

        val account = gigyaManager.account

        // The email is read before the update is sent. The handlers below receive the uid
        // argument, not the account's uid.
        return (account?.uid?.let { userId ->
            val email = account.profile.getEmail()
            gigyaManager.updateProfile(userId, updatedProfile)
                .doOnSuccess(SaveProfileFieldsAction(this, email, userId))
                .ignoreElement()
        } ?: Completable.error(IllegalStateException("Error while retrieving profile")))
            .doOnError(SaveProfileFieldsErrorHandler(profileFields, this, uid))
            .doOnComplete(SaveProfileFieldsCompleteHandler(profileFields, this, uid))
    }

}
