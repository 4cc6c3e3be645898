package formrepository

import com.obnomex.feature.form.domain.model.item.field.ValueField
import reactive.ReactiveSingle
import app.fieldvalidation.ValidationResult as SubmitResult

/**
 * Saves a form's field values and tells how it went.
 */
interface SubmitFormValuesRepository {
    fun submit(fields: List<ValueField<*>>): ReactiveSingle<SubmitResult>
}
