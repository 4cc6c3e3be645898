/*
 * Registers a new account as a chain of steps. It starts a registration to get a token, then
 * registers with email, password and a profile built from the profile fields, then finalizes when
 * allowed, and finally saves the submitted fields. Profile-field analytics are reported on success
 * or on error. Every failure ends as a RegisterResult instead of an error.
 */
package com.obnomex.feature.authentication.data.register

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import analytics.ProfileFieldsTaggingPlan
import authentication.AuthenticationExtensions
import com.obnomex.feature.authentication.data.common.ProfileFactory
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.sollevia.gigya.GigyaException
import config.Config
import account2.AccountRepository as GigyaManager
import account2.InvalidRequestError
import io.reactivex.Single
import javax.inject.Inject
import platform.RegistrationSourceProvider as AccountPlatform
import fr.m6.m6replay.helper.ProfileHelper
import app.tasks.RegisterRepository
import app.tasks.RegisterResult
import app.fieldvalidation.ValidationResult

class DefaultRegisterRepository @Inject constructor(
    private val gigyaManager: GigyaManager,
    private val config: Config,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val accountPlatform: AccountPlatform,
    private val profileFactory: ProfileFactory,
    internal val profileFieldsTaggingPlan: ProfileFieldsTaggingPlan,
    private val throwableMapper: ThrowableMapper
) : RegisterRepository {

    override fun register(email: String, password: String, list: List<ValueField<*>>): Single<RegisterResult> {
        // fieldsToSave holds every field of list, with the non-profile fields first and the
        // profile fields after them: for example, [A(profile), B, C(profile)] becomes [B, A, C].
        val profileFields = list.filterIsInstance<ProfileField<*>>()
        val fieldsToSave = list.filterNot { it is ProfileField<*> } + profileFields
        val profile = profileFactory.create(true, profileFields)
        // The profile gets the platform's registration source before register sends it.
        ProfileHelper.setAccountId(profile, accountPlatform.registrationSource)

        return gigyaManager.initRegistration()
            .flatMap { token -> gigyaManager.register(email, password, token, profile) }
            .flatMap { response ->
                val info = response.getOrThrow()
                // Finalization runs only when the response has a regToken and the config enables
                // it; if it fails, the original info is kept and registration still succeeds.
                info.regToken?.let { token ->
                    if (AuthenticationExtensions.isRegistrationFinalizationEnabled(config)) {
                        gigyaManager.finalizeRegistration(token)
                            .map { info }
                            .onErrorReturn { info }
                    } else {
                        Single.just(info)
                    }
                } ?: Single.just(info)
            }
            .flatMap { info ->
                saveFieldsUseCase(TAG, fieldsToSave)
                    .doOnError { }
                    .onErrorComplete()
                    .andThen(Single.just(info))
            }
            .doOnSuccess(TagProfileFieldsOnSuccess(profileFields, this))
            .map(RegisterSuccessMapper)
            .doOnError(TagProfileFieldsOnError(profileFields, this))
            .onErrorResumeNext { e: Throwable ->
                if (e is GigyaException) {
                    val errors = e.errors
                    // Any InvalidRequestError gives a FormError with per-field messages; other
                    // Gigya errors become ApiFailure, which also carries the error code.
                    val fieldErrorExists = errors.any { it is InvalidRequestError }
                    if (fieldErrorExists) {
                        Single.just(RegisterResult.FormError(throwableMapper(e, list)))
                    } else {
                        Single.just(
                            RegisterResult.ApiFailure(
                                e.errorCode,
                                throwableMapper(e, list)
                            )
                        )
                    }
                } else {
                    // A throwable that is not a GigyaException becomes UnknownError with an empty
                    // validation error.
                    Single.just(RegisterResult.UnknownError(e, ValidationResult.ValidationError(null)))
                }
            }
    }

    companion object {
        const val TAG = "Registration"
    }
}
