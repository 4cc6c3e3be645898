/*
 * Provides the complete-account form as an Rx Single. When the Single is subscribed, the factory
 * builds the form, the use case loads the form's value fields, and then that same form is emitted.
 */
package com.obnomex.feature.authentication.data.completeaccount

import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import javax.inject.Inject
import form.Form
import io.reactivex.Single
import fr.m6.m6replay.feature.completeaccount.data.CompleteAccountFormRepository

class CompleteAccountFormRepositoryImpl @Inject constructor(
    private val completeAccountFormFactory: CompleteAccountFormFactory,
    private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase
) : CompleteAccountFormRepository {

    /**
     * params is ignored. Each subscription builds a new form, because fromCallable runs its block
     * again every time.
     */
    override fun getForm(params: Unit?): Single<Form> {
        return this.createForm()
    }

    private fun createForm(): Single<Form> {
        return Single.fromCallable {
            completeAccountFormFactory.create()
        }.flatMap { form ->
            loadFormValueFieldsUseCase.loadValueFields(form).toSingle { form }
        }
    }
}
