/*
 * Hosts an email-validation help screen: it builds an animated toolbar-and-logo layout and places
 * a form fragment in its child container. onCreate adds the form fragment, onCreateView inflates
 * and fills the layout's toolbar, top, small-logo and bottom slots, and onViewCreated reports the
 * page opening and starts listening for close requests. The fragment and its layout share one
 * EmailValidationHelpViewModel. The logout button and the close event both go through that view
 * model, and a close event pops this fragment off the parent back stack.
 */
package com.obnomex.feature.authentication.presentation.mobile.emailvalidationhelp

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import hu.welnovik.android.rtlmost.fragments.BaseFragment
import com.obnomex.feature.authentication.data.emailvalidationhelp.EmailValidationHelpFormRepository
import com.obnomex.feature.authentication.presentation.emailvalidationhelp.EmailValidationHelpViewModel
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import app.library.strings.FormFragment
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import event.EventObserver
import hu.welnovik.android.rtlmost.R
import theme.formBackgroundColor
import themes.resolveTypedValue

class EmailValidationHelpFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it survives configuration changes; its factory comes from
     * viewModelFactoryProducer.
     */
    private val viewModel: EmailValidationHelpViewModel by viewModels(factoryProducer = viewModelFactoryProducer())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The form is added only on first creation, because after recreation the child fragment
        // manager restores the existing form fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainerView_emailValidationHelp,
                    FormFragment.create(
                        screen = "EmailValidationHelp",
                        formRepositoryClass = EmailValidationHelpFormRepository::class.java,
                        alignment = FormFragmentDelegate.StepAlignment.CENTER_HORIZONTAL,
                        themeResId = requireContext().theme.resolveTypedValue(R.attr.onboardingTheme)!!.resourceId
                    )
                )
                .commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_email_validation_help, container, false)

        val scrollableView = view.findViewById<AnimatedToolbarLogoView>(R.id.scrollableview_emailvalidation_help)

        scrollableView.setToolbarContentOrHide(LayoutInflater.from(scrollableView.toolbarContainer.context).inflate(R.layout.view_emailvalidationhelp_toolbar, scrollableView.toolbarContainer, false))
        // mutate() gives this view its own drawable state, so setting alpha to 0 hides the toolbar
        // background here without changing other views that load the same drawable.
        scrollableView.toolbarContainer.background?.mutate()?.alpha = 0

        scrollableView.setTopContent(LayoutInflater.from(scrollableView.topContainer.context).inflate(R.layout.view_emailvalidationhelp_top, scrollableView.topContainer, false))
        scrollableView.setSmallContentOrHide(LayoutInflater.from(scrollableView.smallLogoContainer.context).inflate(R.layout.view_emailvalidationhelp_logo, scrollableView.smallLogoContainer, false))

        val formView = LayoutInflater.from(scrollableView.bottomContainer.context).inflate(R.layout.view_emailvalidationhelp_form, scrollableView.bottomContainer, false)
        // SRC_IN keeps the drawable's shape and alpha but paints it in the theme's form background
        // colour; mutate() again keeps the tint local to this view.
        formView.background?.mutate()?.colorFilter = PorterDuffColorFilter(formView.context.theme.formBackgroundColor(), PorterDuff.Mode.SRC_IN)
        scrollableView.setBottomContent(formView)

        val logoutButton = scrollableView.toolbarContainer.findViewById<Button>(R.id.button_emailValidationHelpToolbar_logoutAction)
        // The listener only forwards the click; the view model decides what a logout does.
        logoutButton.setOnClickListener { viewModel.onToolbarLogoutAction() }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs each time a view is built, including on return from the back stack,
        // so the opening may be reported more than once per fragment instance.
        viewModel.taggingPlan.reportHelpPageOpened()

        // Bound to viewLifecycleOwner so observation stops when the view is destroyed; each close
        // event removes this screen by popping the parent fragment manager's back stack.
        viewModel.closeScreenLiveData.observe(viewLifecycleOwner, EventObserver {
            parentFragmentManager.popBackStack()
        })
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
