/*
 * Outcome of a validation: success, a per-field error map, or a general error whose message may be
 * null.
 */
package app.fieldvalidation

import com.obnomex.feature.form.domain.model.item.field.ValueField
import java.util.IdentityHashMap

sealed class ValidationResult {
    object Valid : ValidationResult()
    /**
     * Keys are compared by reference, so two equal but distinct field objects get separate error
     * entries.
     */
    data class FieldsError(val fieldsError: IdentityHashMap<ValueField<*>, String>) : ValidationResult()
    data class ValidationError(val errorMessage: String?) : ValidationResult()
}
