/*
 * Shows the main consent screen and reports every outcome to a host that must implement
 * GdprMainListener. In onCreate it injects its fields and finds the listener. Its view model is
 * obtained lazily through the injected factory. Once the view exists, three view-model LiveData
 * streams drive it: events become listener calls or link launches, content fills the title, terms,
 * buttons and footer, and state toggles the progress overlay and warns on error. View references
 * live in a holder that exists only between onCreateView and onDestroyView.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.viewModels

import androidx.activity.addCallback
import deeplink2.OpenDeepLinkAction
import event.Event
import app.core.extensions.setTextOrHideIfBlank
import app.core.extensions.setTextOrHideIfEmpty
import fr.m6.m6replay.deeplink.UriLauncher
import com.google.android.material.snackbar.Snackbar
import fr.m6.m6replay.util.SnackbarUtils
import app.ui.ActionClickableSpan

import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer

import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprMainViewModel

import javax.inject.Inject

import toothpick.Toothpick

/**
 * Main consent screen. Buttons post one-shot events to the view model, and a single
 * observer turns them into listener calls.
 */
class GdprMainFragment : BaseFragment() {
    companion object {
        fun newInstance() = GdprMainFragment()
    }

    interface GdprMainListener {
        fun onFinish()

        fun onDismiss()

        fun onPrivacyRequested()
    }

    /**
     * viewModels is lazy, so the view model is first built in onViewCreated, after onCreate has
     * opened the fragment scope.
     */
    internal val viewModel: GdprMainViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    private lateinit var listener: GdprMainListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, because the events observer uses the injected
        // uriLauncher.
        Toothpick.inject(this, openFragmentScope(this))

        // Get behavior listener from parent fragment, target fragment or activity
        listener = getComponent(GdprMainListener::class.java) ?: throw IllegalStateException(
            "One of parentFragment, targetFragment or activity must implement the listener."
        )
    }

    @Inject
    lateinit var uriLauncher: UriLauncher

    /**
     * The holder is non-null only while a view exists, and every observer goes through views?. so
     * a late delivery does nothing.
     */
    private var views: GdprMainViews? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(hu.welnovik.android.rtlmost.R.layout.consent_fragment, container, false)
        views = GdprMainViews(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back ends in listener.onDismiss.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            listener.onDismiss()
        }

        // The observer acts only when getContentIfNotHandled still yields content and otherwise
        // returns early, so one Event drives one action.
        viewModel.events.observe(viewLifecycleOwner) {
            val event = it.getContentIfNotHandled() ?: return@observe
            when (event) {
                GdprMainViewModel.Event.AcceptAll -> {
                    listener.onPrivacyRequested()
                }
                GdprMainViewModel.Event.RejectAll -> listener.onFinish()
                GdprMainViewModel.Event.Configure -> listener.onPrivacyRequested()
                is GdprMainViewModel.Event.LinkOpening -> uriLauncher.launchUri(requireContext(), Uri.parse(event.url), false)
            }
        }

        viewModel.content.observe(viewLifecycleOwner) {
            views?.apply {
                titleView.setTextOrHideIfBlank(it.title)

                // The fold below copies the terms while turning each [text](url) match into its
                // visible text with a clickable span. For example, "See [terms](t) here" matches
                // range 4..13: "See " is copied, "terms" is appended with a span over 4..9, and
                // the fold returns 14. Then " here" is appended, giving "See terms here".
                val termsWithUrls = it.terms
                val termsWithoutUrls = SpannableStringBuilder()

                // Markdown-style [text](url) links become clickable text spans
                """\[([^]]*)]\(([^)]*)\)""".toRegex()
                    .findAll(termsWithUrls)
                    .fold(0) { previousUrlStartIndex, activityResult ->
                        val urlStartIndex = activityResult.range.first
                        val urlEndIndex = activityResult.range.last + 1

                        // When a link directly follows the previous one, or starts the string,
                        // there is no plain text to copy in between.
                        if (previousUrlStartIndex != urlStartIndex) {
                            termsWithoutUrls.append(termsWithUrls.substring(previousUrlStartIndex, urlStartIndex))
                        }

                        val urlText = activityResult.groupValues[1]
                        val urlTarget = activityResult.groupValues[2]
                        val startIndex = termsWithoutUrls.length
                        termsWithoutUrls.append(urlText)
                        // Because the span is inclusive at its start and exclusive at its end,
                        // text inserted at its start joins the span and text appended after it
                        // does not.
                        termsWithoutUrls.setSpan(
                            ActionClickableSpan(OpenDeepLinkAction(urlTarget, this@GdprMainFragment)),
                            startIndex,
                            termsWithoutUrls.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        // The returned value becomes the next call's previousUrlStartIndex, so
                        // that parameter actually holds the end of the previous match, or 0 for
                        // the first one.
                        urlEndIndex
                    }.also { lastUrlEndIndex ->
                        if (lastUrlEndIndex < termsWithUrls.length) {
                            termsWithoutUrls.append(termsWithUrls.substring(lastUrlEndIndex, termsWithUrls.length))
                        }
                    }

                // Without LinkMovementMethod, the TextView would not deliver taps to the clickable
                // spans.
                termsView.movementMethod = LinkMovementMethod.getInstance()
                termsView.setText(SpannedString(termsWithoutUrls), TextView.BufferType.SPANNABLE)

                acceptButton.text = it.acceptButtonText
                // Setting value from the click handler delivers the event synchronously to the
                // events observer above.
                acceptButton.setOnClickListener { viewModel.events.value = Event(GdprMainViewModel.Event.AcceptAll) }
                rejectButton.setTextOrHideIfEmpty(it.rejectButtonText)
                rejectButton.setOnClickListener { viewModel.events.value = Event(GdprMainViewModel.Event.RejectAll) }

                configureButton.setTextOrHideIfBlank(it.configureButtonText)
                // The configure button sends Configure, which opens the privacy settings.
                configureButton.setOnClickListener { viewModel.events.value = Event(GdprMainViewModel.Event.Configure) }

                footerView.setTextOrHideIfBlank(it.footer)
            }
        }

        viewModel.state.observe(viewLifecycleOwner) {
            views?.apply {
                // The progress overlay is visible only in the Loading state.
                layoutProgress.visibility = if (it is GdprMainViewModel.ViewState.Loading) { View.VISIBLE } else { View.GONE }

                if (it is GdprMainViewModel.ViewState.Error) {
                    // A warning snackbar appears each time an Error state is delivered to this
                    // observer.
                    SnackbarUtils.makeForWarning(requireView(), hu.welnovik.android.rtlmost.R.string.all_infoEditError_message, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Each view is looked up once per inflated layout rather than on every content or state
     * update.
     */
    private class GdprMainViews(view: View) {
        val layoutProgress: View = view.findViewById(hu.welnovik.android.rtlmost.R.id.layout_consent_progress)
        val titleView: TextView = view.findViewById(hu.welnovik.android.rtlmost.R.id.textView_consent_title)
        val termsView: TextView = view.findViewById(hu.welnovik.android.rtlmost.R.id.textView_consent_terms)
        val acceptButton: Button = view.findViewById(hu.welnovik.android.rtlmost.R.id.button_consent_accept)
        val rejectButton: Button = view.findViewById(hu.welnovik.android.rtlmost.R.id.button_consent_reject)
        val configureButton: Button = view.findViewById(hu.welnovik.android.rtlmost.R.id.button_consent_configure)
        val footerView: TextView = view.findViewById(hu.welnovik.android.rtlmost.R.id.textView_consent_footer)
    }
}
