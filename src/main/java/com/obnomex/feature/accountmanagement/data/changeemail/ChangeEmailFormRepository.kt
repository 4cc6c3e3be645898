/*
 * Supplies the change-email form as a Single that builds the form through the injected form
 * factory when subscribed.
 */
package com.obnomex.feature.accountmanagement.data.changeemail

import emailforms.ChangeEmailFormFactory
import app.consent2.FormRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2 as UserManager

class ChangeEmailFormRepository @Inject constructor(
    private val changeEmailFormFactory: ChangeEmailFormFactory,
    private val userManager: UserManager
) : FormRepository {

    /**
     * inputData is ignored, and every call returns a fresh deferred Single.
     */
    override fun getForm(inputData: Any?): Single<*> {
        return createFormSingle()
    }

    fun createFormSingle(): Single<*> {
        // fromCallable delays createForm until subscription and turns anything it throws into an
        // error signal.
        return Single.fromCallable {
            changeEmailFormFactory.createForm()
        }
    }
}
