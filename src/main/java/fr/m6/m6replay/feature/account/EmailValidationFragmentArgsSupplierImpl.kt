package fr.m6.m6replay.feature.account

import androidx.fragment.app.Fragment
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import com.obnomex.feature.authentication.presentation.emailvalidation.EmailValidationFragmentArgsSupplier
import fr.m6.m6replay.feature.onboarding.OnBoardingFragment
import javax.inject.Inject

/**
 * Reads the arguments of the screen whose scope it is made in (the fragment is bound there by
 * injection.FragmentScopes): the entry point the account host put in them, and whether the screen
 * sits inside the onboarding.
 */
class EmailValidationFragmentArgsSupplierImpl @Inject constructor(private val fragment: Fragment) :
    EmailValidationFragmentArgsSupplier {

    @Suppress("DEPRECATION")
    override fun getEntryPoint(): EmailValidationEntryPoint =
        fragment.requireArguments().getParcelable<EmailValidationEntryPoint>("argEntryPoint")!!

    override fun isOnBoarding(): Boolean =
        generateSequence(fragment.parentFragment) { it.parentFragment }.any { it is OnBoardingFragment }
}
