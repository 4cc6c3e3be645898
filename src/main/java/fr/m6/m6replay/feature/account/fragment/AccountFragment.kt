/*
 * Hosts the account flow in a nested navigation graph whose start screen and arguments come from
 * this fragment's navigation arguments, then answers the SocialLoginView callbacks by moving
 * between login, register, link-account, reset-password, interests and complete-account
 * destinations. Most callbacks pick their action from the current destination, so they rely on the
 * graph set in setupNavigation. Leaving the flow, by back at the graph root or onDone, calls
 * observeAccountComplete on the shared view model, whose state is observed in onViewCreated.
 */
package fr.m6.m6replay.feature.account.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs

import com.obnomex.feature.authentication.presentation.common.AccountViewModel
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer

import app.view.hideKeyboard

import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.onboarding.OnBoardingFragmentCallback
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers

import feature.linkaccount.navigation.LinkAccountFragmentDirections
import account.AccountFragmentArgs
import app.sociallogin.SocialLoginView
import app.register.RegisterFragmentArgs
import app.register.RegisterFragmentDirections
import hu.welnovik.android.rtlmost.R
import fragment.args.findTargetOrParentOfType
import navigation.NavigableFragment
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.feature.login.fragment.LoginFragmentArgs
import login.LoginFragmentDirections
import fr.m6.m6replay.feature.account.AccountListener

import javax.inject.Inject

import toothpick.Toothpick

class AccountFragment : NavigableFragment(), SocialLoginView {

    /* **********************************************************************************************
    *                                  Args
    ***********************************************************************************************/

    val viewModel: AccountViewModel by viewModels(factoryProducer = viewModelFactoryProducer(this))
    /**
     * navArgs reads the fragment arguments lazily and fails if there are none, which is why
     * onCreate checks arguments before touching it.
     */
    private val args by navArgs<AccountFragmentArgs>()

