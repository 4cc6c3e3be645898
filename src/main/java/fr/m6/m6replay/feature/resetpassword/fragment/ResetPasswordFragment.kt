/*
 * Hosts the reset-password screen. onCreate adds a form fragment driven by
 * ResetPasswordFormRepository and prefilled with the navigation email. onCreateView assembles an
 * animated toolbar layout and binds its bottom container to the delegate, and onViewCreated then
 * starts observing. The delegate must exist before those steps, and its views are cleared in
 * onDestroyView. Finishing posts a Back event into the view model for the inherited auth event
 * observer.
 */
package fr.m6.m6replay.feature.resetpassword.fragment

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.auth.AuthEvent
import app.library.strings.FormFragment
import app.resetpassword.ResetPasswordFragmentArgs
import app.resources4.LayoutResources
import app.resources4.ViewIds
import app.sociallogin.SocialLoginFragment
import theme.formBackgroundColor
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import event.Event
import fr.m6.m6replay.feature.resetpassword.ResetPasswordFormRepository
import fr.m6.m6replay.feature.resetpassword.ResetPasswordViewModel
import resetpassword.ResetPasswordViewDelegate

class ResetPasswordFragment : SocialLoginFragment(), ResetPasswordViewDelegate.ResetPasswordCallback {
    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    private lateinit var delegate: ResetPasswordViewDelegate
    private val viewModel: ResetPasswordViewModel by viewModels(
        factoryProducer = viewModelFactoryProducer(this),
    )
    private val navArgs: ResetPasswordFragmentArgs by navArgs()

    override fun onFinished() {
        // Setting value directly must happen on the main thread; the observer registered in
        // onViewCreated reacts to the Back event.
        viewModel.event.value = Event(AuthEvent.Back)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here so it exists before onCreateView calls bindViews and before onViewCreated
        // starts observing.
        delegate = ResetPasswordViewDelegate(this, 1)
        // The form fragment receives the repository class and its Bundle parameters, so the
        // navigation email reaches getForm under ResetPasswordFormRepository's own key.
        delegate.addInitialFragment(
            savedInstanceState,
            ViewIds.containerView_resetPassword_form,
            FormFragment.create(
                "ResetPassword",
                ResetPasswordFormRepository::class.java,
                FormFragmentDelegate.StepAlignment.CENTER_HORIZONTAL,
                params = ResetPasswordFormRepository.createArguments(navArgs.argInitialEmail),
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(LayoutResources.fragment_resetpassword, container, false)

        val animatedToolbarView = view.findViewById<AnimatedToolbarLogoView>(ViewIds.scrollableview_resetpassword)

        // Toolbar content
        with(animatedToolbarView.toolbarContainer) {
            val content = LayoutInflater.from(context)
                .inflate(LayoutResources.view_resetpassword_toolbar, this, false)
            animatedToolbarView.setToolbarContentOrHide(content)
            // mutate keeps the alpha change from affecting other users of the same background
            // drawable, and alpha 0 makes the toolbar background fully transparent.
            val viewDrawable: Drawable? = background?.mutate()
            viewDrawable?.alpha = 0
        }

        // Top Content
        with(animatedToolbarView.topContainer) {
            val content = LayoutInflater.from(context).inflate(LayoutResources.view_resetpassword_top, this, false)
            animatedToolbarView.setTopContent(content)
        }

        // Bottom content
        val bottomContainer = animatedToolbarView.bottomContainer
        with(bottomContainer) {
            val content = LayoutInflater.from(context)
                .inflate(LayoutResources.view_resetpassword, this, false)
            val colorBackground = content.context.theme.formBackgroundColor()
            // SRC_IN tints the bottom content's background with the theme's form background color
            // while keeping the drawable's shape.
            content.background?.mutate()?.setColorFilter(colorBackground, PorterDuff.Mode.SRC_IN)
            animatedToolbarView.setBottomContent(content)
        }

        // Small content
        with(animatedToolbarView.smallLogoContainer) {
            val logoView = LayoutInflater.from(context)
                .inflate(LayoutResources.view_resetpassword_logo, this, false)
            animatedToolbarView.setSmallContentOrHide(logoView)
        }

        // The views are looked up in the bottom container, so the success-state IDs must exist in
        // the content placed there.
        delegate.bindViews(ResetPasswordViews(bottomContainer))

        return view
    }

    override fun onDestroyView() {
        // Drops the delegate's view references before the superclass tears down the view
        // hierarchy.
        delegate.views = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        delegate.observeViewModels()

        // Uses the view lifecycle, so the observation stops with the view rather than with the
        // fragment.
        viewModel.event.observe(viewLifecycleOwner, authEventObserver)
    }

    /**
     * Each findViewById result is assigned to a non-null property, so a missing ID fails when this
     * object is built.
     */
    class ResetPasswordViews(view: View) : ResetPasswordViewDelegate.ResetPasswordViews() {
        override val animator: ViewAnimator = view.findViewById(ViewIds.viewAnimator_resetPassword_animator)
        override val layout: LinearLayout = view.findViewById(ViewIds.linearlayout_email_success_container)
        override val button: Button = view.findViewById(ViewIds.button_close_success)
        override val message: TextView = view.findViewById(ViewIds.textview_email_success_info)
        override val title: TextView = view.findViewById(ViewIds.textview_email_success)
    }

    companion object
}
