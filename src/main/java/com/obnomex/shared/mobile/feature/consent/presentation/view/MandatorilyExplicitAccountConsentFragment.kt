/*
 * Shows the mandatory account consent screen: it binds the inflated layout, forwards button clicks
 * to the view model, and renders each UI state into header, text, buttons and a loader. One-off
 * events from the view model either close the screen through the callback found on a parent
 * fragment, target fragment or activity, or open a link through UriLauncher. A screen view is
 * reported to the tagging plan each time the view is created.
 */
package com.obnomex.shared.mobile.feature.consent.presentation.view

import fragment.args.findTargetOrParentOfType
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.feature.consent.account.analytics.MandatorilyExplicitAccountConsentTaggingPlan
import com.obnomex.feature.consent.account.presentation.viewmodel.MandatorilyExplicitAccountConsentUiState
import com.obnomex.feature.consent.account.presentation.viewmodel.MandatorilyExplicitAccountConsentViewModel
import consentevent.ConsentEvent
import consentview.MandatorilyExplicitAccountConsentBinding
import consentview.MandatorilyExplicitAccountConsentCallback
import fr.m6.m6replay.common.inject.scope
import hu.welnovik.android.rtlmost.R
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import viewmodel.viewModel

internal class MandatorilyExplicitAccountConsentFragment : Fragment() {

    private val uriLauncher: UriLauncher by inject()
    private val taggingPlan: MandatorilyExplicitAccountConsentTaggingPlan by inject()

    private val viewModel: MandatorilyExplicitAccountConsentViewModel by viewModel()
    private lateinit var callback: MandatorilyExplicitAccountConsentCallback
    private var binding: MandatorilyExplicitAccountConsentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inject() delegates only get their values once Toothpick.inject has run, so this must
        // come before the view callbacks read uriLauncher or taggingPlan.
        Toothpick.inject(this, scope)
        // Fails fast if no host implements the callback, so later Close events can rely on it
        // being set.
        callback = findTargetOrParentOfType(MandatorilyExplicitAccountConsentCallback::class.java) ?: error("One of parentFragment, targetFragment or activity must implement the listener.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mandatorily_explicit_account_consent, container, false)
        binding = MandatorilyExplicitAccountConsentBinding(view).apply {
            acceptButton.setOnClickListener(::onPrimaryClick)
            declineButton.setOnClickListener(::onSecondaryClick)
        }
        return view
    }

    override fun onDestroyView() {
        // Dropping the binding releases the views; onUiStateChanged dereferences it with !!, which
        // holds only between onCreateView and onDestroyView.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        taggingPlan.reportScreenView()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, matching
        // the lifetime of binding.
        viewModel._events.observe(viewLifecycleOwner) { event ->
            when (event) {
                ConsentEvent.Close -> callback.onAccountConsentsDeclined()
                is ConsentEvent.OpenLink -> uriLauncher.launch(
                    context = requireContext(),
                    uri = Uri.parse(event.url),
                    forceChooser = false,
                )
            }
        }
        viewModel.uiState.observe(viewLifecycleOwner, ::onUiStateChanged)
    }

    private fun onPrimaryClick(view: View) = viewModel.onPrimaryButtonClicked()

    private fun onSecondaryClick(view: View) = viewModel.onSecondaryButtonClicked()

    /**
     * Each state is rendered in full; for example, a state with isLoading true fades the loader in
     * while header, text and buttons still render.
     */
    private fun onUiStateChanged(uiState: MandatorilyExplicitAccountConsentUiState) = with(binding!!) {
        header.render(uiState.header)
        text.render(uiState.text)
        acceptButton.render(uiState.primaryAction)
        declineButton.render(uiState.secondaryAction)
        if (uiState.isLoading) {
            loader.fadeIn()
        } else {
            loader.fadeOut()
        }
    }

    companion object {
        fun newInstance(): MandatorilyExplicitAccountConsentFragment = MandatorilyExplicitAccountConsentFragment()
    }
}
