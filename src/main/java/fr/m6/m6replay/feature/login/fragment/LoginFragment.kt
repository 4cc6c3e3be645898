/*
 * Runs the login screen: it builds a scrolling layout with toolbar, top, bottom and small-logo
 * sections, forwards typed credentials, button presses and social provider picks to
 * MobileLoginViewModel, and shows that view model's enabled flag, login state and navigation
 * events. onCreate passes the offer fields from the navigation arguments to the view model before
 * any view exists. onCreateView inflates the layout, fills viewHolder and wires the listeners, and
 * onViewCreated then registers the observers. viewHolder is the shared state: it is set in
 * onCreateView and cleared in onDestroyView, so every later callback reads it null-safely.
 */
package fr.m6.m6replay.feature.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs

import com.google.android.material.textfield.TextInputLayout
import fr.m6.m6replay.feature.account.EmailError
import com.sollevia.gigya.GenericError
import com.sollevia.gigya.GigyaException
import fr.m6.m6replay.feature.account.PasswordError

import fr.m6.m6replay.feature.account.AccountNavigation as MobileAccountNavigation
import fr.m6.m6replay.feature.account.fragment.BaseAccountFragment
import fr.m6.m6replay.feature.login.MobileLoginViewModel
import com.obnomex.feature.authentication.domain.sociallogin.SocialLoginUseCase
import fr.m6.m6replay.feature.login.viewmodel.LoginViewModel
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.m6replay.common.inject.injectedViewModels
import fr.m6.m6replay.widget.SocialLoginButtonsContainer
import com.obnomex.tornado.mobile.widget.actionsEditText.ActionsEditText

import hu.welnovik.android.rtlmost.R

class LoginFragment : BaseAccountFragment() {
    /**
     * Looks up each widget under the section it belongs to: the progress bar under the root, the
     * exit button under the toolbar, the inciter text under the top section and everything else
     * under the bottom section. Each property has a non-null type, so an id that is missing from
     * its section makes construction of the holder fail.
     */
    class ViewHolder(rootView: View, toolbarView: View, topView: View, bottomView: View) {
        val progressBar: ProgressBar = rootView.findViewById(R.id.progressbar_login)
        val exitLogin: ImageButton = toolbarView.findViewById(R.id.imageView_login_exit)
        val incitersText: TextView = topView.findViewById(R.id.textview_login_ixvirix)
        val buttonLogin: Button = bottomView.findViewById(R.id.button_login_action)
        val forgotPassword: TextView = bottomView.findViewById(R.id.textView_login_forgotPassword)
        val register: TextView = bottomView.findViewById(R.id.textView_login_register)
        val email: ActionsEditText = bottomView.findViewById(R.id.editText_login_email)
        val password: ActionsEditText = bottomView.findViewById(R.id.editText_login_password)
        val emailLayout: TextInputLayout = bottomView.findViewById(R.id.inputLayout_login_email)
        val passwordLayout: TextInputLayout =
            bottomView.findViewById(R.id.inputLayout_login_password)
        val genericErrorText: TextView = bottomView.findViewById(R.id.textView_login_generic_error)
        val socialLoginButtons: SocialLoginButtonsContainer =
            bottomView.findViewById(R.id.layout_login_socialButton)
        val socialLoginSeparator: TextView = bottomView.findViewById(R.id.textView_login_separator)
    }

    /**
     * Every input and output of this screen goes through this view model; the fragment keeps no
     * login data of its own.
     */
    val viewModel by injectedViewModels<MobileLoginViewModel>()
    private val args by navArgs<LoginFragmentArgs>()

