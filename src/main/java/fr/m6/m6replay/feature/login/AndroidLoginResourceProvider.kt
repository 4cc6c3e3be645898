/*
 * Resolves each login-screen text by looking up a string resource through the injected Context, so
 * the text follows the device's current configuration such as locale. Every method does one lookup
 * per call and caches nothing; the Context is the only state held.
 */
package fr.m6.m6replay.feature.login

import android.content.Context
import javax.inject.Inject

import hu.welnovik.android.rtlmost.R

import login.LoginResourceProvider

/**
 * Provides strings used by the login flow on Android.
 */
class AndroidLoginResourceProvider @Inject constructor(private val context: Context) : LoginResourceProvider {

    /**
     * Uses the same resource as the register provider's genericErrorMessage.
     */
    override fun genericErrorMessage(): String {
        return context.getString(R.string.all_genericError_message)
    }

    override fun emailLoginTitle(): String {
        return context.getString(R.string.account_emailLogin_title)
    }

    override fun loginAction(): String {
        return context.getString(R.string.account_login_action)
    }

    override fun registerMessage(): String {
        return context.getString(R.string.login_register_message)
    }

    override fun passwordForgottenAction(): String {
        return context.getString(R.string.login_passwordForgotten_action)
    }

    override fun registerAction(): String {
        return context.getString(R.string.login_register_action)
    }
}
