/*
 * Supplies the change-email form through the FormRepository contract, which discards its argument
 * and delegates to loadForm.
 */
package fr.m6.m6replay.feature.changeemail

import emailforms.ChangeEmailFormFactory

import form.Form

import javax.inject.Inject

import app.consent2.FormRepository

import io.reactivex.Single

import fr.m6.m6replay.user.UserManager2

class ChangeEmailFormRepository @Inject constructor(
    private val changeEmailFormFactory: ChangeEmailFormFactory,
    private val userManager: UserManager2
) : FormRepository {

    override fun getForm(ignored: Any?): Single<Form> = loadForm()

    /**
     * Single.fromCallable defers reading the account until subscription, so the form shows
     * whichever email is current then; with no account, null reaches the form factory.
     */
    fun loadForm(): Single<Form> = Single.fromCallable {
        changeEmailFormFactory.loadForm(userManager.getAccount()?.email)
    }
}
