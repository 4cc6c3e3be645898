/*
 * Validates the email-change verification form by resolving the entered code through the
 * repository, then saving the form fields, and turns each outcome into a ValidationResult.
 * validate wraps this work in a deferred Maybe. The two handler lambdas report success or failure
 * of each step to the tagging plan. CodeErrorMessageMapper maps errors that reach the outer stage
 * against the code field alone.
 */
package fr.m6.m6replay.feature.changeemail

import io.reactivex.Maybe
import io.reactivex.Single
import app.fieldvalidation.FormValidator
import emailverification.SubmitEmailVerificationCodeFormUseCase
import app.fieldvalidation.ValidationResult
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.form.domain.model.item.field.CodeInputField
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.sollevia.gigya.GigyaException
import app.form.ActionSource as EmailVerificationRepository
import javax.inject.Inject

class DefaultSubmitEmailVerificationCodeFormUseCase @Inject constructor(
    val emailVerificationRepository: EmailVerificationRepository,
    val saveFieldsUseCase: SaveFieldsUseCase,
    val throwableMapper: ThrowableMapper,
    val taggingPlan: AccountTaggingPlan,
) : FormValidator, SubmitEmailVerificationCodeFormUseCase {

    /**
     * Verifies the code of the first code field, then saves the fields under the key. A missing
     * field or an empty code gives a ValidationError with no detail and nothing is sent.
     */
    override fun validate(key: String, fields: List<ValueField<*>>): Maybe<ValidationResult> {
        // Deferring means the fields are read and the repository is called only when the Maybe is
        // subscribed, and again on every new subscription.
        return Maybe.defer {
            // Only the first CodeInputField supplies the code; any later code fields are ignored
            // for verification, though the whole list is still passed to saveFields.
            val field = fields.filterIsInstance<CodeInputField>().firstOrNull()
            val code = field?.value
            if (field != null && !code.isNullOrEmpty()) {
                // Verification failures go to changeEmailResultHandler, save failures to
                // verificationCodeResultHandler; a save error is mapped with the fields.
                emailVerificationRepository.resolveLink(code)
                    .doOnEvent { changeEmailResultHandler(it) }
                    .andThen(
                        Single.just<ValidationResult>(ValidationResult.Valid)
                            .delaySubscription(
                                saveFieldsUseCase.saveFields(key, fields)
                                    .doOnEvent { verificationCodeResultHandler(it) }
                            )
                            .onErrorReturn { throwableMapper.mapThrowable(it, fields) }
                            .toMaybe()
                    )
                    .onErrorReturn { CodeErrorMessageMapper(this, field).invoke(it) }
            } else {
                Maybe.just<ValidationResult>(ValidationResult.ValidationError(null))
            }
        }
    }

    /**
     * Maps a failure with a one-element list holding only the code field, so the mapper sees that
     * field instead of the full form.
     */
    class CodeErrorMessageMapper(
        private val useCase: DefaultSubmitEmailVerificationCodeFormUseCase,
        private val field: CodeInputField,
    ) : (Throwable) -> ValidationResult {

        override fun invoke(throwable: Throwable): ValidationResult =
            useCase.throwableMapper.mapThrowable(throwable, listOf(field))
    }

    /**
     * Tags the code-resolution outcome. doOnEvent passes null on completion, which counts as
     * success. A GigyaException is tagged with its error code as text, and any other error with
     * its class's simple name.
     */
    val changeEmailResultHandler = { throwable: Throwable? ->
        if (throwable == null) {
            taggingPlan.onChangeEmailSuccess()
        } else if (throwable is GigyaException) {
            taggingPlan.onChangeEmailFailure(throwable.errorCode().toString())
        } else {
            taggingPlan.onChangeEmailFailure(throwable.javaClass.simpleName)
        }
    }

    /**
     * Same three-way scheme as above, applied to the save step and using the verify-email tagging
     * events.
     */
    val verificationCodeResultHandler = { throwable: Throwable? ->
        if (throwable == null) {
            taggingPlan.onVerifyEmailSuccess()
        } else if (throwable is GigyaException) {
            taggingPlan.onVerifyEmailFailure(throwable.errorCode().toString())
        } else {
            taggingPlan.onVerifyEmailFailure(throwable.javaClass.simpleName)
        }
    }
}
