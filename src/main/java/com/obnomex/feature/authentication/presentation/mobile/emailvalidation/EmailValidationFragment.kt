/*
 * Shows the email validation screen, turns its buttons into calls on EmailValidationViewModel and
 * carries out the view model's navigation. onCreate injects dependencies and initialises the view
 * model with the entry point. onCreateView builds the AnimatedToolbarLogoView, adding a toolbar
 * with a logout button and a small logo only outside onboarding, and binds the buttons through a
 * ViewHolder. onViewCreated reports the page opening and observes navigation, errors and resend
 * progress. The ViewHolder lives from onCreateView to onDestroyView, and observers reach it only
 * through a nullable reference.
 */
package com.obnomex.feature.authentication.presentation.mobile.emailvalidation

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.authentication.presentation.emailvalidation.EmailValidationFragmentArgs
import com.obnomex.feature.authentication.presentation.emailvalidation.EmailValidationFragmentArgsSupplier
import com.obnomex.feature.authentication.presentation.emailvalidation.EmailValidationViewModel
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import hu.welnovik.android.rtlmost.fragments.BaseFragment
import injection.FragmentScopes
import account.AccountChildCallbackHost
import app.auth.AuthEvent
import app.logout.dialog.LogoutDialogFragment
import com.obnomex.tornado.widget.AlertView
import event.EventObserver
import fragment.args.findTargetOrParentOfType
import theme.formBackgroundColor
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

class EmailValidationFragment : BaseFragment() {

    private val emailValidationViewModel: EmailValidationViewModel by viewModels(
        factoryProducer = FragmentScopes.viewModelFactoryProducer(this)
    )

    /**
     * Injected in onCreate. Since args reads it lazily, args must not be touched before
     * Toothpick.inject runs.
     */
    private val emailValidationFragmentArgsSupplier: EmailValidationFragmentArgsSupplier by inject()

    /**
     * Built once from the supplier's entry point and onboarding flag, so init, the layout choice
     * and the page-open tag all see the same values.
     */
    private val args: Lazy<EmailValidationFragmentArgs> = lazy(LazyThreadSafetyMode.NONE) {
        EmailValidationFragmentArgs(
            emailValidationFragmentArgsSupplier.getEntryPoint(),
            emailValidationFragmentArgsSupplier.isOnBoarding()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, FragmentScopes.getScope(this))

        // This runs on every onCreate, including after a configuration change when the view model
        // survives, so init receives the same entry point again.
        emailValidationViewModel.init(args.value.entryPoint)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_email_validation, container, false
        )

        val scrollableLogoContentView =
            rootView.findViewById<AnimatedToolbarLogoView>(R.id.scrollableview_emailvalidation)

        // Outside onboarding the screen gets a toolbar, a small logo and a logout action. During
        // onboarding it gets none of these and instead has a static, fully transparent background.
        if (!args.value.isOnBoarding) {
            val toolbarContainer = scrollableLogoContentView.toolbarContainer
            scrollableLogoContentView.setToolbarContentOrHide(
                LayoutInflater.from(toolbarContainer.context).inflate(
                    R.layout.view_emailvalidation_toolbar,
                    toolbarContainer,
                    false
                )
            )

            // Start with transparent toolbar
            toolbarContainer.background?.mutate()?.alpha = 0

            val smallLogoContainer = scrollableLogoContentView.smallLogoContainer
            scrollableLogoContentView.setSmallContentOrHide(
                LayoutInflater.from(smallLogoContainer.context).inflate(
                    R.layout.view_emailvalidation_logo,
                    smallLogoContainer,
                    false
                )
            )

            // The button is searched for in toolbarContainer, where the toolbar layout inflated
            // above holds it.
            val logoutActionButton =
                scrollableLogoContentView.toolbarContainer.findViewById<Button>(R.id.button_emailValidationToolbar_logoutAction)

            logoutActionButton.setOnClickListener {
                emailValidationViewModel.onLogoutClicked()
            }
        } else {
            // Disabling the animation and setting alpha to 0 leaves the onboarding variant without
            // the toolbar effect or its own background.
            scrollableLogoContentView.setAnimationEnabled(false)
            scrollableLogoContentView.background?.mutate()?.alpha = 0
        }

