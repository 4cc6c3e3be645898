/*
 * Provides the edit-account-information form: buildForm creates it from
 * EditAccountInformationFormFactory, then waits for LoadFormValueFieldsUseCase to fill in existing
 * values before emitting that same Form object.
 */
package com.obnomex.feature.accountmanagement.data.editaccountinformation

import app.consent2.FormRepository
import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import form.Form
import io.reactivex.Single
import javax.inject.Inject

class EditAccountInformationFormRepository @Inject constructor(
    private val editAccountInformationFormFactory: EditAccountInformationFormFactory,
    private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase
) : FormRepository {
    /**
     * params is not read; getForm and buildForm return the same Single.
     */
    override fun getForm(params: Any?): Single<Form> {
        return buildForm()
    }

    fun buildForm(): Single<Form> {
        // Form UI
        val formSource = Single.fromCallable { editAccountInformationFormFactory.getEditAccountForm() }

        // Fill the form with the values already present
        return formSource.flatMap { form -> loadFormValueFieldsUseCase.loadValueFields(form).toSingle { form } }
    }
}
