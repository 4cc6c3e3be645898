/*
 * Saves edited form fields by splitting them into profile changes and consent choices, then
 * sending both updates at once. It first requires a current account and its profile from the
 * repository and fails with IllegalStateException if either is missing, even when no fields are
 * given. Profile fields are written into a fresh empty profile, and consent checkboxes become
 * explicit consent entries. The two update Completables are merged, so the result completes only
 * after both finish and errors if either fails.
 */
package fr.m6.m6replay.feature.profile.usecase

import account2.AccountRepository as GigyaManager
import gigya.user.GigyaUserInfo as Account
import com.sollevia.gigya.model.Profile
import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.usecase.UpdateAccountConsentUseCase
import fr.m6.m6replay.feature.profile.model.ProfileField
import fr.m6.m6replay.feature.fields.model.ValueField
import fr.m6.m6replay.feature.fields.model.field.AccountConsentCheckboxField
import io.reactivex.Completable

class SaveFieldsUseCase(
        private val updateProfileDataUseCase: UpdateProfileDataUseCase,
        private val updateAccountConsentUseCase: UpdateAccountConsentUseCase,
        private val gigyaManager: GigyaManager
) : UseCase {

    data class Param(
            val authenticationInfo: AuthenticatedUserInfo,
            val fields: List<ValueField<*>>
    )

    fun execute(param: Param): Completable {
        /**
         * These checks run before the empty-list check, so a missing account errors even for an
         * empty field list.
         */
        val account: Account = gigyaManager.account ?: return Completable.error(IllegalStateException("Current profile must exist"))
        val profile: Profile = account.getProfile() ?: return Completable.error(IllegalStateException("Current profile must exist"))

        with(param) {
            if (fields.isEmpty()) {
                return Completable.complete()
            }

            // Starts from an empty profile so the update only carries what the profile fields
            // write; the current profile is passed alongside them as their reference.
            val editableProfile = gigyaManager.makeEmptyProfile()
            fields
                    .mapNotNull { it as? ProfileField }
                    .forEach { field ->
                        field.saveToProfile(editableProfile, profile)
                    }
            // Each checkbox's value falls back to its default when null and is flipped when invert
            // is set, e.g. value null, default true, invert true gives false.
            val editableAccount = AccountConsent(fields
                    .mapNotNull { it as? AccountConsentCheckboxField }
                    .map { field ->
                        ConsentDetails(field.consentType, (field.value ?: field.defaultValue) xor field.invert, ConsentDetails.Form.EXPLICIT)
                    }
            )

            // Both updates run concurrently; the profile update's emitted item is discarded so it
            // can merge as a Completable.
            return Completable.merge(
                    listOf(
                            updateProfileDataUseCase.execute(editableProfile).ignoreElement(),
                            updateAccountConsentUseCase.execute(UpdateAccountConsentUseCase.Params(authenticationInfo, editableAccount))
                    )
            )
        }
    }
}
