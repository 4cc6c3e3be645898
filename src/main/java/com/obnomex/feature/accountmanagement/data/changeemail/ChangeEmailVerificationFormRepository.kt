/*
 * Builds the email verification form for the signed-in user after asking for a verification code
 * to be sent to their address. The form is produced whether sending succeeds or fails, and only a
 * missing identity turns into an error.
 */
package com.obnomex.feature.accountmanagement.data.changeemail

import emailverification.EmailVerificationRepository
import android.content.Context
import emailforms.ChangeEmailVerificationFormFactory
import app.consent2.FormRepository
import formdata.FormResourceProvider
import fr.m6.m6replay.user.GigyaUserManager
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2 as UserManager

class ChangeEmailVerificationFormRepository @Inject constructor(
    private val context: Context,
    private val changeEmailVerificationFormFactory: ChangeEmailVerificationFormFactory,
    private val userManager: UserManager,
    private val emailVerificationRepository: EmailVerificationRepository,
    private val formResourceProvider: FormResourceProvider
) : FormRepository {

    override fun getForm(inputData: Any?): Single<*> {
        return createVerificationForm()
    }

    fun createVerificationForm(): Single<*> {
        // The cast means any other UserManager implementation throws ClassCastException at call
        // time, outside the Single. A null identity yields an IllegalStateException through
        // Single.error.
        return (userManager as GigyaUserManager).gigyaSession.identity?.let { identity ->
            identity.email.let { email ->
                emailVerificationRepository.sendVerificationCode(email)
                    .ignoreElement()
                    .toSingle {
                        // ignoreElement drops the send result, so only completion matters before
                        // the form is built.
                        changeEmailVerificationFormFactory.createForm(email)
                    }
                    .onErrorReturn {
                        // Any error, whether from sending or from the first createForm, is
                        // replaced by a second attempt at the same form.
                        changeEmailVerificationFormFactory.createForm(email)
                    }
            }
        } ?: Single.error<Any>(IllegalStateException("User's email not retrieved"))
    }
}
