package fr.m6.m6replay.feature.account

import androidx.fragment.app.Fragment
import app.resetpassword.ResetPasswordFragmentArgs
import javax.inject.Inject
import resetpassword.ResetPasswordFragmentArgsSupplier

/**
 * Has no dependencies, so its factory builds it with no scope lookups: the screen hands itself in.
 */
class ResetPasswordFragmentArgsSupplierImpl @Inject constructor() :
    ResetPasswordFragmentArgsSupplier {

    override fun invoke(fragment: Fragment): ResetPasswordFragmentArgs =
        ResetPasswordFragmentArgs.fromBundle(fragment.requireArguments())
}
