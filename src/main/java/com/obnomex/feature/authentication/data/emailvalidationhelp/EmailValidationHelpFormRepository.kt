package com.obnomex.feature.authentication.data.emailvalidationhelp

import com.obnomex.utils.user.UserManager
import app.consent2.FormRepository
import form.Form
import io.reactivex.Single
import javax.inject.Inject

class EmailValidationHelpFormRepository @Inject constructor(
    private val userManager: UserManager,
    private val emailValidationHelpFormFactory: EmailValidationHelpFormFactory
) : FormRepository {

    override fun getForm(params: Any?): Single<Form> {
        return Single.defer {
            // Inside the deferred block, the current user is deleted before the help form
            // is returned, and params is ignored.
            userManager.deleteCurrentUser()
            Single.fromCallable { emailValidationHelpFormFactory.create() }
        }
    }
}