    /**
     * Filled by Toothpick.inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var uriLauncher: UriLauncher

    /* **********************************************************************************************
    *                                  Fragment Lifecycle Method
    ***********************************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, openFragmentScope(this))
        // Without arguments hotStartPending is left unchanged; with them it takes quitIfNotLogged.
        if (arguments != null) {
            viewModel.hotStartPending = args.quitIfNotLogged
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // NotifyResult reaches only the nearest target or parent AccountListener; if there
        // is none, the result is dropped. Idle closes the whole host activity.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AccountViewModel.AccountState.NotifyResult -> {
                    findTargetOrParentOfType(AccountListener::class.java)
                        ?.onAccountResult(
                            args.requestCode,
                            state.hasFilledQualification,
                            args.callback,
                        )
                }

                AccountViewModel.AccountState.Idle -> {
                    activity?.finish()
                }
            }
        }
    }

    override fun setupNavigation(navController: NavController) {
        super.setupNavigation(navController)
        // The callback is tied to this fragment's lifecycle; it first tries to pop the nested
        // graph, and only when nothing can be popped hides the keyboard and calls
        // observeAccountComplete.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!navController.popBackStack()) {
                hideKeyboard(view)
                viewModel.observeAccountComplete()
            }
        }
        val startScreen = args.initialScreen
        val accountGraph = navController.navInflater.inflate(R.navigation.account_graph)

        // Only REGISTER starts on registerFragment; LOGIN, RESET_PASSWORD and COMPLETE_ACCOUNT all
        // start on loginFragment, and the last two move on from there below.
        accountGraph.setStartDestination(
            if (startScreen == Screen.REGISTER)
                R.id.registerFragment
            else
                R.id.loginFragment
        )
        // The bundle must match the start destination: register takes only the offer fields, login
        // also takes hasSubscriptionConfirmed.
        val accountGraphArgs = if (startScreen == Screen.REGISTER) {
            val argsRegister = RegisterFragmentArgs(args.offerFields)
            argsRegister.toBundle()
        } else {
            val loginFragmentArgs = LoginFragmentArgs(
                args.offerFields,
                args.hasSubscriptionConfirmed
            )
            loginFragmentArgs.toBundle()
        }
        // setGraph must run before the calls below, which choose their action from
        // currentDestination.
        navController.setGraph(accountGraph, accountGraphArgs)
        // For RESET_PASSWORD the current destination is loginFragment, so
        // onPasswordSubmitted(null) opens reset password with no email; COMPLETE_ACCOUNT goes from
        // loginFragment to completeAccountFragment through onBackPressed, which here navigates
        // forward.
        if (startScreen == Screen.RESET_PASSWORD) onPasswordSubmitted(null)
        else if (startScreen == Screen.COMPLETE_ACCOUNT) onBackPressed()
    }


    override fun onEmailSubmitted(email: String) {
        // If registerFragment is already on the stack, pop back to it and keep it; otherwise open
        // it with the typed email through the login-to-register action, which expects
        // loginFragment to be current.
        if (!navController.popBackStack(R.id.registerFragment, false)) {
            navController.navigate(
                LoginFragmentDirections.actionLoginFragmentToRegisterFragment(
                    args.offerFields,
                    email
                )
            )
        }
    }

    override fun onLinkClicked(uri: Uri) {
        uriLauncher.launch(requireContext(), uri, checkBrowseNavigation = false)
    }

    override fun onSkipClicked() {
        // The flag is set before navigating to interests; any destination other than login or
        // register uses the link-account action.
        viewModel.qualificationRequested = true
        when (navController.currentDestination?.id) {
            R.id.loginFragment -> navController.navigate(R.id.action_loginFragment_to_interestsFragment)
            R.id.registerFragment -> navController.navigate(R.id.action_registerFragment_to_interestsFragment)
            else -> navController.navigate(R.id.action_linkAccountFragment_to_interestFragment)
        }
    }

    override fun onPasswordSubmitted(email: String?) {
        // A null email comes from setupNavigation; any destination other than loginFragment is
        // treated as link account.
        when (navController.currentDestination?.id) {
            R.id.loginFragment -> navController.navigate(LoginFragmentDirections.actionLoginFragmentToResetPasswordFragment(email))
            else -> navController.navigate(
                LinkAccountFragmentDirections.actionLinkAccountFragmentToResetPasswordFragment(
                    email
                )
            )
        }
    }

    override fun onBackPressed() {
        // Not system back: it navigates to completeAccountFragment with the same three-way choice
        // as onSkipClicked.
        when (navController.currentDestination?.id) {
            R.id.loginFragment -> navController.navigate(R.id.action_loginFragment_to_completeAccountFragment)
            R.id.registerFragment -> navController.navigate(R.id.action_registerFragment_to_completeAccountFragment)
            else -> navController.navigate(R.id.action_linkAccountFragment_to_completeAccountFragment)
        }
    }

    override fun onDone() {
        // Same exit as back at the graph root in setupNavigation.
        hideKeyboard(view)
        viewModel.observeAccountComplete()
    }

    override fun dismiss() {
        hideKeyboard(view)
        // Goes through the activity's back dispatcher, so the callback from setupNavigation
        // receives the press while this fragment is started.
        activity?.onBackPressed()
    }

    override fun onSocialLoginRequested(
        provider: SocialProvider,
        regToken: String,
        fromLogin: Boolean,
    ) {
        // The target gets the offer fields, registration token, provider and fromLogin as
        // hasSelectedTab; any destination other than login uses the register action.
        when (navController.currentDestination?.id) {
            R.id.loginFragment -> {
                navController.navigate(
                    LoginFragmentDirections.actionLoginFragmentToLinkAccountFragment(
                        requestedOffers = args.offerFields,
                        registrationToken = regToken,
                        hasSelectedTab = fromLogin,
                        socialProvider = provider
                    )
                )
            }

            else -> {
                navController.navigate(
                    RegisterFragmentDirections.actionRegisterFragmentToLinkAccountFragment(
                        requestedOffers = args.offerFields,
                        registrationToken = regToken,
                        hasSelectedTab = fromLogin,
                        socialProvider = provider
                    )
                )
            }
        }
    }


    override fun onHelpClicked() {
        // With no OnBoardingFragmentCallback among target or parents nothing happens; otherwise
        // all offers are shown and the account callback is mapped to the matching onboarding
        // callback, null staying null.
        val onboarding = findTargetOrParentOfType(OnBoardingFragmentCallback::class.java)
        onboarding?.showOffers(
            InitialRequestedOffers.All,
            when (val callback = args.callback) {
                is AccountCallback.Uri -> OnBoardingChildCallback.Uri(callback.uri)
                is AccountCallback.NavigationRequest -> OnBoardingChildCallback.NavigationRequest(
                    callback.navigationRequest
                )

                null -> null
            }
        )
    }

    override fun onNextClicked() {
        // Mirror of onEmailSubmitted: return to an existing loginFragment, or open it from
        // register with the offer fields and subscription flag.
        if (!navController.popBackStack(R.id.loginFragment, false)) {
            navController.navigate(
                RegisterFragmentDirections.actionRegisterFragmentToLoginFragment(
                    offerInfo = args.offerFields,
                    hasSubscriptionConfirmed = args.hasSubscriptionConfirmed
                )
            )
        }
    }

    companion object {
        private const val NO_ID = 0
    }

    enum class Screen {
        REGISTER, LOGIN, RESET_PASSWORD, COMPLETE_ACCOUNT
    }

}
