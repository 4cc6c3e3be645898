/*
 * Converts a navigation argument Bundle into LoginFragmentArgs by parsing it with
 * LoginArgs.fromBundle and copying offerFields and hasSubscriptionConfirmed across. It holds no
 * state, so one instance can serve any number of bundles.
 */
package fr.m6.m6replay.feature.account.inject

import android.os.Bundle
import app.login.LoginArgs
import javax.inject.Inject
import fr.m6.m6replay.feature.login.fragment.LoginFragmentArgs
import login.LoginFragmentArgsFactory

class LoginFragmentArgsSupplierImpl @Inject constructor(): LoginFragmentArgsFactory {
    override fun fromBundle(bundle: Bundle): LoginFragmentArgs {
        val args = LoginArgs.fromBundle(bundle)
        return LoginFragmentArgs(
            offerFields = args.offerFields,
            hasSubscriptionConfirmed = args.hasSubscriptionConfirmed,
        )
    }
}
