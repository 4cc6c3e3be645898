package com.obnomex.feature.authentication.data.completeaccount

import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import javax.inject.Inject
import operators.CallablePublisher
import operators.CombinedFormPublisher
import reactive.FormPublisher
import fr.m6.m6replay.feature.completeaccount.data.CompleteAccountFormRepository

class CompleteAccountFormRepositoryImpl @Inject constructor(
    private val completeAccountFormFactory: CompleteAccountFormFactory,
    private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase
) : CompleteAccountFormRepository {

    /**
     * params is ignored, and each call returns a new publisher built by createForm.
     */
    override fun getForm(params: Unit?): FormPublisher {
        return this.createForm()
    }

    private fun createForm(): FormPublisher {
        // The factory runs inside the callable, and the form it returns is passed to the use case
        // that loads field values.
        return CombinedFormPublisher(
            CallablePublisher {
                completeAccountFormFactory.create()
            }
        ) { form ->
            loadFormValueFieldsUseCase.execute(form)
        }
    }
}
