/*
 * Hosts the account flow as a navigation host: it inflates the account graph, starts it on
 * register or login as the arguments ask, and on a fresh start moves on to reset password,
 * complete account or e-mail validation. Child screens call back into it, and most callbacks read
 * the navController's current destination to pick the matching action, so one request takes a
 * different route from each screen. Finishing goes through AccountViewModel, whose form event
 * returns to the start screen and then hands the result to the activity or dismisses. The back
 * stack is saved with the instance state and restored before the graph is set, so a recreated host
 * keeps its screens and skips the initial move.
 */
package com.obnomex.feature.authentication.presentation.mobile.common

import fragment.args.findTargetOrParentOfType
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.feature.authentication.presentation.common.AccountAuthenticationOrigin
import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.feature.authentication.presentation.common.AccountViewModel
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import fr.m6.m6replay.feature.onboarding.OnBoardingFragmentCallback
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine

import account.AccountChildCallbackHost
import com.obnomex.shared.mobile.activity.AccountCallbacks
import account.AccountFragmentArgs

import completeaccount.CompleteAccountFragmentDirections

import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer

import interests.InterestsFragmentDirections

import javax.inject.Inject

import app.view.hideKeyboard

import feature.linkaccount.navigation.LinkAccountFragmentDirections

import fr.m6.m6replay.feature.login.fragment.LoginFragmentArgs
import login.LoginFragmentDirections

import app.register.RegisterFragmentArgs
import app.register.RegisterFragmentDirections
import app.sociallogin.SocialLoginView
import event.EventObserver

import toothpick.Toothpick

@Instrumented
class AccountFragment : NavHostFragment(), AccountChildCallbackHost, SocialLoginView {

    companion object {
        /**
         * Bundle key for the navController's saved state; written in onSaveInstanceState and read
         * back in onCreate.
         */
        private const val NAV_STATE_KEY = "AccountFragment.navState"

        /**
         * The account host opening on [initialScreen]; [callback] tells where to go once the flow ends.
         */
        fun makeAccountFragment(
            requestCode: Int,
            initialScreen: AccountInitialScreen,
            callback: AccountChildCallback? = null,
            origin: AccountAuthenticationOrigin = AccountAuthenticationOrigin.OTHER,
        ): AccountFragment = AccountFragment().apply {
            // The request code and child callback come back unchanged in onAccountResult; the
            // other arguments (offer fields, close-on-success and the flags) are left to the args
            // class defaults.
            arguments = AccountFragmentArgs(
                argInitialScreen = initialScreen,
                argOrigin = origin,
                argChildCallback = callback,
                argRequestCode = requestCode,
            ).toBundle()
        }
    }

    /**
     * Set by Toothpick in onCreate through AccountFragment__MemberInjector; used only by
     * onOpenUri.
     */
    @Inject
    lateinit var uriLauncher: UriLauncher

    /**
     * Its onFormEvent and onEmailValidation events drive the observers set up in onViewCreated.
     */
    val viewModel: AccountViewModel by viewModels(factoryProducer = viewModelFactoryProducer())
    val args: AccountFragmentArgs by navArgs()

    /**
     * Held only between onCreate and onCreateNavController, which NavHostFragment calls from
     * inside its own onCreate.
     */
    private var restoredNavState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("AccountFragment")
        TraceMachine.enterMethod(null, "AccountFragment#onCreate", null)
        // This must come before super.onCreate, because onCreateNavController runs during that
        // call and reads this field.
        restoredNavState = savedInstanceState?.getBundle(NAV_STATE_KEY)
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate, so uriLauncher is not set yet while
        // onCreateNavController runs; nothing on that path uses it.
        Toothpick.inject(this, openFragmentScope(this))

