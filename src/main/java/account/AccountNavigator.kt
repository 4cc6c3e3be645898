package account

import android.content.Context
import account2.LoginProvider
import fr.m6.m6replay.manager.AccountRestriction

/**
 * The account flow host (fr AccountFragment): switches between the account steps and tells them
 * about the flow they belong to.
 */
interface AccountNavigator {
    fun showLogin()

    fun showRegister()

    fun showResetPassword()

    fun showSocialLink(loginProvider: LoginProvider, regToken: String, forLogin: Boolean)

    fun showPostQualification()

    fun navigateNext()

    fun onDone(): Boolean

    fun dismiss(): Boolean

    fun getOrigin(): AccountRestriction.Origin

    fun isRegistrationFlow(): Boolean

    fun isFinishableFlag(): Boolean

    fun getTitle(context: Context): String
}
