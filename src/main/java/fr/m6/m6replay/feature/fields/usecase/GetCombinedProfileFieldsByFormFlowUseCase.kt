/*
 * Loads the form for a flow by its name, hands it with the caller's params to
 * CombinedFieldsMapper, and emits a Result pairing the form to display with extra value fields.
 * The mapper receives this instance, through which the update and hydration use cases, public
 * vals, and the getStorageInfo extension can be reached.
 */
package fr.m6.m6replay.feature.fields.usecase

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.obnomex.feature.form.domain.model.item.field.profile.StorageInfo
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import formflow.CombinedFieldsMapper
import form.Form
import fr.m6.m6replay.feature.fields.model.FormFlow
import io.reactivex.Single as ReactiveSingle
import fr.m6.m6replay.common.usecase.UseCase as ParamUseCase

class GetCombinedProfileFieldsByFormFlowUseCase(
val getFormByFlowNameUseCase: GetFormByFlowNameUseCase,
val updateProfileFieldsUseCase: UpdateProfileFieldsUseCase,
val getHydratedProfileFieldsUseCase: GetHydratedProfileFieldsUseCase,
) : ParamUseCase<GetCombinedProfileFieldsByFormFlowUseCase.Params, ReactiveSingle<GetCombinedProfileFieldsByFormFlowUseCase.Result>> {

/**
 * An error from loading the form or from the mapper is replaced by an empty form with no
 * additional fields, so subscribers get a Result instead of an error.
 */
override fun execute(input: Params): ReactiveSingle<Result> =
    getFormByFlowNameUseCase.formRepository.getForm(input.screen.flowName)
        .flatMap(CombinedFieldsMapper(this, input))
        .onErrorReturnItem(
            Result(displayedForm = Form(emptyList()), additionalValueFields = emptyList()),
        )

/**
 * Only ProfileField carries storage info; every other field kind gives null.
 */
fun ValueField<*>.getStorageInfo(): StorageInfo? = when (this) {
    is ProfileField<*> -> storageInfo
    else -> null
}

data class Params(
    val valueFields: List<ValueField<*>>,
    val screen: FormFlow,
)

data class Result(
    val displayedForm: Form,
    val additionalValueFields: List<ValueField<*>>,
)
}
