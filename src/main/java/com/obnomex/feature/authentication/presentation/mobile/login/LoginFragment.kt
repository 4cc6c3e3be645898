/*
 * Shows a login screen whose form is a child FormFragment backed by LoginFormRepository, and turns
 * that form's navigation events into authentication events. onCreate injects dependencies and adds
 * the child form once. onCreateView builds the toolbar, top, logo and bottom parts of an
 * AnimatedToolbarLogoView. onViewCreated maps each form destination to an AuthEvent posted on
 * loginViewModel.nextStep, which authEventObserver consumes. Rx subscriptions started here are
 * added to the view model's disposables.
 */
package com.obnomex.feature.authentication.presentation.mobile.login

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import app.auth.AuthEvent
import event.Event
import event.EventObserver
import app.library.strings.FormFragment
import app.bindings.NavigationAction2
import app.sociallogin.SocialLoginFragment
import theme.formBackgroundColor
import fr.m6.m6replay.feature.login.fragment.LoginFragmentArgs

import com.obnomex.feature.authentication.data.login.LoginFormRepository
import com.obnomex.feature.authentication.presentation.login.LoginViewModel
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import com.obnomex.feature.form.domain.model.LoginFormDestination
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.presentation.FormFragmentDelegate.StepAlignment
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.google.android.material.snackbar.Snackbar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import hu.welnovik.android.rtlmost.R

class LoginFragment : SocialLoginFragment() {

    /**
     * Both view models are created lazily on first access, which happens in onViewCreated, after
     * onCreate has injected the fragment and opened its scope.
     */
    private val loginViewModel: LoginViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    private val formViewModel: FormSharedViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    /**
     * NONE is enough because the arguments are read only from lifecycle callbacks on the main
     * thread; requireArguments throws if the fragment was created without a bundle.
     */
    private val args: LoginFragmentArgs by lazy(LazyThreadSafetyMode.NONE) { LoginFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any injected member or scoped factory is used later in the
        // lifecycle.
        Toothpick.inject(this, openFragmentScope(this))

        // The form is added only on first creation; after recreation the child fragment manager
        // restores the existing form, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainerView_login,
                    FormFragment.create(
                        screen = "Login",
                        formRepositoryClass = LoginFormRepository::class.java,
                        alignment = StepAlignment.CENTER_HORIZONTAL,
                        params = Bundle().apply {
                            // The child form receives the offer fields and the
                            // subscription-confirmed flag under these string keys, so the reading
                            // side must use the same keys.
                            putParcelable("ARGS_ADDITIONAL_FIELDS", args.argOfferFields)
                            putBoolean("ARGS_IS_IN_SUBSCRIPTION_FLOW", args.argHasSubscriptionConfirmed)
                        }
                    )
                )
                .commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)

        view.findViewById<AnimatedToolbarLogoView>(R.id.scrollableview_login).apply {
            toolbarContainer.let { toolbarContainer ->
                setToolbarContentOrHide(
                    LayoutInflater.from(toolbarContainer.context).inflate(R.layout.view_login_toolbar, toolbarContainer, false)
                )
                // Alpha 0 makes the toolbar background fully transparent at the start, and mutate
                // keeps that change from reaching other views that share the same drawable.
                toolbarContainer.background?.mutate()?.alpha = 0
            }

            topContainer.let { topContainer ->
                val topContent = LayoutInflater.from(topContainer.context).inflate(R.layout.view_login_top, topContainer, false)
                setTopContent(topContent)
            }
            smallLogoContainer.let { smallLogoContainer ->
                setSmallContentOrHide(
                    LayoutInflater.from(smallLogoContainer.context).inflate(R.layout.view_login_logo, smallLogoContainer, false)
                )
            }

            bottomContainer.let { bottomContainer ->
                val bottomContent = LayoutInflater.from(bottomContainer.context).inflate(R.layout.view_login_form, bottomContainer, false)
                val color = bottomContent.context.theme.formBackgroundColor()
                background?.let { }
                // SRC_IN tints the form panel's background with the theme's form colour while
                // keeping the drawable's own shape and transparency.
                bottomContent.background?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                setBottomContent(bottomContent)
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        formViewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            run {
                with(loginViewModel) {
                    when (val action = event.action) {
                        is NavigationAction2.NavigateToScreen -> {
                            // Destinations that are not LoginFormDestination are ignored.
                            val destination = action.destinationScreen as? LoginFormDestination
                            if (destination != null) {
                                when (destination) {
                                    LoginFormDestination.Register -> {
                                        taggingPlan.reportLoginGoToRegisterClick()
                                        // The first `EmailInputField` among the fields to
                                        // transfer, or null when there is none.
                                        val emailField = action.valueFieldsToTransfer.filterIsInstance<EmailInputField>().firstOrNull()
                                        // Register is reported as AuthEvent.Failure carrying the
                                        // email typed in the form, or null when no EmailInputField
                                        // was transferred.
                                        nextStep.setValue(Event(AuthEvent.Failure(emailField?.value)))
                                    }
                                    LoginFormDestination.ResetPassword -> {
                                        taggingPlan.reportLoginGoToPasswordResetClick()
                                        val emailField = action.valueFieldsToTransfer.filterIsInstance<EmailInputField>().firstOrNull()
                                        // Password reset is sent as AuthEvent.Message with the
                                        // same email lookup as Register.
                                        nextStep.setValue(Event(AuthEvent.Message(emailField?.value)))
                                    }
                                    LoginFormDestination.Subscription -> {
                                        // Choosing Subscription ends this screen with
                                        // AuthEvent.Cancelled.
                                        nextStep.setValue(Event(AuthEvent.Cancelled))
                                    }
                                    LoginFormDestination.LoginNextStep -> {
                                        // The next-step result is switched to the main thread
                                        // before nextStep.setValue, and an error is shown in a
                                        // Snackbar through showError.
                                        getNextStepUseCase()
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({ nextStepEvent -> nextStep.setValue(Event(nextStepEvent)) }, { throwable -> this@LoginFragment.showError(throwable) })
                                            .addTo(disposables)
                                    }
                                    is LoginFormDestination.SocialLogin -> {
                                        // The social login result is posted as the next step, with
                                        // the provider and fields taken from the destination.
                                        submitSocialLoginUseCase(destination.provider, destination.fields)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe { result -> nextStep.setValue(Event(result)) }
                                            .addTo(disposables)
                                    }
                                }
                            }
                        }
                        is NavigationAction2.OpenUrl -> {
                            // An external link becomes an AuthEvent.Redirect carrying the parsed
                            // Uri.
                            nextStep.setValue(Event(AuthEvent.Redirect(Uri.parse(action.url))))
                        }
                        else -> {}
                    }
                }
            }
        })

        loginViewModel.apply {
            nextStep.observe(viewLifecycleOwner, authEventObserver)
            // Only ShowMessage states are handled, each as a long Snackbar.
            loginStateLiveData.observe(viewLifecycleOwner, EventObserver { state ->
                when (state) {
                    is LoginViewModel.LoginState.ShowMessage -> {
                        Snackbar.make(requireView(), state.message, Snackbar.LENGTH_LONG).show()
                    }
                }
            })
            // The page-open event is reported every time a view is created, including after
            // recreation.
            taggingPlan.reportLoginPageOpen()
        }
    }

    private fun showError(throwable: Throwable) {
        // When the throwable has no localized message, its toString text is shown.
        val message = throwable.localizedMessage ?: throwable.toString()
        // If the view has already been destroyed, view is null and no Snackbar is shown.
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    companion object
}
