/*
 * Shows a screen where the user types a code and submits it, inside a decoration chosen by where
 * the subscription flow started. A button click sends a CodeSubmitted effect into the view model,
 * and onResume sends Initialize. The fragment observes the view model: its state sets the button
 * text, the dialog, the partner link or an input error, and its navigation events either open a
 * URL or go to a PremiumSubscriptionListener found in the target or parent fragments. ViewHolder
 * exists only between onCreateView and onDestroyView.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import androidx.navigation.fragment.navArgs
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.google.android.material.textfield.TextInputLayout
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import event.EventObserver
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowStandaloneDecoration
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fragment.args.findTargetOrParentOfType
import hu.welnovik.android.rtlmost.R
import app.premium4.MiroTraSubmissionFragmentArgs
import app.premium.navigation.PremiumSubscriptionListener
import rating.view.RatingDialogListener
import rating.view.RatingView
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import app.ui.ActionClickableSpan
import app.ui2.setTextOrHide
import event.Event

/**
 * Screen where the user submits a free coupon code.
 */
@Instrumented
class MiroTraSubmissionFragment : Fragment(), TraceFieldInterface {
    /**
     * argOrigin picks the decoration and decides whether connection messages are observed;
     * argMiroTraSubmissionRequest is handed to the view model.
     */
    private val args: MiroTraSubmissionFragmentArgs by navArgs()
    /**
     * The view model is first read in onCreateView, after onCreate has run Toothpick.inject on the
     * fragment scope.
     */
    internal val viewModel: MiroTraSubmissionViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )
    private val uriLauncher: UriLauncher by EagerDelegateProvider(UriLauncher::class.java)
    /**
     * Null whenever no view exists, so observers and callbacks reach views through holder?. and do
     * nothing after the view is gone.
     */
    private var holder: ViewHolder? = null
    private var trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        this.trace = trace
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every TraceMachine.enterMethod here is paired with exitMethod at the end of the same
        // method.
        TraceMachine.startTracing("MiroTraSubmissionFragment")
        TraceMachine.enterMethod(null, "MiroTraSubmissionFragment#onCreate", null)
        super.onCreate(savedInstanceState)
        // Injection has to finish here, before onCreateView and onViewCreated use viewModel or
        // uriLauncher.
        Toothpick.inject(this, openFragmentScope(this))
        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        TraceMachine.enterMethod(null, "MiroTraSubmissionFragment#onCreateView", null)
        val decoration = if (args.argOrigin == PremiumSubscriptionOrigin.ON_BOARDING) {
            PremiumSubscriptionFlowOnboardingDecoration()
        } else {
            PremiumSubscriptionFlowStandaloneDecoration()
        }
        // The decoration builds the outer view, and the lambda supplies the inner layout; the
        // holder keeps the decoration so that later state updates can show dialogs and errors
        // through it.
        val view = decoration.inflateView(inflater, container, { localInflater, localContainer ->
            localInflater.inflate(
                R.layout.free_coupon_submission_fragment,
                localContainer,
                false
            ).also { localRoot ->
                holder = ViewHolder(localRoot, decoration).apply {
                    // The text is read at click time, so the current entry is submitted. Repeated
                    // clicks each send another effect.
                    button.setOnClickListener { viewModel.effects.onNext(MiroTraSubmissionViewModel.Effect.CodeSubmitted(editText.text.toString())) }
                }
            }
        }, object : RatingDialogListener {
            override fun onPositive() {}
            // A negative answer posts Close, which the navigation observer below turns into
            // onSubscriptionClosed.
            override fun onNegative() { viewModel.navigationEvent.value = Event(MiroTraSubmissionViewModel.Navigation.Close) }
            override fun onDismiss() {}
        })
        TraceMachine.exitMethod()
        return view
    }

    override fun onDestroyView() {
        holder = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so Initialize can be sent several times.
        viewModel.effects.onNext(MiroTraSubmissionViewModel.Effect.Initialize)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the observers are attached.
        viewModel.submissionRequest = args.argMiroTraSubmissionRequest

        // When no listener is found, findListener returns null and ShowOffer, Login and Close are
        // dropped.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { effect ->
            when (effect) {
                is MiroTraSubmissionViewModel.Navigation.ShowOffer ->
                    findListener()?.onMiroTraOfferConfirmation(effect.request)

                is MiroTraSubmissionViewModel.Navigation.OpenUrl -> openUri(effect.url)

                is MiroTraSubmissionViewModel.Navigation.Login ->
                    findListener()?.onPlanSelected(effect.request)

                MiroTraSubmissionViewModel.Navigation.Close ->
                    findListener()?.onSubscriptionClosed()
            }
        })

        // Loading leaves the current views as they are.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state != MiroTraSubmissionViewModel.State.Loading) {
                val localHolder = holder
                when (state) {
                    is MiroTraSubmissionViewModel.State.Content -> {
                        localHolder?.apply {
                            button.text = state.model.action
                            // The title is passed as both of the first two arguments.
                            decoration.showDialog(
                                state.model.title,
                                state.model.title,
                                state.model.subTitle,
                                null,
                                null,
                                false
                            )
                            partnerLink.setTextOrHide(
                                state.model.partnerLink?.buildSpannedString(this@MiroTraSubmissionFragment)
                            )
                            // Without LinkMovementMethod, the clickable spans from
                            // buildSpannedString would not respond to taps.
                            partnerLink.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }
                    is MiroTraSubmissionViewModel.State.Error -> {
                        localHolder?.apply {
                            // An error set here stays shown even when a later Content state
                            // arrives.
                            textInputLayout.isErrorEnabled = true
                            textInputLayout.error = state.message
                        }
                    }
                    else -> {}
                }
            }
        }

        // Connection messages are shown only in the onboarding decoration.
        if (args.argOrigin == PremiumSubscriptionOrigin.ON_BOARDING) {
            viewModel.connectionMessage.observe(viewLifecycleOwner) {
                holder?.decoration?.showError(it)
            }
        }
    }

    // Turns every "[label](url)" part of the text into a clickable label opening the url
    private fun String.buildSpannedString(owner: MiroTraSubmissionFragment): SpannedString {
        val text = this
        // Group 1 is a label with no "]" and group 2 is a target with no ")". For example, "See
        // [site](u) now" becomes "See site now", with a span on "site" that opens "u".
        val linkRegex = Regex("\\[([^]]*)]\\(([^)]*)\\)")
        var lastIndex = 0
        val builder = SpannableStringBuilder()
        for (match in linkRegex.findAll(text)) {
            val start = match.range.first
            // range.last is inclusive, so end is the first index after the match.
            val end = match.range.last + 1
            if (lastIndex != start) {
                builder.append(text.substring(lastIndex, start))
            }
            val (label, url) = match.destructured
            // The span starts at the builder's length, not the source index, because the "[",
            // "](", url and ")" characters are left out of the result.
            val spanStart = builder.length
            builder.append(label)
            builder.setSpan(
                ActionClickableSpan { owner.openUri(url) },
                spanStart,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The next plain text segment starts after this match.
            lastIndex = end
        }
        // Appends the text that follows the last link. An empty string gives an empty result, and
        // a string with no links is copied unchanged.
        if (lastIndex < text.length) {
            builder.append(text.substring(lastIndex, text.length))
        }
        return SpannedString(builder)
    }

    private fun openUri(url: String) {
        // requireContext throws if the fragment is not attached when a URL is opened.
        uriLauncher.launchUri(requireContext(), url.toUri(), false)
    }

    private fun findListener(): PremiumSubscriptionListener? {
        return findTargetOrParentOfType(PremiumSubscriptionListener::class.java)
    }

    /**
     * Looks up the inner layout's views once, so that state updates do not search the view tree
     * again.
     */
    class ViewHolder(view: View, val decoration: RatingView) {
        val button: Button = view.findViewById(R.id.button_miroTraSubmission_action)
        val editText: EditText =
            view.findViewById(R.id.editText_miroTraSubmission_entryCode)
        val textInputLayout: TextInputLayout =
            view.findViewById(R.id.textInputLayout_miroTraSubmission_entryCode)
        val partnerLink: TextView =
            view.findViewById(R.id.textView_miroTraSubmission_partnerLink)
    }

    companion object
}
