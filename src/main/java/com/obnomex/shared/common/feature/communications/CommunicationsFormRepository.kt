/*
 * Builds the communications form from stored form values: createFormFlow ignores its argument, and
 * buildFormFlow loads the values and hands firstname, lastname and email to the form factory.
 */
package com.obnomex.shared.common.feature.communications

import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import profile.ProfileViewModelFactory as CommunicationsFormFactory
import app.consent2.FormRepository
import javax.inject.Inject
import io.reactivex.Single

class CommunicationsFormRepository @Inject constructor(
    private val communicationsFormFactory: CommunicationsFormFactory,
    private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase,
) : FormRepository {

    // The form does not depend on the parameter.
    override fun createFormFlow(param: Any?) = buildFormFlow()

    /**
     * defer runs the use case anew on each subscription, not when buildFormFlow is called; a load
     * error skips map and reaches the subscriber as an error.
     */
    fun buildFormFlow() =
        Single.defer { loadFormValueFieldsUseCase() }
            .map {
                communicationsFormFactory.createCommunicationsForm(
                    firstname = it.firstname,
                    lastname = it.lastname,
                    email = it.email,
                )
            }
}
