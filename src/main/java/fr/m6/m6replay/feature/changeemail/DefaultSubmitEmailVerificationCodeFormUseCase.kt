package fr.m6.m6replay.feature.changeemail

import io.reactivex.Maybe
import app.fieldvalidation.FormValidator
import emailverification.SubmitEmailVerificationCodeFormUseCase
import app.fieldvalidation.ValidationResult
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.form.domain.model.item.field.CodeInputField
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.sollevia.gigya.GigyaException
import fr.m6.m6replay.feature.accountinformation.data.EmailVerificationRepository
import javax.inject.Inject

class DefaultSubmitEmailVerificationCodeFormUseCase @Inject constructor(
    val emailVerificationRepository: EmailVerificationRepository,
    val saveFieldsUseCase: SaveFieldsUseCase,
    val throwableMapper: ThrowableMapper,
    val taggingPlan: AccountTaggingPlan,
) : FormValidator, SubmitEmailVerificationCodeFormUseCase {

    /**
     * The key and fields go to the source unchanged, along with this use case so the source can
     * reach its collaborators.
     */
    override fun validate(key: String, fields: List<ValueField<*>>): Maybe<ValidationResult> {
        return Maybe.defer(SubmitEmailVerificationCodeSource(fields, this, key, 0))
    }

    /**
     * Code-input errors are mapped by the shared throwableMapper; the field is passed so the
     * result can refer to it.
     */
    class CodeErrorMessageMapper(
        private val useCase: DefaultSubmitEmailVerificationCodeFormUseCase,
        private val field: CodeInputField,
    ) : (Throwable) -> ValidationResult {

        override fun invoke(throwable: Throwable): ValidationResult =
            useCase.throwableMapper.mapCodeInputError(throwable, field)
    }

    /**
     * A null throwable counts as success. A Gigya failure is tagged with its error code as text,
     * and any other failure with its simple class name.
     */
    val changeEmailResultHandler = { throwable: Throwable? ->
        if (throwable == null) {
            taggingPlan.trackChangeEmailSuccess()
        } else if (throwable is GigyaException) {
            taggingPlan.trackChangeEmailFailure(throwable.errorCode().toString())
        } else {
            taggingPlan.trackChangeEmailFailure(throwable.javaClass.simpleName)
        }
    }

    /**
     * Same split as changeEmailResultHandler, but reported to the verification-code success and
     * failure events.
     */
    val verificationCodeResultHandler = { throwable: Throwable? ->
        if (throwable == null) {
            taggingPlan.trackVerificationCodeSuccess()
        } else if (throwable is GigyaException) {
            taggingPlan.trackVerificationCodeFailure(throwable.errorCode().toString())
        } else {
            taggingPlan.trackVerificationCodeFailure(throwable.javaClass.simpleName)
        }
    }
}