        // navArgs fails when there are no arguments, so init is skipped in that case.
        if (arguments != null) {
            viewModel.init(args.argCloseOnSuccess, initialEntryPoint)
        }
        TraceMachine.exitMethod()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved after super so the back stack sits under its own key in the same bundle.
        outState.putBundle(NAV_STATE_KEY, navController.saveState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flow is over (once: the event is marked handled, so a view shown again does not close it again): the
        // screens above the first are dropped; a success goes to the activity's account result, which closes the host
        // and opens the target, else going back closes the host.
        viewModel.onFormEvent.observe(viewLifecycleOwner, EventObserver { success ->
            navController.popBackStack(navController.graph.startDestinationId, false)
            val host = activity as? AccountCallbacks
            if (success && host != null) host.onAccountResult(args.argRequestCode, args.argChildCallback) else dismiss()
        })
        // E-mail validation requests from the view model use the same destination-based routing as
        // a child screen's request.
        viewModel.onEmailValidation.observe(viewLifecycleOwner, EventObserver { onEmailValidationEntryPoint(it) })
    }

    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)

        // Bound to this fragment's lifecycle. Each back press pops one screen. When nothing is
        // left to pop, the callback disables itself before dismiss, so dismiss's own back press
        // goes to the next handler instead of coming back here.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!navController.popBackStack()) {
                isEnabled = false
                dismiss()
            }
        }

        val destination: AccountInitialScreen = args.argInitialScreen
        // The graph is built in code so that the start screen follows the arguments: REGISTER
        // starts on register, and every other value, PAIRING and INTEREST included, starts on
        // login.
        val graph = navController.navInflater.inflate(R.navigation.account_graph)
        graph.setStartDestination(
            when (destination) {
                AccountInitialScreen.REGISTER -> R.id.registerFragment
                else -> R.id.loginFragment
            }
        )

        // Start arguments for that start screen: both get the offer fields and initialEntryPoint,
        // and login also gets the subscription flag.
        val actionArgs: Bundle = when (destination) {
            AccountInitialScreen.REGISTER -> RegisterFragmentArgs(
                argOfferFields = args.argOfferFields,
                argEntryPoint = initialEntryPoint,
            ).toBundle()

            else -> LoginFragmentArgs(
                argOfferFields = args.argOfferFields,
                argHasSubscriptionConfirmed = args.argHasSubscriptionConfirmed,
                argEntryPoint = initialEntryPoint,
            ).toBundle()
        }

        val restoredState = restoredNavState
        // NavController needs restoreState before setGraph so that setGraph rebuilds the saved
        // back stack; a null bundle restores nothing and the graph starts fresh.
        navController.restoreState(restoredState)
        navController.setGraph(graph, actionArgs)

        // This runs after setGraph, so the current destination is the login start screen and the
        // handlers take their login branches; once this call is over, as the handlers read the host's
        // navController, which is being made by it.
        if (restoredState == null) android.os.Handler(android.os.Looper.getMainLooper()).post {
            // Example: COMPLETE_ACCOUNT with origin SUBSCRIPTION starts on login, then moves to
            // complete account with entry point SUBSCRIPTION. REGISTER, LOGIN, PAIRING,
            // LINK_ACCOUNT and INTEREST stay on the start screen.
            when (destination) {
                // A null e-mail opens reset password with nothing filled in.
                AccountInitialScreen.RESET_PASSWORD -> onPasswordChanged(null)
                AccountInitialScreen.COMPLETE_ACCOUNT -> onAccountCompletion(initialEntryPoint)
                AccountInitialScreen.EMAIL_VALIDATION -> onEmailValidationEntryPoint(initialEntryPoint)
                else -> {}
            }
        }
    }

    /**
     * Computed again on each read. Example: LOGIN gives LOGIN and REGISTER gives REGISTER. Any
     * other screen gives SUBSCRIPTION when the origin is SUBSCRIPTION, else LOGIN, so
     * EMAIL_VALIDATION from a subscription gives SUBSCRIPTION.
     */
    val initialEntryPoint: EmailValidationEntryPoint
        get() {
            return when (args.argInitialScreen) {
                AccountInitialScreen.REGISTER -> EmailValidationEntryPoint.REGISTER
                AccountInitialScreen.LOGIN -> EmailValidationEntryPoint.LOGIN
                else -> when (args.argOrigin) {
                    AccountAuthenticationOrigin.SUBSCRIPTION -> EmailValidationEntryPoint.SUBSCRIPTION
                    else -> EmailValidationEntryPoint.LOGIN
                }
            }
        }

    /**
     * onBack and onNext differ only in the success flag passed to viewModel.finish: false here and
     * true in onNext.
     */
    override fun onBack() {
        view.hideKeyboard()
        viewModel.finish(false)
    }

    override fun onNext() {
        view.hideKeyboard()
        viewModel.finish(true)
    }

    /**
     * Closing is done as a back press on the activity dispatcher. When a screen can still be
     * popped, the callback above pops it. When none can, the callback disables itself and calls
     * dismiss again, and that press goes past this host.
     */
    override fun dismiss() {
        view.hideKeyboard()
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    // The screens' events (SocialLoginFragment.authEventObserver), handed to the host's steps.
    override fun onEmailSubmitted(emailInput: String) = onEmailChanged(emailInput)
    override fun onLinkClicked(url: Uri) = onOpenUri(url)
    /**
     * Skipping leads to the interests screen, the same as a confirmation.
     */
    override fun onSkipClicked() = onConfirmed()
    override fun onPasswordSubmitted(passwordInput: String) = onPasswordChanged(passwordInput)
    override fun onBackPressed() = onAccountCompletion(initialEntryPoint)
    override fun onSocialLoginRequested(source: SocialProvider, token: String, isUaChecked: Boolean) = onSocialLogin(source, token, isUaChecked)
    override fun onHelpClicked() = onSubscribeRequested()
    override fun onNextClicked() = onOfferRequested()

    /** The account is ready: its e-mail is validated first where the entry point asks for it. */
    override fun onDone() {
        view.hideKeyboard()
        viewModel.onAccountReady()
    }

    override fun onOpenUri(uri: Uri) {
        uriLauncher.launchUri(requireContext(), uri, false)
    }

    override fun onOfferRequested() {
        // When login is already on the back stack, popping back to it is enough and it is kept.
        // Otherwise register's action pushes a new login screen with no e-mail validation
        // argument.
        if (navController.popBackStack(R.id.loginFragment, false)) {
            return
        }
        val requestedOffer = args.argOfferFields
        val hasSubscriptionConfirmed = args.argHasSubscriptionConfirmed
        navController.navigate(
            RegisterFragmentDirections.actionRegisterFragmentToLoginFragment(
                requestedOffer,
                hasSubscriptionConfirmed,
                null,
            )
        )
    }

    override fun onPasswordChanged(email: String?) {
        // Login uses its own reset-password action, and any other screen uses link account's. The
        // initial RESET_PASSWORD move relies on the host being on login at that point.
        if (navController.currentDestination?.id == R.id.loginFragment) {
            navController.navigate(LoginFragmentDirections.actionLoginFragmentToResetPasswordFragment(email))
        } else {
            navController.navigate(LinkAccountFragmentDirections.actionLinkAccountFragmentToResetPasswordFragment(email))
        }
    }

    override fun onEmailChanged(email: String?) {
        // If register is already on the stack, the host returns to it; otherwise register is
        // pushed from login. Only the pushed screen gets the entered e-mail, and the third
        // argument is null.
        if (navController.popBackStack(R.id.registerFragment, false)) {
            return
        }
        navController.navigate(
            LoginFragmentDirections.actionLoginFragmentToRegisterFragment(
                args.argOfferFields,
                email,
                null,
            )
        )
    }

    override fun onHelpRequested() {
        // Only e-mail validation has a help action; requests from other screens are ignored.
        if (navController.currentDestination?.id == R.id.emailValidationFragment) {
            navController.navigate(R.id.action_emailValidationFragment_to_emailValidationHelpFragment)
        }
    }

    override fun onConfirmed() {
        // The flag is set on the view model before the move to the interests screen.
        viewModel.qualificationRequested = true
        navController.navigate(
            when (navController.currentDestination?.id) {
                R.id.loginFragment -> R.id.action_loginFragment_to_interestsFragment
                R.id.registerFragment -> R.id.action_registerFragment_to_interestsFragment
                else -> R.id.action_linkAccountFragment_to_interestFragment
            }
        )
    }

    override fun onAccountCompletion(entryPoint: EmailValidationEntryPoint?) {
        navController.navigate(
            when (navController.currentDestination?.id) {
                R.id.loginFragment -> LoginFragmentDirections.actionLoginFragmentToCompleteAccountFragment(entryPoint)
                R.id.registerFragment -> RegisterFragmentDirections.actionRegisterFragmentToCompleteAccountFragment(entryPoint)
                else -> LinkAccountFragmentDirections.actionLinkAccountFragmentToCompleteAccountFragment(entryPoint)
            }
        )
    }

    override fun onEmailValidationEntryPoint(entryPoint: EmailValidationEntryPoint) {
        navController.navigate(
            when (navController.currentDestination?.id) {
                R.id.loginFragment -> LoginFragmentDirections.actionLoginFragmentToEmailValidationFragment(
                    entryPoint,
                    args.argLoginEmailValidationFlag,
                )

                R.id.registerFragment -> RegisterFragmentDirections.actionRegisterFragmentToEmailValidationFragment(
                    entryPoint,
                    false,
                )

                R.id.linkAccountFragment -> LinkAccountFragmentDirections.actionLinkAccountFragmentToEmailValidationFragment(
                    entryPoint,
                    false,
                )

                R.id.completeAccountFragment -> CompleteAccountFragmentDirections.actionCompleteAccountFragmentToEmailValidationFragment(
                    entryPoint,
                    false,
                )

                R.id.interestsFragment -> InterestsFragmentDirections.actionInterestsFragmentToEmailValidationFragment(
                    entryPoint,
                    false,
                )

                else -> return
            }
        )
    }

    override fun onSocialLogin(
        socialProvider: SocialProvider,
        regToken: String,
        isNewAccount: Boolean,
    ) {
        navController.navigate(
            when (navController.currentDestination?.id) {
                R.id.loginFragment -> LoginFragmentDirections.actionLoginFragmentToLinkAccountFragment(
                    args.argOfferFields,
                    regToken,
                    isNewAccount,
                    socialProvider,
                )

                R.id.registerFragment -> RegisterFragmentDirections.actionRegisterFragmentToLinkAccountFragment(
                    args.argOfferFields,
                    regToken,
                    isNewAccount,
                    socialProvider,
                )

                else -> return
            }
        )
    }

    override fun onLogout() {
        // The logout dialog opens only over complete account.
        if (navController.currentDestination?.id == R.id.completeAccountFragment) {
            navController.navigate(CompleteAccountFragmentDirections.actionCompleteAccountFragmentToLogoutDialogFragment())
        }
    }

    override fun onSubscribeRequested() {
        // The onboarding host opens the offers; it takes a callback, so without one nothing opens.
        val childCallback = args.argChildCallback ?: return
        // The child callback is mapped one to one onto the onboarding callback type. If no
        // OnBoardingFragmentCallback is found, the ?. call skips showOffers.
        findTargetOrParentOfType(OnBoardingFragmentCallback::class.java)
            ?.showOffers(
                InitialRequestedOffers.All,
                when (childCallback) {
                    is AccountChildCallback.NavigationRequest -> OnBoardingChildCallback.NavigationRequest(childCallback.navigationRequest)
                    is AccountChildCallback.Uri -> OnBoardingChildCallback.Uri(childCallback.uri)
                },
            )
    }
}
