/*
 * Converts a navigation argument Bundle into RegisterFragmentArgs by parsing it with
 * RegisterArgs.fromBundle and copying offerFields and initialEmail across. It keeps no state
 * between calls, so one instance can parse any number of bundles.
 */
package fr.m6.m6replay.feature.account.inject

import android.os.Bundle
import app.register.RegisterArgs
import app.register.RegisterFragmentArgs
import com.obnomex.feature.authentication.presentation.register.RegisterFragmentArgsSupplier
import javax.inject.Inject

class RegisterFragmentArgsSupplierImpl @Inject constructor(): RegisterFragmentArgsSupplier {
    override fun parseArgs(bundle: Bundle): RegisterFragmentArgs {
        val args = RegisterArgs.fromBundle(bundle)
        return RegisterFragmentArgs(
            offerFields = args.offerFields,
            initialEmail = args.initialEmail,
        )
    }
}
