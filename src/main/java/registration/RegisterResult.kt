package registration

import app.fieldvalidation.ValidationResult
import com.obnomex.feature.form.domain.model.item.field.ValueField

/**
 * The outcome of a registration: the registered email, or the mapped error with every submitted
 * field.
 */
sealed class RegisterResult {
    data class Success(val email: String) : RegisterResult()
    data class Failure(val formResult: ValidationResult, val valueFields: List<ValueField<*>>) : RegisterResult()
}
