package submitform

import com.obnomex.feature.form.domain.model.item.field.ValueField
import app.fieldvalidation.ValidationResult as SubmitFormResult
import io.reactivex.rxjava3.core.Observable

/**
 * Creates an account with the register form's field values.
 */
interface SubmitRegistrationFormUseCase {
    fun execute(fields: List<ValueField<*>>): Observable<SubmitFormResult>
}
