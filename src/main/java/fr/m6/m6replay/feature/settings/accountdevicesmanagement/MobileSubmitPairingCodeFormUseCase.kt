/*
 * Validates a pairing code entered in a code input field by trying to link a box with it, and tags
 * the outcome through the consent listener. validate builds its Maybe with defer, so the field
 * value is read and the link request starts only on subscription. The nested PairingSubmitHandler
 * handles a linked box by tagging a consent change. PairingErrorMapper turns a failure into an
 * error message. Both receive this use case so they can reach its resource provider and tagging
 * plan, and both carry the field's withQRCode flag into the tagging calls.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import io.reactivex.Maybe
import com.obnomex.feature.form.domain.model.item.field.CodeInputField
import app.fieldvalidation.CodeInputValidator
import app.fieldvalidation.ValidationResult
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingGenericException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingMaxDeviceException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingNotConnectedException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingTokenAlreadyUsedException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingWrongTokenException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.LinkBoxUseCase
import javax.inject.Inject
import app.box.Box
import app.tracking2.ConsentListener

class MobileSubmitPairingCodeFormUseCase @Inject constructor(
    private val linkBoxUseCase: LinkBoxUseCase,
    private val pairingTokenSubmissionResourceProvider: PairingTokenSubmissionResourceProvider,
    private val taggingPlan: ConsentListener
) : CodeInputValidator {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * A linked box or an empty link result gives Valid. Failures of the link request or of the
     * handler are turned into a ValidationError carrying a message by onErrorReturn, rather than
     * passed on as errors.
     */
    override fun validate(field: CodeInputField): Maybe<ValidationResult> {
        return Maybe.defer<ValidationResult> {
            val code = field.value
            // An empty code is tagged as "empty" and fails validation without calling the server.
            if (code.isNullOrEmpty()) {
                taggingPlan.onConsentSource(field.withQRCode, "empty")
                Maybe.just(ValidationResult.ValidationError(null))
            } else linkBoxUseCase(code)
                .flatMapMaybe(
                    PairingSubmitHandler(
                        useCase = this,
                        consent = field.withQRCode
                    )
                )
                .defaultIfEmpty(ValidationResult.Valid)
                .onErrorReturn(
                    PairingErrorMapper(
                        useCase = this,
                        consent = field.withQRCode
                    )
                )
        }
    }

    private class PairingSubmitHandler(
        private val useCase: MobileSubmitPairingCodeFormUseCase,
        private val consent: Boolean
    ) : (Box) -> Maybe<ValidationResult> {
        override fun invoke(box: Box): Maybe<ValidationResult> {
            useCase.taggingPlan.onConsentChanged(consent)
            return Maybe.just(ValidationResult.Valid)
        }
    }

    private class PairingErrorMapper(
        private val useCase: MobileSubmitPairingCodeFormUseCase,
        private val consent: Boolean
    ) : (Throwable) -> ValidationResult {
        override fun invoke(error: Throwable): ValidationResult {
            // Any Throwable that is not a PairingException becomes null here and falls to the else
            // branch, so it gets the generic message. A PairingException subclass not listed below
            // gets the generic message as well.
            val pairError = error as? PairingException
            val errorMessage = when (pairError) {
                is PairingWrongTokenException -> useCase.pairingTokenSubmissionResourceProvider.getInvalidCodeError()
                is PairingTokenAlreadyUsedException -> useCase.pairingTokenSubmissionResourceProvider.getCodeAlreadyUsedError()
                is PairingMaxDeviceException -> useCase.pairingTokenSubmissionResourceProvider.getDevicesLimitReachedError()
                is PairingGenericException -> useCase.pairingTokenSubmissionResourceProvider.getGenericError()
                is PairingNotConnectedException -> useCase.pairingTokenSubmissionResourceProvider.getNotAuthenticatedError()
                else -> useCase.pairingTokenSubmissionResourceProvider.getGenericError()
            }
            // The tag value is the PairingException code as text, or else the exception's simple
            // class name. For example, an IllegalStateException is tagged as
            // "IllegalStateException" and returns the generic error message.
            useCase.taggingPlan.onConsentSource(
                consent,
                if (error is PairingException) {
                    error.code.toString()
                } else {
                    error.javaClass.simpleName
                }
            )
            return ValidationResult.ValidationError(errorMessage)
        }
    }
}
