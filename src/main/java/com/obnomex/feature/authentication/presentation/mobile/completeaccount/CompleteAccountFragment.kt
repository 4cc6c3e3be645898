/*
 * Hosts the complete-account form inside an AnimatedToolbarLogoView and relays form events to
 * CompleteAccountViewModel. onCreate injects dependencies and, on first creation only, adds a
 * FormFragment configured for the CompleteAccount form as a child. onCreateView inflates the
 * layout and fills its toolbar, top, small-logo and bottom slots. onViewCreated forwards the
 * shared form view model's events into the complete-account view model and observes that view
 * model's navigation. Both view models come from the same fragment-scoped factory producer.
 */
package com.obnomex.feature.authentication.presentation.mobile.completeaccount

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.authentication.data.completeaccount.CompleteAccountFormRepositoryImpl
import com.obnomex.feature.authentication.presentation.completeaccount.CompleteAccountFragmentArgsSupplier
import com.obnomex.feature.authentication.presentation.completeaccount.CompleteAccountViewModel
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import hu.welnovik.android.rtlmost.fragments.BaseFragment
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormSharedViewModel
import app.library.strings.FormFragment
import injection.FragmentScopes
import event.EventObserver
import themes.backgroundColor
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

class CompleteAccountFragment : BaseFragment() {

    /**
     * Carries the child form's events; its formEvent stream is forwarded to
     * completeAccountViewModel in onViewCreated.
     */
    private val formSharedViewModel: FormSharedViewModel by viewModels(
        factoryProducer = FragmentScopes.viewModelFactoryProducer(this)
    )

    private val completeAccountViewModel: CompleteAccountViewModel by viewModels(
        factoryProducer = FragmentScopes.viewModelFactoryProducer(this)
    )

    /**
     * Filled by Toothpick.inject in onCreate, so it must not be read before that call.
     */
    private val completeAccountFragmentArgsSupplier: CompleteAccountFragmentArgsSupplier by inject()

    /**
     * Resolved on first access and then cached. LazyThreadSafetyMode.NONE skips locking, so the
     * value must only be read from the main thread.
     */
    private val args by lazy(LazyThreadSafetyMode.NONE) {
        completeAccountFragmentArgsSupplier.getArgs(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before anything reads the injected supplier.
        Toothpick.inject(this, FragmentScopes.getScope(this))

        // After recreation the child fragment manager restores the form fragment by itself, so
        // adding it again would stack a second copy into the container.
        if (savedInstanceState == null) {
            val formFragment = FormFragment.newInstance(
                "CompleteAccount",
                CompleteAccountFormRepositoryImpl::class.java,
                FormFragmentDelegate.FormAlignment.CENTER_HORIZONTAL
            )

            childFragmentManager.commit {
                add(R.id.fragmentContainerView_completeAccount, formFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_completeaccount, container, false
        )

        val scrollableLogoContentView = rootView.findViewById<AnimatedToolbarLogoView>(
            R.id.scrollableview_completeAccount
        )

        // Each slot's content is inflated against its own container, so it gets that container's
        // layout params; attachToRoot is false so that the setter does the attaching.
        val toolbarContainer = scrollableLogoContentView.toolbarContainer
        scrollableLogoContentView.setToolbarContentOrHide(
            LayoutInflater.from(toolbarContainer.context).inflate(
                R.layout.view_completeaccount_toolbar,
                toolbarContainer,
                false
            )
        )

        // Start with transparent toolbar
        toolbarContainer.background?.mutate()?.alpha = 0

        val topContainer = scrollableLogoContentView.topContainer
        scrollableLogoContentView.setTopContent(
            LayoutInflater.from(topContainer.context).inflate(
                R.layout.view_completeaccount_top,
                topContainer,
                false
            )
        )

        val smallLogoContainer = scrollableLogoContentView.smallLogoContainer
        scrollableLogoContentView.setSmallContentOrHide(
            LayoutInflater.from(smallLogoContainer.context).inflate(
                R.layout.view_completeaccount_logo,
                smallLogoContainer,
                false
            )
        )

        val bottomContainer = scrollableLogoContentView.bottomContainer
        val bottomView =
            LayoutInflater.from(bottomContainer.context).inflate(R.layout.view_completeaccount_form, bottomContainer, false)
        // The bottom background is tinted with the theme's backgroundColor. SRC_IN keeps the
        // drawable's shape and replaces its colour, and mutate() keeps the tint from reaching
        // other views that share the same drawable state.
        val backgroundColor = bottomView.context.theme.backgroundColor
        bottomView.background?.mutate()?.setColorFilter(
            backgroundColor,
            PorterDuff.Mode.SRC_IN
        )
        scrollableLogoContentView.setBottomContent(bottomView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each form event is handed once to onFormEvent. Because the observer is tied to
        // viewLifecycleOwner, delivery stops when the view is destroyed.
        formSharedViewModel.formEvent.observe(
            viewLifecycleOwner,
            EventObserver { event -> completeAccountViewModel.onFormEvent(event) }
        )
        // Observed on the view lifecycle, so a recreated view subscribes again instead of keeping
        // a stale observer.
        completeAccountViewModel.navigation.observe(
            viewLifecycleOwner,
            navigationObserver
        )
    }

    companion object
}