        val topContainer = scrollableLogoContentView.topContainer
        scrollableLogoContentView.setTopContent(
            LayoutInflater.from(topContainer.context).inflate(
                R.layout.view_emailvalidation_top,
                topContainer,
                false
            )
        )

        val bottomContainer = scrollableLogoContentView.bottomContainer
        val bottomView =
            LayoutInflater.from(bottomContainer.context).inflate(R.layout.view_emailvalidation_content, bottomContainer, false)
        // The bottom view is tinted with the theme's form background colour. A SRC_IN filter
        // replaces the drawable's colour but keeps its shape, and mutate() keeps shared drawable
        // state untouched.
        val backgroundColor = bottomView.context.theme.formBackgroundColor()
        bottomView.background?.mutate()?.colorFilter =
            PorterDuffColorFilter(
                backgroundColor, PorterDuff.Mode.SRC_IN
            )
        scrollableLogoContentView.setBottomContent(bottomView)

        // The holder is created after every slot is filled, so its findViewById calls on rootView
        // can reach views from the inflated slot layouts.
        viewHolder = ViewHolder(rootView).apply {
            usePhoneButton.setOnClickListener {
                emailValidationViewModel.onUsePhoneClicked()
            }
            changeEmailButton.setOnClickListener {
                emailValidationViewModel.onChangeEmailClicked()
            }
            sendEmailButton.setPrimaryActionClickListener {
                emailValidationViewModel.onSendEmailClicked()
            }
        }

        return rootView
    }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every observer reaches it
     * through a safe call.
     */
    var viewHolder: ViewHolder? = null

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views once its view is gone.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(emailValidationViewModel) {
            // Sent on each onViewCreated, so the tag fires again whenever the view is recreated,
            // for example on return from the back stack.
            taggingPlan.reportPageOpened(args.value.entryPoint)
            navigation.observe(viewLifecycleOwner, navigationObserver)
            // A null message is ignored; a non-null one replaces the alert's message text.
            error.observe(viewLifecycleOwner) { message -> message?.let { viewHolder?.showMessage(it) } }
            // A value of true disables the send action and false enables it again.
            resendInProgress.observe(viewLifecycleOwner) { value ->
                viewHolder?.bind(value)
            }
        }
    }

    /** The view model's navigation, carried out by the account host. */
    private val navigationObserver = EventObserver<EmailValidationViewModel.Navigation> { navigation ->
        val host = findTargetOrParentOfType(AccountChildCallbackHost::class.java)
        // host is null when no target or parent implements AccountChildCallbackHost. In that case
        // Help and NextStep do nothing, while Logout still shows its dialog.
        when (navigation) {
            EmailValidationViewModel.Navigation.Help -> host?.onHelpRequested()
            // The host opens the logout dialog only over the complete-account screen: this screen opens its own.
            EmailValidationViewModel.Navigation.Logout -> LogoutDialogFragment().show(childFragmentManager, null)
            // Validated: a signed-out account closes the flow, any other ends it with success.
            is EmailValidationViewModel.Navigation.NextStep ->
                if (navigation.event == AuthEvent.Dismissed) host?.dismiss() else host?.onNext()
        }
    }

    /** The screen's content views: the resend alert and the help buttons. */
    class ViewHolder(view: View) {
        val usePhoneButton: Button = view.findViewById(R.id.button_emailValidation_usePhone)
        val changeEmailButton: Button = view.findViewById(R.id.button_emailValidation_changeEmail)
        /**
         * The title, message and send-action label are set once when the holder is built;
         * showMessage later overwrites the message.
         */
        val sendEmailButton: AlertView = view.findViewById<AlertView>(R.id.alertView_emailValidation).apply {
            setTitle(context.getString(R.string.emailValidation_title))
            setMessage(context.getString(R.string.emailValidation_message))
            setPrimaryAction(context.getString(R.string.emailValidation_sendEmail_action), null, null)
        }

        /** While a resend runs, the send button waits. */
        fun bind(resendInProgress: Boolean) {
            sendEmailButton.primaryActionButton.isEnabled = !resendInProgress
        }

        fun showMessage(message: String) {
            // Replaces the initial emailValidation_message text; this holder never sets it back.
            sendEmailButton.setMessage(message)
        }
    }

    companion object
}