    /**
     * Holds a value only between onCreateView and onDestroyView, so callbacks that run while there
     * is no view find null here and do nothing.
     */
    var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, including recreation, so the view model always has the offer
        // fields from the current arguments.
        viewModel.externalFields = args.argOfferFields.fields
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login, container, false).apply {
            val animatedToolbarLogoView = findViewById<AnimatedToolbarLogoView>(R.id.scrollableview_login)

            animatedToolbarLogoView.apply {
                // Toolbar content
                toolbarContainer.apply {
                    setToolbarContentOrHide(
                        LayoutInflater.from(context)
                            .inflate(R.layout.view_login_toolbar, this, false)
                    )
                    // mutate() gives this view its own drawable state, so setting alpha to 0 does
                    // not also hide other views that share the same background resource.
                    background?.mutate()?.alpha = 0
                }

                // Top content
                topContainer.apply {
                    setTopContent(
                        LayoutInflater.from(context)
                            .inflate(R.layout.view_login_top, this, false)
                    )
                }

                // Bottom Content
                bottomContainer.apply {
                    val bottomView =
                        LayoutInflater.from(context).inflate(R.layout.view_login_bottom, this, false)
                    // The tertiary colour is read from the bottom view's own theme. SRC_IN on a
                    // mutated copy of the background keeps the drawable's shape and transparency
                    // but replaces its colour, and the colour is applied before the view is handed
                    // to the container.
                    val tertiaryColor =
                        tornadoColorTertiary(bottomView.context.theme)
                    // Fix background color
                    bottomView.background?.mutate()?.setColorFilter(tertiaryColor, PorterDuff.Mode.SRC_IN)
                    setBottomContent(bottomView)
                }

                // Small Logo Content
                smallLogoContainer.apply {
                    setSmallContentOrHide(
                        LayoutInflater
                            .from(context)
                            .inflate(R.layout.view_login_logo, this, false)
                    )
                }
            }
            // Bind views
            ViewHolder(
                this,
                animatedToolbarLogoView.toolbarContainer,
                animatedToolbarLogoView.topContainer,
                animatedToolbarLogoView.bottomContainer
            ).apply {
                // Set before any listener is added, because the text watchers below reach the
                // layouts through viewHolder.
                viewHolder = this
                // Needed so that links in a generic error message respond to taps instead of
                // showing as plain text.
                genericErrorText.movementMethod = LinkMovementMethod.getInstance()

                // Show social login buttons if at least one social provider is available
                val hasSocialProvider = viewModel.availableSocialProviders.isNotEmpty()

                // Providers and the click listener are only set up when the view model offers at
                // least one social provider; otherwise the container is left untouched and hidden
                // below.
                if (hasSocialProvider) {
                    //Setup listener
                    socialLoginButtons.apply {
                        setProviders(viewModel.availableSocialProviders)
                        // The use case needs the host activity, so a tap that arrives while the
                        // fragment is detached from its activity is dropped.
                        setSocialLoginListener { socialProvider ->
                            activity?.let { activity ->
                                viewModel.socialLoginSource.onNext(
                                    SocialLoginUseCase.Param(
                                        socialProvider,
                                        activity
                                    )
                                )
                            }
                        }
                    }
                }
                // The separator follows the buttons, so an empty provider list hides both the
                // buttons and the divider text.
                socialLoginButtons.isVisible = hasSocialProvider
                socialLoginSeparator.isVisible = hasSocialProvider

                // Setup listeners
                email.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        sequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        sequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // Reset error
                        if (emailLayout.isErrorEnabled) {
                            viewHolder?.emailLayout?.setErrorAndEditTextError(null)
                        }
                        viewModel.setEmail(editable.toString().trim())
                    }
                })
                password.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        sequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        sequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // Reset error
                        if (passwordLayout.isErrorEnabled) {
                            viewHolder?.passwordLayout?.setErrorAndEditTextError(null)
                        }
                        // Unlike the email, the password is passed untrimmed, so leading and
                        // trailing spaces count as part of it.
                        viewModel.setPassword(editable.toString())
                    }
                })
                buttonLogin.setOnClickListener {
                    // The enabled state is driven by the isEnabled observer in onViewCreated, so a
                    // click on a disabled button starts no login.
                    if (it.isEnabled) {
                        hideKeyboard()
                        viewModel.siteLogin()
                    }
                }
                // Only the Done action or an unspecified action (such as a hardware Enter)
                // submits. The check is on viewModel.isEnabled.value == true, so a value the view
                // model has not emitted yet (null) also skips the login. Returning false for other
                // actions leaves them to the default handling.
                password.setOnEditorActionListener { v, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                        actionId == EditorInfo.IME_ACTION_DONE
                    ) {
                        v.context.cancelAutofill()
                        v.hideKeyboard()
                        if (viewModel.isEnabled.value == true) {
                            viewModel.siteLogin()
                        }
                        true
                    } else {
                        false
                    }
                }
                // Passes the current email value, which may be null, to the forgot-password
                // destination after reporting the click.
                forgotPassword.setOnClickListener {
                    viewModel.taggingPlan.reportLoginGoToPasswordResetClick()
                    viewModel.navigateTo(
                        MobileAccountNavigation.ForgotPassword(
                            viewModel.email.value
                        )
                    )
                }
                // Like forgotPassword, this passes the current email value to the register
                // destination after reporting the click.
                register.setOnClickListener {
                    viewModel.taggingPlan.reportLoginGoToRegisterClick()
                    viewModel.navigateTo(
                        MobileAccountNavigation.Register(
                            viewModel.email.value
                        )
                    )
                }
                exitLogin.apply {
                    setOnClickListener {
                        viewModel.navigateTo(MobileAccountNavigation.DismissAll)
                    }
                    // The exit button appears only when isSkippable() is true; otherwise it is
                    // gone and takes no layout space.
                    visibility = if (isSkippable()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the holder lets the destroyed view hierarchy be freed while the fragment
        // instance lives on, for example on the back stack.
        viewHolder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop together with the view and are
        // registered again for each new view.
        viewModel.isEnabled.observe(viewLifecycleOwner) { isEnabled ->
            this.viewHolder?.buttonLogin?.isEnabled = isEnabled
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoginViewModel.LoginState.Loading -> {
                    // A new attempt first clears the field errors and the generic error left by
                    // the previous attempt.
                    viewHolder?.progressBar?.isVisible = true
                    // Reset
                    viewHolder?.emailLayout?.setErrorAndEditTextError(null)
                    viewHolder?.passwordLayout?.setErrorAndEditTextError(null)
                    showGenericError(null)
                }
                is LoginViewModel.LoginState.Error -> {
                    viewHolder?.progressBar?.isVisible = false
                    // Only a GigyaException has its validation errors mapped to fields; any other
                    // error shows the account_generic_error string.
                    when (val error = state.error) {
                        is GigyaException -> {
                            // Email and password errors go to their own input layouts, and any
                            // other error type is skipped in this loop.
                            error.validationErrors.forEach { validationError ->
                                when (validationError) {
                                    is EmailError ->
                                        viewHolder?.emailLayout?.setErrorAndEditTextError(
                                            validationError.getErrorMessage(
                                                view.context
                                            )
                                        )
                                    is PasswordError ->
                                        viewHolder?.passwordLayout?.setErrorAndEditTextError(
                                            validationError.getErrorMessage(
                                                view.context
                                            )
                                        )
                                }
                            }
                            // Generic error
                            if (error.validationErrors.isNotEmpty() &&
                                error.validationErrors.all { it is GenericError }
                            ) {
                                // The generic message is shown only when the list is non-empty and
                                // every entry is a GenericError, and then only the first one. For
                                // example, [GenericError, GenericError] shows the first message,
                                // while [GenericError, EmailError] shows only the email field
                                // error.
                                error.validationErrors.first().let { validationError ->
                                    showGenericError(
                                        validationError.getErrorMessage(
                                            view.context
                                        )
                                    )
                                }
                            }
                        }
                        else -> showGenericError(getString(R.string.account_generic_error))
                    }
                }
                is LoginViewModel.LoginState.Success -> {
                    // Success only hides the progress bar; any move away from this screen arrives
                    // through the navigateTo observer.
                    viewHolder?.progressBar?.isVisible = false
                }
            }
        }

        // Reports the page open each time a view is created, then starts listening for navigation
        // requests from the view model.
        viewModel.taggingPlan.reportLoginPageOpen()

        // Init events
        viewModel.navigateTo.observe(viewLifecycleOwner, navigationObserver)
    }

    /**
     * Passing null clears the message and hides the text, and any other value sets and shows it.
     * It does nothing when there is no view.
     */
    fun showGenericError(errorText: String?) {
        viewHolder?.genericErrorText?.apply {
            text = errorText
            isVisible = errorText != null
        }
    }
}
