package com.obnomex.feature.accountmanagement.data.editaccountinformation

import app.consent2.FormRepository
import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import ge0.x_2
import ue0.s_2
import ue0.z_2
import javax.inject.Inject

class EditAccountInformationFormRepository @Inject constructor(
    private val editAccountInformationFormFactory: EditAccountInformationFormFactory,
    private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase
) : FormRepository {
    /**
     * The parameter is ignored. Every call builds and fills the form anew.
     */
    override fun loadForm(parameter: Any?): x_2<*> {
        return buildForm()
    }

    /**
     * Public, so callers can get the prefilled form without going through FormRepository.
     */
    fun buildForm(): x_2<*> {
        // Form UI
        val formSource = z_2 { editAccountInformationFormFactory.getEditAccountForm() }

        // Fill the form with the values already present
        return s_2(formSource) { form -> loadFormValueFieldsUseCase(form) }
    }
}
