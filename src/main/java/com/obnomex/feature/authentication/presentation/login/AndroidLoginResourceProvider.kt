/*
 * Gives the login screen its titles, labels and messages as localized strings: each property is a
 * getter over context.getString, so the text is resolved on every read in the context's current
 * locale rather than fixed when the provider is built.
 */
package com.obnomex.feature.authentication.presentation.login

import android.content.Context
import javax.inject.Inject
import login.LoginResourceProvider
import app.ids2.StringIds

class AndroidLoginResourceProvider @Inject constructor(
    private val context: Context
) : LoginResourceProvider {

    override val emailLoginTitle: String
        get() = context.getString(StringIds.account_emailLogin_title)

    override val loginActionLabel: String
        get() = context.getString(StringIds.account_login_action)

    override val registerMessage: String
        get() = context.getString(StringIds.login_register_message)

    override val passwordForgottenAction: String
        get() = context.getString(StringIds.login_passwordForgotten_action)

    override val registerAction: String
        get() = context.getString(StringIds.login_register_action)

    override val genericErrorMessage: String
        get() = context.getString(StringIds.all_genericError_message)
}
