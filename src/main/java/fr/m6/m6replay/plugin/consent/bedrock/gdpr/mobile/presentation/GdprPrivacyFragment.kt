/*
 * Shows a privacy consent screen driven by GdprPrivacyViewModel: a list of consent switches, a
 * terms text with inline links, and loading and error states. onCreate injects dependencies,
 * resolves the Listener and reads the source and saving mode from the arguments, then initializes
 * the ViewModel and starts loading, so the fragment needs both arguments set. onCreateView binds
 * ConsentViews and observes the state, error and event streams against the view lifecycle. State
 * chooses which of the progress, error or content layouts is visible and redraws the switches and
 * terms. Events either open links through uriLauncher or end the screen through the listener.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import com.obnomex.tornado.molecule.ExtendedSwitch
import com.obnomex.utils.toothpick.fragmentFactoryProducer
import com.obnomex.utils.toothpick.openFragmentScope
import com.google.android.material.snackbar.Snackbar
import androidx.core.view.isVisible
import app.ui2.setTextOrHide
import hu.welnovik.android.rtlmost.R
import deeplink2.OpenPrivacyLinkAction
import app.core.extensions.dipToPixelSize
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.presentation.viewmodel.GdprPrivacyViewModel
import javax.inject.Inject
import toothpick.Toothpick
import app.ui.ActionClickableSpan
import fr.m6.m6replay.deeplink.UriLauncher

class GdprPrivacyFragment : BaseFragment() {

    companion object {

        /**
         * Argument keys; each holds the name of a GdprPrivacyViewModel enum constant, matched
         * exactly in onCreate.
         */
        private const val ARG_SOURCE = "ARG_SOURCE"
        private const val ARG_SAVING_MODE = "ARG_SAVING_MODE"

    }

    /**
     * Created lazily through the viewModels delegate with fragmentFactoryProducer and kept in the
     * fragment's ViewModelStore, so it outlives view recreation.
     */
    internal val viewModel: GdprPrivacyViewModel by viewModels(factoryProducer = fragmentFactoryProducer)

    /**
     * Set in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var callback: Listener
    private var rendering: Boolean = false
    /**
     * Non-null only between onCreateView and onDestroyView; observers check it before touching any
     * view.
     */
    private var viewModels: ConsentViews? = null

    /**
     * Filled by Toothpick.inject in onCreate and read when a LinkOpening event arrives.
     */
    @Inject
    lateinit var uriLauncher: UriLauncher

    /**
     * getComponent must return an implementation, otherwise onCreate throws.
     */
    interface Listener {
        fun onFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first, so uriLauncher is set before any observer can use it.
        Toothpick.inject(this, openFragmentScope(this))
        callback = getComponent(Listener::class.java)
                ?: throw IllegalArgumentException("One of parentFragment, targetFragment or activity must implement the listener.")

        val sourceName = requireArguments().getString(ARG_SOURCE) ?: throw IllegalArgumentException("Source is not set!")
        val savingModeName = requireArguments().getString(ARG_SAVING_MODE) ?: throw IllegalArgumentException("Saving mode is not set!")

        // Names are compared case-sensitively with Enum.name. A missing argument, or a name with
        // no matching constant, throws IllegalArgumentException, so the fragment cannot start
        // without valid arguments.
        viewModel.init(
                savingMode = GdprPrivacyViewModel.SavingMode.values().firstOrNull { it.name == savingModeName }
                        ?: throw IllegalArgumentException("Illegal Mode value"),
                source = GdprPrivacyViewModel.Source.values().firstOrNull { it.name == sourceName }
                        ?: throw IllegalArgumentException("Illegal Mode value")
        )
        // Loading starts once per fragment instance, not once per view, so a recreated view is fed
        // the state the ViewModel already holds.
        viewModel.loadConsents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.device_consent_fragment, container, false)
        val newViews = ConsentViews(view).apply {
            // Finishing is routed to the ViewModel instead of calling the listener directly;
            // callback.onFinish only runs when a Dismiss event arrives.
            finishButton.setOnClickListener {
                viewModel.onDismiss()
            }

            retryButton.setOnClickListener {
                viewModel.loadConsents()
            }
        }

        viewModels = newViews

        viewModel.state.observe(viewLifecycleOwner, {
            val viewState = it

            // States that arrive after onDestroyView are dropped by the null check.
            if (viewState is GdprPrivacyViewModel.ViewState.Content && viewModels != null) {
                val currentViewModels = viewModels!!
                // While loading, only the progress layout is visible and the switches and terms
                // keep their previous content.
                if (viewState.isLoading) {
                    currentViewModels.progressLayout.isVisible = true
                    currentViewModels.errorLayout.isVisible = false
                    currentViewModels.contentLayout.isVisible = false
                } else {
                    currentViewModels.progressLayout.isVisible = false
                    currentViewModels.errorLayout.isVisible = false
                    currentViewModels.contentLayout.isVisible = true

                    val consentsToDisplay = viewState.consents
                    val container = currentViewModels.consentsContainer
                    rendering = true

                    // Switches sit at even child indexes, separators between them at odd ones.
                    consentsToDisplay.forEachIndexed { index, consent ->
                        val switch: ExtendedSwitch = if (index * 2 < container.childCount) {
                            // Reuses the switch from the previous render. With two consents
                            // already drawn (children 0 to 2), a third consent at index 2 needs
                            // child 4, which is missing, so a new switch is created.
                            container.getChildAt(index * 2) as ExtendedSwitch
                        } else {
                            // The top margin is set after addView because addView assigns the
                            // container's default layout params. Slots are filled in order, so the
                            // appended view lands at index*2.
                            ExtendedSwitch(requireContext()).apply {
                                container.addView(this)
                                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = dipToPixelSize(24, resources)
                            }
                        }

                        // The tag holds the consent last bound to this switch. When it compares
                        // equal, the switch is left alone and keeps its state and listener.
                        if (switch.tag != consent) {
                            switch.tag = consent
                            switch.setTitle(consent.description)
                            switch.setDescription(consent.purposes)
                            switch.setChecked(consent.status)
                            switch.isEnabled = consent.enabled

                            // The listener captures this consent object, so it is replaced
                            // whenever the switch is rebound to a different consent.
                            switch.onSwitchClickListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                                viewModel.onConsentChange(consent, isChecked)
                            }
                        }

                        // A separator goes after every consent except the last, and only when its
                        // odd slot is still empty. Three consents in an empty container give
                        // switch, separator, switch, separator, switch.
                        if (index != consentsToDisplay.size - 1 && index * 2 + 1 >= container.childCount) {
                            val separatorView = LayoutInflater.from(requireContext()).inflate(R.layout.consent_separator, container, false)
                            container.addView(separatorView)
                        }
                    }

                    // Removes children from index 2*size-1 upward; with 3 consents, children 5 and
                    // later go. Counting down keeps the remaining indexes valid while removing.
                    val keepCount = maxOf(consentsToDisplay.size * 2 - 1, 0)
                    // With no consents, keepCount is 0 and every child is removed.
                    if (keepCount <= container.childCount - 1) {
                        for (i in container.childCount - 1 downTo keepCount) {
                            container.removeViewAt(i)
                        }
                    }

                    rendering = false

                    currentViewModels.titleView.setTextOrHide(viewState.titleText)
                    currentViewModels.finishButton.text = viewState.finishButtonText

                    val terms = viewState.terms

                    // Turns "[label](url)" parts of the terms into clickable links.
                    val linkRegex = "\\[([^]]*)]\\(([^)]*)\\)".toRegex()
                    // Index in terms just past the last consumed match; text before each match and
                    // after the final one is copied unchanged.
                    var termsPosition = 0
                    val spannableString = SpannableStringBuilder()

                    // For "See [terms](t) now", the loop copies "See " and appends "terms" at
                    // positions 4 to 9 with a clickable span. " now" is copied after the loop,
                    // giving "See terms now". Labels cannot contain ']' and URLs cannot contain
                    // ')'.
                    linkRegex.findAll(terms).forEach { matchResult ->
                        matchResult.range.let { range ->
                            if (termsPosition != range.first) {
                                spannableString.append(terms.substring(termsPosition, range.first))
                            }
                            termsPosition = range.last + 1
                        }

                        val termsLabel = matchResult.groupValues[1]
                        val url = matchResult.groupValues[2]
                        // Each link gets its own action holding its URL and this fragment.
                        val action = OpenPrivacyLinkAction(url, this)
                        val url_start = spannableString.length
                        spannableString.append(termsLabel)
                        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the label's start join
                        // the span, while text added at its end does not.
                        spannableString.setSpan(
                            ActionClickableSpan(action),
                            url_start,
                            spannableString.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    if (termsPosition < terms.length) {
                        spannableString.append(terms.substring(termsPosition, terms.length))
                    }

                    // Copies the builder into an immutable SpannedString, keeping its spans.
                    val spannedString = SpannedString(spannableString)

                    // Without LinkMovementMethod the TextView does not deliver taps to
                    // ClickableSpan, so the links would not respond.
                    currentViewModels.descriptionView.movementMethod = LinkMovementMethod.getInstance()
                    currentViewModels.descriptionView.setText(spannedString, TextView.BufferType.SPANNABLE)
                }
            } else if (it is GdprPrivacyViewModel.ViewState.Failure && viewModels != null) {
                // Failure shows only the error layout, whose retry button calls loadConsents
                // again.
                val currentViewModels = viewModels!!
                currentViewModels.progressLayout.isVisible = false
                currentViewModels.errorLayout.isVisible = true
                currentViewModels.contentLayout.isVisible = false
            }
        })

        // Only Message errors show a Snackbar, and only while the fragment still has a view, since
        // requireView throws otherwise.
        viewModel.error.observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.let { error ->
                if (error is GdprPrivacyViewModel.Error.Message && this@GdprPrivacyFragment.view != null) {
                    Snackbar.make(
                            requireView(),
                            error.message,
                            Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })

        viewModel.events.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { navigation ->
                when (navigation) {
                    is GdprPrivacyViewModel.Event.LinkOpening -> {
                        // Skipped when the fragment has no context.
                        context?.let { context ->
                            uriLauncher.launchUri(context, navigation.url.toUri(), false)
                        }
                    }

                    is GdprPrivacyViewModel.Event.Dismiss -> {
                        // Hands control back to the component getComponent returned in onCreate.
                        callback.onFinish()
                    }
                }
            }
        })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cached views so the fragment does not hold the destroyed hierarchy and
        // observers skip updates.
        viewModels = null
    }

    /**
     * Looks up each view once per inflated layout; a new instance is made on every onCreateView.
     */
    private inner class ConsentViews(view: View) {
        val progressLayout: View = view.findViewById(R.id.layout_deviceConsent_progress)
        val contentLayout: ConstraintLayout = view.findViewById(R.id.layout_deviceConsent_content)
        val errorLayout: LinearLayout = view.findViewById(R.id.layout_deviceConsent_error)
        val retryButton: Button = view.findViewById(R.id.button_deviceConsentError_retry)
        val titleView: TextView = view.findViewById(R.id.textView_deviceConsent_title)
        val descriptionView: TextView = view.findViewById(R.id.textView_deviceConsent_description)
        val finishButton: Button = view.findViewById(R.id.buton_deviceConsent_finish)
        val consentsContainer: LinearLayout = view.findViewById(R.id.layout_deviceConsent_consentContainer)
    }

}
