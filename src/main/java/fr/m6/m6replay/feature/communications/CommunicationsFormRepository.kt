/*
 * Supplies the communications form to the form feature. getForm ignores its params and delegates
 * to loadFormValues. loadFormValues builds the form through the injected factory, then emits that
 * same form once the value-loading step completes.
 */
package fr.m6.m6replay.feature.communications

import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import profile.ProfileViewModelFactory as CommunicationsFormFactory
import form.Form
import io.reactivex.Single
import javax.inject.Inject
import app.consent2.FormRepository

class CommunicationsFormRepository @Inject constructor(
        private val communicationsFormFactory: CommunicationsFormFactory,
        private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase
) : FormRepository {

    override fun getForm(params: Any?): Single<Form> {
        return loadFormValues()
    }

    // Builds the form, then fills in its stored field values before emitting it
    fun loadFormValues(): Single<Form> = Single.fromCallable {
        // fromCallable defers building until subscription, so each subscriber gets a freshly
        // created form.
        communicationsFormFactory.createCommunicationsForm()
    }.flatMap { form -> loadFormValueFieldsUseCase.loadValueFields(form).toSingle { form } }

}
