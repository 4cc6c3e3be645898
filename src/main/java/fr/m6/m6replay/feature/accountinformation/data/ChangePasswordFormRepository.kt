/*
 * Exposes the change-password form as a Single that calls the FormSupplier's get on each
 * subscription, ignoring info; an exception thrown by get becomes the Single's error.
 */
package fr.m6.m6replay.feature.accountinformation.data

import app.form.FormSupplier
import form.Form
import app.consent2.FormRepository
import io.reactivex.Single
import javax.inject.Inject

class ChangePasswordFormRepository @Inject constructor(
    private val changePasswordFormFactory: FormSupplier
) : FormRepository {
    override fun getForm(info: Any?): Single<Form> {
        return Single.fromCallable { changePasswordFormFactory.get() }
    }
}
