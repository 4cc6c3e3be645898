/*
 * Builds the login form lazily inside a Single. The arguments are read as a Bundle whose
 * "ARGS_ADDITIONAL_FIELDS" parcelable supplies extra fields. The current account's email, if any,
 * is passed to the form factory as well.
 */
package com.obnomex.feature.authentication.data.login

import app.consent2.FormRepository
import android.os.Bundle
import com.obnomex.feature.form.domain.model.ArgsFields
import form.Form
import io.reactivex.Single
import javax.inject.Inject
import app.dispatch.LoginFormFactory
import fr.m6.m6replay.user.UserManager2 as UserManager

class LoginFormRepository @Inject constructor(
    private val loginFormFactory: LoginFormFactory,
    private val userManager: UserManager
) : FormRepository {

    override fun getForm(arguments: Any?): Single<Form> {
        // fromCallable defers the work until subscription; a non-Bundle argument or a missing
        // parcelable gives an empty field list, and no account gives a null email.
        return Single.fromCallable {
            // The login screen's Bundle carries the offer's additional fields.
            loginFormFactory.createLoginForm((arguments as? Bundle)?.getParcelable<ArgsFields>("ARGS_ADDITIONAL_FIELDS")?.fields ?: emptyList(), userManager.getAccount()?.email)
        }
            .doOnError(EmptyErrorHandler)
    }

    /**
     * Does nothing with the error, so it still reaches whoever subscribes to getForm.
     */
    object EmptyErrorHandler : (Throwable) -> Unit {
        override operator fun invoke(error: Throwable) {
        }
    }

    companion object
}
