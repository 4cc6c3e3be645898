/*
 * Builds the account information form and fills its value fields before handing it out. The form
 * is loaded from the FormProvider only when the Single is subscribed, then the use case loads
 * values into it, and the same form is emitted once that step completes.
 */
package fr.m6.m6replay.feature.accountinformation.data

import app.form.FormProvider
import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import form.Form
import app.consent2.FormRepository
import io.reactivex.Single
import javax.inject.Inject

class AccountInformationFormRepository @Inject constructor(
    private val accountInformationFormFactory: FormProvider,
    private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase,
) : FormRepository {
    /**
     * info is not used; an exception from load or an error from loadValueFields fails the Single
     * instead of emitting the form.
     */
    override fun getForm(info: Any?): Single<Form> {
        return Single.fromCallable { accountInformationFormFactory.load() }
            .flatMap { form ->
                loadFormValueFieldsUseCase.loadValueFields(form).toSingle { form }
            }
    }

}
