/*
 * Looks up the register screen's user-facing texts in Android string resources through the
 * injected Context, with one getter per text for the RegisterResourceProvider interface. Nothing
 * is cached, so each call reads the resources again and returns text for the Context's
 * configuration at that moment.
 */
package com.obnomex.feature.authentication.presentation.register

import android.content.Context
import javax.inject.Inject
import register.RegisterResourceProvider
import app.ids2.StringIds

class DefaultRegisterResourceProvider @Inject constructor(
    private val context: Context
) : RegisterResourceProvider {

    override fun getGenericErrorMessage(): String =
        context.getString(StringIds.all_genericError_message)

    override fun getEmailRegisterTitle(): String =
        context.getString(StringIds.account_emailRegister_title)

    override fun getLoginAction(): String =
        context.getString(StringIds.register_login_action)

    override fun getSignUpAction(): String =
        context.getString(StringIds.register_signUp_action)

    override fun getLoginMessage(): String =
        context.getString(StringIds.register_login_message)
}
