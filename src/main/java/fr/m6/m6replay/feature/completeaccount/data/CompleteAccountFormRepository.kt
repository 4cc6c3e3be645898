/*
 * Supplies the complete-account form with its value fields already loaded, both through the
 * generic FormRepository entry point and to direct callers.
 */
package fr.m6.m6replay.feature.completeaccount.data

import io.reactivex.Single
import bootstrap.CompleteAccountFormFactory
import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import form.Form
import javax.inject.Inject
import app.consent2.FormRepository

class CompleteAccountFormRepository @Inject constructor(
    private val completeAccountFormFactory: CompleteAccountFormFactory,
    private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase
) : FormRepository {

    override fun getForm(args: Any?): Single<Form> = fetchForm()

    /**
     * Form creation waits until subscription. The Completable that loads field values must finish
     * before the same form object is emitted, and any error from it fails the Single.
     */
    fun fetchForm(): Single<Form> =
        Single.fromCallable { completeAccountFormFactory.createForm() }.flatMap { form ->
            loadFormValueFieldsUseCase.loadValueFields(form).toSingle { form }
        }
}
