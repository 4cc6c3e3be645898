/*
 * Resolves each registration-screen text from a string resource through the injected Context, with
 * one lookup per call and no cached state.
 */
package fr.m6.m6replay.feature.register

import android.content.Context
import javax.inject.Inject

import hu.welnovik.android.rtlmost.R

import register.RegisterResourceProvider

/**
 * Default Register Resource Provider that provides strings used by registration flow.
 */
class DefaultRegisterResourceProvider @Inject constructor(private val context: Context) : RegisterResourceProvider {

    /**
     * Uses the same resource as the login provider's generic error.
     */
    override fun genericErrorMessage(): String {
        return context.getString(R.string.all_genericError_message)
    }

    override fun emailRegisterTitle(): String {
        return context.getString(R.string.account_emailRegister_title)
    }

    /**
     * Uses a register-specific resource rather than the login provider's, so the two screens can
     * word this action differently.
     */
    override fun loginAction(): String {
        return context.getString(R.string.register_login_action)
    }

    override fun signUpAction(): String {
        return context.getString(R.string.register_signUp_action)
    }

    override fun loginMessage(): String {
        return context.getString(R.string.register_login_message)
    }
}
