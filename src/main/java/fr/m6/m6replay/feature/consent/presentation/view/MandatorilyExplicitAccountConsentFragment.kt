/*
 * Fragment that shows a consent screen driven by MandatorilyExplicitAccountConsentViewModel: view
 * states switch a ViewAnimator between a loading child and a content child, and errors appear as a
 * snackbar. Accept and reject send true or false to submitConsent, and view model events either
 * ask the host, through Callback, to finish or open a URL with UriLauncher. Terms text may hold
 * [label](url) placeholders, which are turned into clickable spans carrying a ConsentRequest.
 * Injection and the callback lookup happen in onCreate; view references live in a Views holder
 * that exists only between onCreateView and onDestroyView.
 */
package fr.m6.m6replay.feature.consent.presentation.view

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
import android.widget.ViewAnimator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import fr.m6.m6replay.fragment.BaseFragment
import sylarex.ConsentRequest
import com.google.android.material.snackbar.Snackbar
import hu.welnovik.android.rtlmost.R
import app.ui.ActionClickableSpan
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.feature.consent.account.analytics.MandatorilyExplicitAccountConsentTaggingPlan
import com.obnomex.feature.consent.account.presentation.viewmodel.MandatorilyExplicitAccountConsentViewModel
import com.obnomex.feature.consent.account.presentation.viewmodel.MandatorilyExplicitAccountConsentViewModel.ViewEvent.DismissEvent
import com.obnomex.feature.consent.account.presentation.viewmodel.MandatorilyExplicitAccountConsentViewModel.ViewEvent.LinkOpening as LinkOpeningEvent
import com.obnomex.feature.consent.account.presentation.viewmodel.MandatorilyExplicitAccountConsentViewModel.ViewState.Content as ContentState
import com.obnomex.feature.consent.account.presentation.viewmodel.MandatorilyExplicitAccountConsentViewModel.ViewState.ErrorState
import com.obnomex.feature.consent.account.presentation.viewmodel.MandatorilyExplicitAccountConsentViewModel.ViewState.LoadingState
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import com.obnomex.utils.toothpick.openFragmentScope
import event.EventObserver
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

class MandatorilyExplicitAccountConsentFragment : BaseFragment() {

    /**
     * Created lazily on first access, with a Toothpick-backed factory producer.
     */
    internal val viewModel: MandatorilyExplicitAccountConsentViewModel by viewModels(factoryProducer = viewModelFactoryProducer(this))

    /**
     * These injected delegates are meant to be read only after the Toothpick.inject call in
     * onCreate.
     */
    private val uriLauncher: UriLauncher by inject()
    private val taggingPlan: MandatorilyExplicitAccountConsentTaggingPlan by inject()

    /**
     * Set in onCreate; a host without a Callback makes onCreate throw at once, not later when a
     * DismissEvent arrives.
     */
    private lateinit var callback: Callback
    /**
     * Non-null only between onCreateView and onDestroyView, which is why the observers use views?.
     */
    private var views: Views? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, openFragmentScope(this))

        this.callback = getComponent(Callback::class.java)
            ?: throw IllegalStateException("One of parentFragment, targetFragment or activity must implement the listener.")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_mandatorily_explicit_account_consent, container, false)
        val views = Views(rootView)

        // The buttons only report the choice; the screen reacts through viewState and events.
        views.acceptButton.setOnClickListener {
            viewModel.submitConsent(true)
        }

        views.rejectButton.setOnClickListener {
            viewModel.submitConsent(false)
        }

        this.views = views

        return rootView
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy while the fragment
        // instance itself lives on.
        views = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time a view is created, including after view recreation.
        taggingPlan.reportScreenDisplayed()

        // Tied to viewLifecycleOwner, so no state reaches views after onDestroyView.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {

                LoadingState -> {
                    views?.animator?.displayedChild = 0
                }

                is ContentState -> {
                    views?.let { views ->
                        views.title.text = state.title
                        // A null or empty title hides the view rather than leaving a blank gap.
                        views.title.isVisible = !state.title.isNullOrEmpty()

                        views.terms.text = state.terms?.let { terms ->
                            val placeholderRegex = "\\[([^]]*)]\\(([^)]*)\\)".toRegex()
                            val matchResults = placeholderRegex.findAll(terms)
                            val result = SpannableStringBuilder()
                            // Index of the first character of terms not yet copied into result.
                            var offset = 0
                            matchResults.forEach { matchResult ->
                                val startIndex = matchResult.range.first
                                val endIndex = matchResult.range.last + 1
                                // cut string before the placeholder
                                if (offset != startIndex) {
                                    val substring = terms.substring(offset, startIndex)
                                    result.append(substring)
                                }

                                val content = matchResult.groupValues[1]
                                val url = matchResult.groupValues[2]

                                // add placeholder as clickable span
                                val contentStartIndex = result.length
                                // Each placeholder gets its own ConsentRequest holding its URL and
                                // this fragment.
                                val action = ConsentRequest(target = url, fragment = this)
                                result.append(content)
                                // The span covers exactly the label just appended, from
                                // contentStartIndex to the current end.
                                result.setSpan(
                                    ActionClickableSpan(action),
                                    contentStartIndex,
                                    result.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )

                                offset = endIndex
                            }

                            // end of string
                            if (offset < terms.length) {
                                // With no matches, offset stays 0 and the whole terms text is
                                // copied here; empty terms yield an empty SpannedString, and null
                                // terms set null text.
                                val substring = terms.substring(offset, terms.length)
                                result.append(substring)
                            }
                            SpannedString(result)
                        }
                        // Without LinkMovementMethod, the clickable spans in the terms would not
                        // receive taps.
                        views.terms.movementMethod = LinkMovementMethod.getInstance()

                        views.acceptButton.text = state.acceptButtonText
                        views.rejectButton.text = state.rejectButtonText

                        // Content is shown only after every field has been filled.
                        views.animator.displayedChild = 1
                    }
                }

                is ErrorState -> {
                    // displayedChild is left unchanged, so whichever child was showing stays
                    // visible under the snackbar.
                    Snackbar.make(
                        requireView(),
                        R.string.all_infoEditError_message,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                // DismissEvent hands finishing to the host; LinkOpening parses the event's URL and
                // passes it to uriLauncher.
                DismissEvent -> callback.onFinishRequested()
                is LinkOpeningEvent -> uriLauncher.launchUri(requireContext(), Uri.parse(event.url), false)
            }
        })
    }

    private class Views(rootView: View) {
        /**
         * The layout's root must itself be a ViewAnimator, or this cast throws ClassCastException.
         */
        val animator: ViewAnimator = rootView as ViewAnimator
        val title: TextView = rootView.findViewById(R.id.textView_mandatorilyExplicitAccountConsent_title)
        val terms: TextView = rootView.findViewById(R.id.textView_mandatorilyExplicitAccountConsent_terms)
        val acceptButton: Button = rootView.findViewById(R.id.button_mandatorilyExplicitAccountConsent_accept)
        val rejectButton: Button = rootView.findViewById(R.id.button_mandatorilyExplicitAccountConsent_reject)
    }

    /**
     * Implemented by the host, such as MandatorilyExplicitAccountConsentActivity, which finishes
     * itself in response.
     */
    interface Callback {
        fun onFinishRequested()
    }

    companion object
}
