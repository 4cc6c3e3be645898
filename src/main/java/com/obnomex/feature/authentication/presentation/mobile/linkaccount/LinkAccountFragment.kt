/*
 * Shows the link-account screen: it builds the same animated toolbar-and-logo layout and places a
 * form fragment configured from navigation arguments in its child container. onCreate must run
 * Toothpick injection first, because the args supplier is injected and args are read lazily
 * through it when the form fragment is built. formSharedViewModel and linkAccountViewModel are
 * both scoped to this fragment; error text raised on the shared one is passed on to
 * linkAccountViewModel, whose own error and close streams drive the UI. A close event pops this
 * fragment off the parent back stack.
 */
package com.obnomex.feature.authentication.presentation.mobile.linkaccount

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import hu.welnovik.android.rtlmost.fragments.BaseFragment
import com.obnomex.feature.authentication.data.linkaccount.LinkAccountFormRepository
import com.obnomex.feature.authentication.presentation.linkaccount.LinkAccountFragmentArgsSupplier
import com.obnomex.feature.authentication.presentation.linkaccount.LinkAccountViewModel
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormSharedViewModel
import form.FormFragmentFactory
import injection.injectionScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import feature.linkaccount.navigation.LinkAccountFragmentArgs
import event.EventObserver
import hu.welnovik.android.rtlmost.R
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import util.themeColor

class LinkAccountFragment : BaseFragment() {

    /**
     * Filled by Toothpick.inject in onCreate, so it cannot be read before that call.
     */
    private val linkAccountFragmentArgsSupplier: LinkAccountFragmentArgsSupplier by inject()
    /**
     * Computed on first use with no locking, which is enough as long as it is read only on the
     * main thread. Its first read is while building the form's custom data in onCreate.
     */
    private val args: LinkAccountFragmentArgs by lazy(LazyThreadSafetyMode.NONE) { linkAccountFragmentArgsSupplier.getArgs(this) }
    private val linkAccountViewModel: LinkAccountViewModel by viewModels(factoryProducer = viewModelFactoryProducer())
    private val formSharedViewModel: FormSharedViewModel by viewModels(factoryProducer = viewModelFactoryProducer())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to come before the transaction below, because reading args there goes through the
        // injected supplier.
        Toothpick.inject(this, injectionScope())

        // On recreation the child manager restores the form fragment, so the form, with its
        // argument bundle, is created only on first creation.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainerView_linkAccount,
                    FormFragmentFactory.newInstance(
                        flowName = "LinkAccount",
                        repositoryClazz = LinkAccountFormRepository::class.java,
                        formAlignment = FormFragmentDelegate.FormAlignment.CENTER_HORIZONTAL,
                        customFormData = bundleOf(
                            "ARGS_ADDITIONAL_FIELDS" to args.argOfferFields,
                            "ARGS_REGTOKEN" to args.argRegToken,
                            "ARGS_SOCIAL_PROVIDER" to args.argSocialProvider,
                            "ARGS_FROM_LOGIN" to args.argFromLogin
                        )
                    )
                )
                .commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_linkaccount, container, false)

        val scrollableView = view.findViewById<AnimatedToolbarLogoView>(R.id.scrollableview_linkAccount)

        scrollableView.setToolbarContentOrHide(LayoutInflater.from(scrollableView.toolbarContainer.context).inflate(R.layout.view_linkaccount_toolbar, scrollableView.toolbarContainer, false))
        // Works as in the email help screen: the mutated background is made fully transparent only
        // for this toolbar instance.
        scrollableView.toolbarContainer.background?.mutate()?.alpha = 0

        scrollableView.setTopContent(LayoutInflater.from(scrollableView.topContainer.context).inflate(R.layout.view_linkaccount_top, scrollableView.topContainer, false))
        scrollableView.setSmallContentOrHide(LayoutInflater.from(scrollableView.smallLogoContainer.context).inflate(R.layout.view_linkaccount_logo, scrollableView.smallLogoContainer, false))

        val formView = LayoutInflater.from(scrollableView.bottomContainer.context).inflate(R.layout.view_linkaccount_form, scrollableView.bottomContainer, false)
        // Tints the form background with themeColor() via SRC_IN; mutate() keeps the tint from
        // reaching other users of the drawable.
        formView.background?.mutate()?.setColorFilter(formView.context.theme.themeColor(), PorterDuff.Mode.SRC_IN)
        scrollableView.setBottomContent(formView)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null error texts are dropped; any other text is handed to linkAccountViewModel, so
        // errors from the form and from this screen are shown through one path.
        formSharedViewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver { text ->
            text?.let {
                linkAccountViewModel.displayError(it)
            }
        })

        with(linkAccountViewModel) {
            // errorObserver is bound to the view lifecycle like the other observers here.
            errorLiveData.observe(viewLifecycleOwner, errorObserver)

            // Each close event removes this screen by popping the parent back stack.
            closeScreenLiveData.observe(viewLifecycleOwner, EventObserver {
                parentFragmentManager.popBackStack()
            })
        }
    }

    private companion object
}
