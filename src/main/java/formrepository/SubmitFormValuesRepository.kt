package formrepository

import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Single as ReactiveSingle
import app.fieldvalidation.ValidationResult as SubmitResult

/**
 * Saves a form's field values and tells how it went.
 */
interface SubmitFormValuesRepository {
    fun submit(fields: List<ValueField<*>>): ReactiveSingle<SubmitResult>
}
