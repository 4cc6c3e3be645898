/*
 * Supplies the push notification management form through FormRepository; getForm ignores its
 * params and delegates to loadForm.
 */
package com.obnomex.feature.pushnotification.domain

import app.consent2.FormRepository
import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import form.Form
import io.reactivex.Single
import javax.inject.Inject
import qu.PushNotificationManagementFormFactory

/**
 * Builds the push notification management form.
 */
class PushNotificationManagementFormRepository @Inject constructor(
    private val pushNotificationManagementFormFactory: PushNotificationManagementFormFactory,
    private val loadFormValueFieldsUseCase: LoadFormValueFieldsUseCase
) : FormRepository {

    override fun getForm(params: Any?): Single<Form> = loadForm()

    /**
     * fromCallable defers build() to subscription time and turns its exceptions into errors. The
     * same form is emitted only after its value fields finish loading, and the Single fails if
     * that load fails.
     */
    fun loadForm(): Single<Form> =
        Single.fromCallable { pushNotificationManagementFormFactory.build() }
            .flatMap { form -> loadFormValueFieldsUseCase.loadValueFields(form).toSingle { form } }
}
