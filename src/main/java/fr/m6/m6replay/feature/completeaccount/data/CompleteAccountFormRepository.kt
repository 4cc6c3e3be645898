package fr.m6.m6replay.feature.completeaccount.data

import a60.t_2
import bootstrap.CompleteAccountFormFactory
import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import form.Form
import javax.inject.Inject
import repository.FormRepository

class CompleteAccountFormRepository @Inject constructor(
    private val completeAccountFormFactory: CompleteAccountFormFactory,
    private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase
) : FormRepository {

    override fun loadForm(args: Any?): t_2<Form> = fetchForm()

    /**
     * The form is created, its value fields loaded, then the lambda hands back the form itself
     * rather than the loader's result.
     */
    fun fetchForm(): t_2<Form> =
        t_2.r { completeAccountFormFactory.createForm() }.n { form ->
            loadFormValueFieldsUseCase.loadValueFields(form).A { form }
        }
}
