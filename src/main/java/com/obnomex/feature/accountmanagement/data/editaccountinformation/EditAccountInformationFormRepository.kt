package com.obnomex.feature.accountmanagement.data.editaccountinformation

import app.consent2.FormRepository
import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import javax.inject.Inject

class EditAccountInformationFormRepository @Inject constructor(
    private val editAccountInformationFormFactory: EditAccountInformationFormFactory,
    private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase
) : FormRepository {
    /**
     * The parameter is ignored. Every call builds and fills the form anew.
     */
    override fun loadForm(parameter: Any?): Single<*> {
        return buildForm()
    }

    /**
     * Public, so callers can get the prefilled form without going through FormRepository.
     */
    fun buildForm(): Single<*> {
        // Form UI
        val formSource = SingleFromCallable { editAccountInformationFormFactory.getEditAccountForm() }

        // Fill the form with the values already present
        return SingleFlatMap(formSource) { form -> loadFormValueFieldsUseCase(form) }
    }
}
