package registration

import com.obnomex.feature.form.domain.model.item.field.ValueField

/**
 * The outcome of a registration: the registered email, or the failure with every submitted field.
 */
sealed class RegisterResult {
    data class Success(val email: String) : RegisterResult()
    data class Failure(val throwable: Throwable, val valueFields: List<ValueField<*>>) : RegisterResult()
}
