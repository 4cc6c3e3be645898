package fr.m6.m6replay.feature.changeemail

import emailchange.ChangeEmailFormFactory

import form.Form

import javax.inject.Inject

import repository.FormRepository

import app.search.ui.Single

import user.UserManager

class ChangeEmailFormRepository @Inject constructor(
    private val changeEmailFormFactory: ChangeEmailFormFactory,
    private val userManager: UserManager
) : FormRepository<String> {

    /**
     * The argument is ignored. The form always depends on the current user's email.
     */
    override fun loadForm(ignored: String?): Single<Form> = loadForm()

    /**
     * The user is read when the Single is subscribed, not when loadForm is called.
     */
    fun loadForm(): Single<Form> = Single.fromCallable {
        changeEmailFormFactory.loadForm(userManager.getUser2(cache = null)?.email)
    }
}
