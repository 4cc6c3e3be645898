/*
 * Hosts the reset-password screen. In onCreate it injects itself through Toothpick, builds a
 * ResetPasswordDelegate and adds a form fragment seeded with the initial email from its arguments.
 * onCreateView fills the four containers of an AnimatedToolbarLogoView with inflated layouts. It
 * hands the bottom one to the delegate, wrapped in a ResetPasswordView, and the submit button's
 * clicks go back through the delegate. The view model's state is observed for the view's lifetime,
 * and a reset event writes a ResetEvent into that same state.
 */
package com.obnomex.feature.authentication.presentation.mobile.resetpassword

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import hu.welnovik.android.rtlmost.R
import hu.welnovik.android.rtlmost.fragments.BaseFragment
import com.obnomex.feature.authentication.data.resetpassword.ResetPasswordFormRepository
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import com.obnomex.feature.authentication.presentation.resetpassword.ResetPasswordViewModel
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import di.scopeProvider
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import event.ResetEvent
import app.library.strings.FormFragment
import listener.ResetPasswordClickListener
import reset.ResetEventType
import resetpassword.ResetPasswordDelegate
import app.resetpassword.ResetPasswordFragmentArgs
import resetpassword.ResetPasswordFragmentArgsSupplier
import resetpassword.ResetPasswordListener
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import ui.ResetPasswordView
import theme.formBackgroundColor

class ResetPasswordFragment : BaseFragment(), ResetPasswordListener {

    /**
     * EagerDelegateProvider only fills this when Toothpick.inject runs in onCreate, so it cannot
     * be read before then.
     */
    private val resetPasswordArgsSupplier : ResetPasswordFragmentArgsSupplier by EagerDelegateProvider(ResetPasswordFragmentArgsSupplier::class.java)

    private val viewModel: ResetPasswordViewModel by viewModels(factoryProducer = viewModelFactoryProducer())
    /**
     * NONE mode skips synchronization, so this must be read from one thread. Its first read
     * happens while building the form extras, after injection has made the supplier available.
     */
    private val args: ResetPasswordFragmentArgs by (
        lazy(mode = LazyThreadSafetyMode.NONE) {
            resetPasswordArgsSupplier(this)
        }
    )

    private lateinit var delegate: ResetPasswordDelegate

    // region Fragment Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because the args read during the form setup below goes
        // through the injected supplier.
        Toothpick.inject(this, scopeProvider())

        delegate = ResetPasswordDelegate(this)

        /* Form setup */

        delegate.addForm(
            savedInstanceState,
            R.id.containerView_resetPassword_form,
            FormFragment.create(
                formName = "ResetPassword",
                repositoryClass = ResetPasswordFormRepository::class.java,
                titleAlignment = FormFragmentDelegate.FormAlignment.CENTER_HORIZONTAL,
                formExtras = Bundle().apply {
                    // The form gets the initial email only through this extras bundle. This is
                    // also where args is first resolved.
                    putString("ARGS_INITIAL_EMAIL", args.argInitialEmail)
                }
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Required layout
        val view = inflater.inflate(R.layout.fragment_resetpassword, container, false)

        // Setup AnimatedToolbarLogoView

        val animatedToolbarView = view.findViewById<AnimatedToolbarLogoView>(R.id.scrollableview_resetpassword)

        val animatedToolbar = animatedToolbarView.getToolbarContainer()
        // Each piece is inflated with its container's context and attachToRoot false. The
        // AnimatedToolbarLogoView setters then place it, and the OrHide variants can hide the slot
        // instead.
        val animatedToolbarContent = LayoutInflater.from(animatedToolbar.context).inflate(R.layout.view_resetpassword_toolbar, animatedToolbar, false)
        animatedToolbarView.setToolbarContentOrHide(animatedToolbarContent)

        val toolbarBackground = animatedToolbar.background
        // mutate() gives this view its own drawable state, so zeroing the alpha does not change
        // other views that share the same drawable. A null background is skipped.
        toolbarBackground?.mutate()?.alpha = 0

        val animatedTopContainer = animatedToolbarView.getTopContainer()
        val animatedTopContent = LayoutInflater.from(animatedTopContainer.context).inflate(R.layout.view_resetpassword_top, animatedTopContainer, false)
        animatedToolbarView.setTopContent(animatedTopContent)

        val animatedBottomContainer = animatedToolbarView.getBottomContainer()
        val animatedBottomContent = LayoutInflater.from(animatedBottomContainer.context).inflate(R.layout.view_resetpassword, animatedBottomContainer, false)
        val resolvedColor = animatedBottomContent.context.theme.formBackgroundColor()
        // This tints the bottom content's background with the theme's form colour. SRC_IN keeps
        // the drawable's shape and replaces its colours.
        animatedBottomContent.background
            ?.mutate()
            ?.setColorFilter(resolvedColor, PorterDuff.Mode.SRC_IN)
        animatedToolbarView.setBottomContent(animatedBottomContent)

        val animatedSmallContainer = animatedToolbarView.getSmallLogoContainer()
        val animatedSmallContent = LayoutInflater.from(animatedSmallContainer.context).inflate(R.layout.view_resetpassword_logo, animatedSmallContainer, false)
        animatedToolbarView.setSmallContentOrHide(animatedSmallContent)

        // Specify click listeners

        delegate.view = ResetPasswordView(animatedBottomContainer).apply {
            // Submit clicks are routed to the delegate through ResetPasswordClickListener.
            submitButton().setOnClickListener(ResetPasswordClickListener(delegate))
        }

        return view
    }

    override fun onDestroyView() {
        // Clearing the reference before super stops the delegate from holding destroyed views
        // while the fragment itself stays alive, for example on the back stack.
        delegate.view = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegate.onViewCreated()
        // Tying the observer to viewLifecycleOwner stops it at onDestroyView, so observers do not
        // pile up when the view is recreated.
        viewModel.state.observe(
            viewLifecycleOwner,
            stateObserver
        )
    }

    override fun onResetEvent() {
        // This assigns the view model's state directly, so it must be called on the main thread.
        // Observers receive the ResetEvent like any other state.
        viewModel.state.value = ResetEvent(type = ResetEventType.Default)
    }

    companion object
}
