package usecase

import app.fieldvalidation.ValidationResult
import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Single

/**
 * Links the pending social or site account (regToken) with the submitted form fields.
 */
interface SubmitLinkAccountFormUseCase {
    operator fun invoke(
        isSocial: Boolean,
        regToken: String,
        fields: List<ValueField<*>>
    ): Single<ValidationResult>
}
