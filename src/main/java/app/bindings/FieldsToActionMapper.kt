/*
 * Maps a validation result for a group of fields to an Effect wrapped through Observable.t: valid
 * stores all the fields as last saved, a general error only hides submitting, and field errors
 * navigate to the first failing field.
 */
package app.bindings

import io.reactivex.Observable
import app.fieldvalidation.ValidationResult
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.presentation.FormViewModel.Effect

class FieldsToActionMapper(private val fields: List<ValueField<*>>) :
    (ValidationResult) -> Observable<Effect> {
    override fun invoke(result: ValidationResult): Observable<Effect> {
        return when (result) {
            is ValidationResult.Valid -> Observable.t(Effect.StoreLastSavedValues(fields))
            is ValidationResult.ValidationError -> Observable.t(Effect.HideSubmitting)
            is ValidationResult.FieldsError -> Observable.t(Effect.NavigateToFirstErrorField(result.fieldsError))
        }
    }
}
