package com.obnomex.feature.authentication.data.emailvalidationhelp

import com.obnomex.utils.user.UserManager
import app.consent2.FormRepository
import javax.inject.Inject
import operators.CallablePublisher
import operators.DeferredPublisher
import reactive.FormPublisher

class EmailValidationHelpFormRepository @Inject constructor(
    private val userManager: UserManager,
    private val emailValidationHelpFormFactory: EmailValidationHelpFormFactory
) : FormRepository {

    override fun getForm(params: Unit?): FormPublisher {
        return DeferredPublisher {
            // Inside the deferred block, the current user is deleted before the help form
            // publisher is returned, and params is ignored.
            userManager.deleteCurrentUser()
            CallablePublisher { emailValidationHelpFormFactory.create() }
        }
    }
}
