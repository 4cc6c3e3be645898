package submitform

import com.obnomex.feature.form.domain.model.item.field.ValueField
import app.fieldvalidation.ValidationResult as SubmitFormResult
import io.reactivex.rxjava3.core.Observable

/**
 * Signs in with the login form's field values.
 */
interface SubmitLoginFormUseCase {
    fun execute(fields: List<ValueField<*>>): Observable<SubmitFormResult>
}
