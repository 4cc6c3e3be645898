package fr.m6.m6replay.feature.account

import androidx.fragment.app.Fragment
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import javax.inject.Inject
import com.obnomex.feature.authentication.presentation.completeaccount.CompleteAccountFragmentArgs
import com.obnomex.feature.authentication.presentation.completeaccount.CompleteAccountFragmentArgsSupplier

/**
 * Has no dependencies, so its factory builds it with no scope lookups: the screen hands itself in,
 * and its arguments are those the account graph's directions put in its bundle.
 */
class CompleteAccountFragmentArgsSupplierImpl @Inject constructor() :
    CompleteAccountFragmentArgsSupplier {

    @Suppress("DEPRECATION")
    override fun getArgs(fragment: Fragment): CompleteAccountFragmentArgs =
        CompleteAccountFragmentArgs(fragment.arguments?.getParcelable<EmailValidationEntryPoint>("argEntryPoint"))
}
