/*
 * Submits a reset password request for an email form field and reports the outcome as a validation
 * result. validate asks the account repository to reset the password. A successful result becomes
 * Valid, and any other error becomes whatever throwableMapper returns for that field.
 */
package fr.m6.m6replay.feature.resetpassword

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.sollevia.gigya.GigyaException
import account2.AccountRepository
import io.reactivex.Maybe
import javax.inject.Inject
import app.fieldvalidation.EmailValidator
import app.fieldvalidation.ValidationResult

class DefaultSubmitResetPasswordFormUseCase @Inject constructor(
    private val throwableMapper: ThrowableMapper,
    private val gigyaManager: AccountRepository,
    internal val taggingPlan: AccountTaggingPlan
) : EmailValidator {
    /**
     * Maybe.defer waits until subscription to read field.value and call resetPassword, so each
     * subscription sends a new request.
     */
    override fun validate(field: EmailInputField): Maybe<ValidationResult> =
        Maybe.defer {
            // A null field value is sent as an empty string.
            gigyaManager.resetPassword(field.value.orEmpty())
                .map<ValidationResult> { result ->
                    result.throwIfError()
                    ValidationResult.Valid
                }
                .onErrorReturn { throwable ->
                    // Gigya error 403047 is treated as a successful submission
                    if (throwable is GigyaException && throwable.errorCode() == 403047) {
                        ValidationResult.Valid
                    } else {
                        throwableMapper.mapThrowable(throwable, listOf(field))
                    }
                }
                .toMaybe()
        }
}
