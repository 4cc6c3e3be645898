package fr.m6.m6replay.feature.account

import androidx.fragment.app.Fragment
import feature.linkaccount.navigation.LinkAccountFragmentArgs
import javax.inject.Inject
import com.obnomex.feature.authentication.presentation.linkaccount.LinkAccountFragmentArgsSupplier

/**
 * Has no dependencies, so its factory builds it with no scope lookups: the screen hands itself in.
 */
class LinkAccountFragmentArgsSupplierImpl @Inject constructor() :
    LinkAccountFragmentArgsSupplier {

    override fun getArgs(fragment: Fragment): LinkAccountFragmentArgs =
        LinkAccountFragmentArgs.fromBundle(fragment.requireArguments())
}
