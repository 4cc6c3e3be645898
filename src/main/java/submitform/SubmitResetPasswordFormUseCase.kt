/*
 * Submits the password-reset form from its email field and emits validation results as an RxJava 2
 * Observable.
 */
package submitform

import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import io.reactivex.Observable
import app.fieldvalidation.ValidationResult as SubmitResult


/**
 * Implemented by DefaultSubmitResetPasswordFormUseCase.
 */
interface SubmitResetPasswordFormUseCase {
    fun submit(field: EmailInputField): Observable<SubmitResult>
}
