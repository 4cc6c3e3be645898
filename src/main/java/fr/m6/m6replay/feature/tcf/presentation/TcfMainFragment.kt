/*
 * Shows the main TCF consent screen by rendering TcfMainViewModel state into a three-child
 * ViewAnimator (loading, content, error) and forwarding button clicks and link taps to the view
 * model. Field injection happens in onCreate from the shared scope. The ViewHolder exists only
 * between onCreateView and onDestroyView, and the observers bound in onViewCreated write to it
 * through null-safe apply. Navigation events from the view model either launch a URI, navigate
 * within the flow graph, or ask the enclosing TcfFlowFragment to finish.
 */
package fr.m6.m6replay.feature.tcf.presentation

import android.graphics.Bitmap
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.R.integer
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.media.setVisibleWithTransition
import fr.m6.m6replay.model.Service
import app.ui.ActionClickableSpan as LinkSpan
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.TcfMainViewModel
import event.EventObserver
import hu.welnovik.android.rtlmost.R.string
import hu.welnovik.android.rtlmost.R
import androidx.fragment.app.createViewModelLazy
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.common.inject.scope
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import javax.inject.Inject
import toothpick.Toothpick

class TcfMainFragment : BaseFragment() {

    /**
     * Created lazily on first access in this fragment's own view model store, with the factory
     * supplied by scopedInjectedFactoryProducer.
     */
    private val viewModel: TcfMainViewModel by createViewModelLazy(
        TcfMainViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        scopedInjectedFactoryProducer()
    )

    @Inject
    lateinit var uriLauncher: UriLauncher

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep a
     * destroyed view hierarchy.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject field uriLauncher from scope, before any observer can need it to
        // launch a link.
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tcf_main, container, false)
        viewHolder = ViewHolder(view).apply {
            acceptAllButton.setOnClickListener {
                viewModel.acceptAll()
            }
            rejectAllButton.setOnClickListener {
                viewModel.rejectAll()
            }
            // Navigates directly through the configure action without passing through the view
            // model.
            configureButton.setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    ActionOnlyNavDirections(R.id.action_configure)
                )
            )

            retryButton.setOnClickListener {
                viewModel.tryAgain()
            }
        }

        return view
    }

    override fun onDestroyView() {
        viewHolder = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val flowFragment = flowFragment()
        // Tracking is skipped when no flow host is found or the flow is already leaving, so coming
        // back to this screen during the exit does not report a new consent request.
        if (flowFragment != null && !flowFragment.isFlowFinishing) {
            viewModel.tcfTaggingPlan.trackLayer(TcfTaggingPlan.Layer.MAIN)
            viewModel.tcfTaggingPlan.reportTcfConsentRequested()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                // Hidden shows the loading child rather than a blank page.
                TcfMainViewModel.State.Hidden -> viewHolder?.apply {
                    switcher.displayedChild = SWITCHER_LOADING_CHILD
                }
                is TcfMainViewModel.State.Content -> viewHolder?.apply {
                    title.text = state.title

                    // Turn [text](url) patterns into clickable links
                    val terms = state.terms
                    // For terms "Read [policy](u1) now", the match spans indices 5 to 16. "Read "
                    // is appended as plain text, "policy" becomes a span calling openLink("u1"),
                    // lastIndex becomes 17, and " now" is appended after the loop.
                    message.text = buildSpannedString {
                        var lastIndex = 0
                        // Link text cannot contain ']' and the URL cannot contain ')', so a URL
                        // with parentheses is cut at its first ')'.
                        Regex("\\[([^]]*)]\\(([^)]*)\\)").findAll(terms).forEach { result ->
                            val start = result.range.first
                            if (lastIndex != start) {
                                append(terms.substring(lastIndex, start))
                            }
                            val (text, url) = result.destructured
                            inSpans(LinkSpan { viewModel.openLink(url) }) {
                                append(text)
                            }
                            lastIndex = result.range.last + 1
                        }
                        if (lastIndex < terms.length) {
                            append(terms.substring(lastIndex))
                        }
                    }
                    // Ensure links are clickable
                    message.movementMethod = LinkMovementMethod.getInstance()

                    // Update action buttons
                    acceptAllButton.text = state.acceptAllButtonText
                    rejectAllButton.text = state.rejectAllButtonText
                    // Shown or hidden with a transition, depending on the view model flag.
                    rejectAllButton.setVisibleWithTransition(state.showRejectAllButton)
                    configureButton.text = state.configureConsentText

                    // Show page
                    switcher.displayedChild = SWITCHER_CONTENT_CHILD

                    // The logo is rebuilt on every Content emission from the default service's big
                    // logo path, decoded as RGB_565 and center-cropped.
                    logoImageView.setImageDrawable(
                        BundleDrawable.BundleDrawableBuilder(requireContext()).apply {
                            path = Service.getBigLogoPath(Service.defaultService)
                            config = Bitmap.Config.RGB_565
                        }.centerCrop().build()
                    )
                }
                is TcfMainViewModel.State.Error -> viewHolder?.apply {
                    errorMessage.text = state.message
                    // A null or empty buttonText hides the retry button, leaving the error with no
                    // retry action.
                    retryButton.setTextAndGoneIfNullOrEmpty(state.buttonText)

                    // Show page
                    switcher.displayedChild = SWITCHER_ERROR_CHILD
                }
            }
        })

        // EventObserver passes each navigation event to this block. A LinkOpening event is dropped
        // when the fragment has no context.
        viewModel.events.observe(viewLifecycleOwner, EventObserver { navigationEvent ->
            when (navigationEvent) {
                is TcfMainViewModel.NavigationEvent.LinkOpening -> context?.let { context ->
                    uriLauncher.launchUri(context, navigationEvent.url, false)
                }
                TcfMainViewModel.NavigationEvent.Vendors -> {
                    NavHostFragment.findNavController(this).navigate(R.id.action_vendors, Bundle())
                }
                TcfMainViewModel.NavigationEvent.Privacy -> {
                    // Privacy reuses the same configure action as the configure button.
                    NavHostFragment.findNavController(this).navigate(R.id.action_configure, Bundle())
                }
                TcfMainViewModel.NavigationEvent.LeaveFlow -> {
                    // Does nothing when this screen is not inside a TcfFlowFragment.
                    flowFragment()?.finishFlow()
                }
            }
        })
    }

    /** The TcfFlowFragment that hosts this screen, if any, among its parent fragments. */
    private fun flowFragment() =
        generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<TcfFlowFragment>().firstOrNull()

    class ViewHolder(view: View) {
        // The inflated root must itself be a ViewAnimator, or this cast throws.
        val switcher: ViewAnimator = view as ViewAnimator

        val logoImageView: ImageView = view.findViewById(R.id.imageView_tcfMain_logo)

        val title: TextView = view.findViewById(R.id.textview_mainTitle)
        val message: TextView = view.findViewById(R.id.textview_mainMessage)
        val acceptAllButton: Button = view.findViewById(R.id.button_mainAcceptAll)
        val rejectAllButton: Button = view.findViewById(R.id.button_mainRejectAll)
        val configureButton: Button = view.findViewById(R.id.button_mainConfigure)

        val errorMessage: TextView = view.findViewById(R.id.textview_mainError)
        val retryButton: Button = view.findViewById(R.id.button_mainRetry)
    }

    companion object {
        /**
         * Child indices of the root ViewAnimator; they must match the order of its children in the
         * layout.
         */
        private const val SWITCHER_LOADING_CHILD = 0
        private const val SWITCHER_CONTENT_CHILD = 1
        private const val SWITCHER_ERROR_CHILD = 2
    }
}
