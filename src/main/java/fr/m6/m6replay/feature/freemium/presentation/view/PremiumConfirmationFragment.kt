/*
 * Shows a premium confirmation page inside a skeleton taken from a factory, and drives that page
 * from the view model's state LiveData. onCreate builds the skeleton and sends a Refresh effect
 * with the navigation params. onCreateView hands the skeleton a function that inflates the child
 * view and builds the ViewHolder with its click listeners. onViewCreated observes state: Loading
 * shows the skeleton's loading view, and the four content states go through showContent, which
 * fills one page of a ViewAnimator. Clicks post Event-wrapped navigation events, which the events
 * observer turns into login or quit requests to a PremiumFragmentCallbacks target or parent.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.drawable.ColorStateListHelper
import fr.m6.m6replay.feature.account.AccountListener
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumQuitRequest
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.Decoration
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.Effect.Refresh
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.NavigationEvent
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.State
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.State.NotConnected
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.State.SuccessGeneric
import event.Event
import event.EventObserver
import com.obnomex.tornado.widget.ForegroundImageView
import fr.m6.m6replay.common.inject.injectedViewModels
import fr.m6.m6replay.common.inject.scope
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import fragment.args.findTargetOrParentOfType
import fr.m6.m6replay.util.image.loadContent

/**
 * Implements AccountListener so that an account result can trigger a new Refresh with the current
 * params.
 */
class PremiumConfirmationFragment : Fragment(), AccountListener {
    /**
     * Assigned in onCreate, which runs before onCreateView uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var skeleton: PremiumOfferPageSkeleton

    /**
     * Non-null only from onCreateChildView until onDestroyView; showContent does nothing while it
     * is null, so states delivered without a view are skipped.
     */
    private var viewHolder: ViewHolder? = null

    private val args by navArgs<PremiumConfirmationFragmentArgs>()

    internal val viewModel by injectedViewModels<PremiumConfirmationViewModel>()

    override fun onAccountResult(requestCode: Int, isSuccess: Boolean, callback: AccountCallback?) {
        // requestCode, isSuccess and callback are ignored. It refreshes only when the user is now
        // connected and the state is Initialized, and it reuses that state's params; in any other
        // state the result is dropped.
        if (viewModel.userManager.isConnected()) {
            (viewModel.state.value as? PremiumConfirmationViewModel.Initialized)
                ?.let { state ->
                    viewModel.effectSubject.onNext(Refresh(state.params))
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory returns a nullable skeleton, and the !! makes a null result throw
        // NullPointerException here. The skeleton is built once per fragment instance, so it
        // outlives view recreation.
        skeleton = scope.getInstance(OfferPageSkeletonFactory::class.java).create(args.skeletonType)!!
        // Runs on every onCreate, including recreation from saved state, and always uses the
        // navigation args params rather than those of a later Initialized state.
        viewModel.effectSubject.onNext(Refresh(args.params))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The skeleton decides where the child view goes; onCreateChildView is passed as a
        // function reference. Account and help clicks do nothing on this page.
        return skeleton.onCreateView(inflater, container, ::onCreateChildView, object : Callbacks {
            override fun onAccountClicked() {
            }

            override fun onHelpClicked() {
            }

            // Quit carries false, false and the offer from the current Initialized state; in any
            // other state the tap is ignored.
            override fun onSkipClicked() {
                (viewModel.state.value as? PremiumConfirmationViewModel.Initialized)?.let { state ->
                    viewModel._events.value = Event(NavigationEvent.Quit(PremiumQuitRequest(false, false, state.params.offer)))
                }
            }
        })
    }

    override fun onDestroyView() {
        // Cleared before super so that a state emitted after this point cannot touch views that
        // are being torn down.
        viewHolder = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // with the next one; LiveData then redelivers the latest state, and the new ViewHolder
        // gets filled from it.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                // Leaves the skeleton as it is, neither loading nor content.
                State.NotInitialized -> {
                    // Ignore
                }
                is State.Loading -> {
                    skeleton.showLoading()
                }
                is State.Error -> {
                    // The Error, NotConnected, SuccessGeneric and SuccessSpecific states all go to
                    // showContent as a Decoration, which picks the page by the concrete type.
                    showContent(state)
                }
                is State.NotConnected -> {
                    showContent(state)
                }
                is State.SuccessGeneric -> {
                    showContent(state)
                }
                is State.SuccessSpecific -> {
                    showContent(state)
                }
            }
        })

        // Events come from the click handlers and skip callback in this fragment, each wrapped in
        // an Event.
        viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is NavigationEvent.Login -> {
                    login(event.request)
                }
                is NavigationEvent.Quit -> {
                    quit(event.request)
                }
            }
        })
    }

    private fun login(request: PremiumLoginRequest) {
        // If neither the target nor a parent implements PremiumFragmentCallbacks, the request is
        // dropped with no error.
        findTargetOrParentOfType(PremiumFragmentCallbacks::class.java)?.requestLogin(request)
    }

    private fun quit(request: PremiumQuitRequest) {
        findTargetOrParentOfType(PremiumFragmentCallbacks::class.java)?.requestQuit(request)
    }

    /**
     * Inflated with attachToRoot false, because the skeleton attaches the returned view. The
     * listeners read the state when clicked, not when bound, so they act on whatever state is
     * current at tap time.
     */
    private fun onCreateChildView(inflater: LayoutInflater, container: ViewGroup): View {
        val rootView = inflater.inflate(R.layout.premium_confirmation, container, false).also { rootView ->
            viewHolder = ViewHolder(rootView).apply {
                notLoggedLoginButton.setOnClickListener {
                    // The only handler that does not need an Initialized state; it always sends a
                    // Login request built with true and false.
                    viewModel._events.value = Event(NavigationEvent.Login(PremiumLoginRequest(true, false)))
                }
                // Sends Quit with false, true and the offer, the same request as the specific
                // access button; nothing happens unless the state is Initialized.
                genericAccessButton.setOnClickListener {
                    (viewModel.state.value as? PremiumConfirmationViewModel.Initialized)?.let { state ->
                        viewModel._events.value = Event(NavigationEvent.Quit(PremiumQuitRequest(false, true, state.params.offer)))
                    }
                }
                specificAccessButton.setOnClickListener {
                    (viewModel.state.value as? PremiumConfirmationViewModel.Initialized)?.let { state ->
                        viewModel._events.value = Event(NavigationEvent.Quit(PremiumQuitRequest(false, true, state.params.offer)))
                    }
                }
                // Unlike the access buttons, a tap on the image sends false as the second flag,
                // the same as skip.
                specificContentImageView.setOnClickListener {
                    (viewModel.state.value as? PremiumConfirmationViewModel.Initialized)?.let { state ->
                        viewModel._events.value = Event(NavigationEvent.Quit(PremiumQuitRequest(false, false, state.params.offer)))
                    }
                }
                // Retry sends Refresh again with the current Initialized params, and only when the
                // state is Initialized at tap time.
                errorRetryButton.setOnClickListener {
                    (viewModel.state.value as? PremiumConfirmationViewModel.Initialized)?.let { state ->
                        viewModel.effectSubject.onNext(Refresh(state.params))
                    }
                }
            }
        }

        return rootView
    }

    /**
     * The header is set first when headerInfo is present, then the page for the concrete state is
     * filled and selected, and last the skeleton shows the content. The displayedChild indices 0
     * to 3 must match the order of the ViewAnimator children in the layout.
     */
    private fun showContent(decoration: Decoration) {
        viewHolder?.let { holder ->
            decoration.headerInfo?.run {
                // Uses the same accent color as the page buttons, and false as the last argument.
                skeleton.setHeaderContent(logoPath, title, imageKey, decoration.v4AccentColor, false)
            }

            when (decoration) {
                is NotConnected -> {
                    decoration.apply {
                        // The tint is applied only for a non-null accent color; because the holder
                        // is reused, a null color keeps any tint set by an earlier emission.
                        v4AccentColor?.let { color ->
                            ViewCompat.setBackgroundTintList(holder.notLoggedLoginButton, ColorStateListHelper.createColorStateList(color))
                            ViewCompat.setBackgroundTintMode(holder.notLoggedLoginButton, PorterDuff.Mode.SRC_IN)
                        }

                        holder.notLoggedDescriptionTextView.setTextAndGoneIfNullOrEmpty(description)
                        holder.notLoggedLoginButton.setTextAndGoneIfNullOrEmpty(buttonText)
                        holder.notLoggedFooterTextView.setTextAndGoneIfNullOrEmpty(footerText)
                    }
                    holder.switcher.displayedChild = 0
                }
                is SuccessGeneric -> {
                    decoration.apply {
                        v4AccentColor?.let { color ->
                            ViewCompat.setBackgroundTintList(holder.genericAccessButton, ColorStateListHelper.createColorStateList(color))
                            ViewCompat.setBackgroundTintMode(holder.genericAccessButton, PorterDuff.Mode.SRC_IN)
                        }

                        holder.genericDescriptionTextView.setTextAndGoneIfNullOrEmpty(description)
                        holder.genericAccessButton.setTextAndGoneIfNullOrEmpty(buttonText)
                        holder.genericFooterTextView.setTextAndGoneIfNullOrEmpty(footerText)
                        val inflater = LayoutInflater.from(holder.genericFeaturesContainer.context)
                        // Rows are cleared before they are rebuilt, so the same state emitted
                        // twice with three features still leaves three rows, not six.
                        holder.genericFeaturesContainer.removeAllViews()
                        // An empty feature list hides the whole container instead of showing an
                        // empty block.
                        if (features.isEmpty()) {
                            holder.genericFeaturesContainer.visibility = View.GONE
                        } else {
                            holder.genericFeaturesContainer.visibility = View.VISIBLE
                            features.forEach { content ->
                                (inflater.inflate(R.layout.premium_unlocked_item_view, holder.genericFeaturesContainer, false) as TextView).apply {
                                    // Each feature string is parsed as HTML in legacy mode, so
                                    // markup in the text becomes styled spans.
                                    text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                    // Without a features color, rows keep the text and icon colors
                                    // from the item layout.
                                    decoration.v4FeaturesColor?.let { color ->
                                        setTextColor(color)
                                        // compoundDrawablesRelative[0] is the start drawable. It
                                        // is mutated first so that the MULTIPLY filter does not
                                        // spread to other views sharing that drawable's state.
                                        with(compoundDrawablesRelative[0]) {
                                            mutate()
                                            setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                                        }
                                    }
                                }.also { textView ->
                                    holder.genericFeaturesContainer.addView(textView)
                                }
                            }
                        }
                    }

                    holder.switcher.displayedChild = 1
                }
                is PremiumConfirmationViewModel.State.SuccessSpecific -> {
                    decoration.apply {
                        v4AccentColor?.let { color ->
                            ImageViewCompat.setImageTintList(holder.specificAccessButton, ColorStateListHelper.createColorStateList(color))
                            ImageViewCompat.setImageTintMode(holder.specificAccessButton, PorterDuff.Mode.SRC_IN)
                        }

                        holder.specificDescriptionTextView.setTextAndGoneIfNullOrEmpty(description)
                        // A new ColorDrawable foreground is set on every emission, drawn over the
                        // content image before the image is loaded.
                        holder.specificContentImageView.foreground = ColorDrawable(Color.parseColor("#99000000"))
                        holder.specificContentImageView.loadContent(imageKey, imageCaption)
                        holder.specificFooterTextView.setTextAndGoneIfNullOrEmpty(footerText)
                    }
                    holder.switcher.displayedChild = 2
                }
                is PremiumConfirmationViewModel.State.Error -> {
                    decoration.apply {
                        // The error page only shows the message; retry relies on the listener set
                        // up in onCreateChildView.
                        holder.errorTextView.setTextAndGoneIfNullOrEmpty(message)
                    }
                    holder.switcher.displayedChild = 3
                }
            }

            // Called only after the page is filled and selected, so the skeleton reveals finished
            // content.
            skeleton.showContent()
        }
    }

    private class ViewHolder(rootView: View) {
        /**
         * Each view is looked up once per inflated layout. If an id is missing from
         * premium_confirmation, assigning the null result to these non-null properties fails when
         * the holder is constructed.
         */
        val switcher: ViewAnimator = rootView.findViewById(R.id.viewAnimator_premiumConfirmationFragment_content)

        val notLoggedDescriptionTextView: TextView = rootView.findViewById(R.id.textView_premiumConfirmationFragment_notLoggedDescription)
        val notLoggedLoginButton: TextView = rootView.findViewById(R.id.button_premiumConfirmationFragment_notLoggedLogin)
        val notLoggedFooterTextView: TextView = rootView.findViewById(R.id.textView_premiumConfirmationFragment_notLoggedFooter)

        val genericDescriptionTextView: TextView = rootView.findViewById(R.id.textView_premiumConfirmationFragment_genericDescription)
        val genericFeaturesContainer: LinearLayout = rootView.findViewById(R.id.linearLayout_premiumConfirmationFragment_genericFeatures)
        val genericAccessButton: TextView = rootView.findViewById(R.id.button_premiumConfirmationFragment_genericAccess)
        val genericFooterTextView: TextView = rootView.findViewById(R.id.textView_premiumConfirmationFragment_genericFooter)

        val specificDescriptionTextView: TextView = rootView.findViewById(R.id.textView_premiumConfirmationFragment_specificDescription)
        val specificContentImageView: ForegroundImageView = rootView.findViewById(R.id.imageView_premiumConfirmationFragment_specificContent)
        val specificAccessButton: ImageButton = rootView.findViewById(R.id.button_premiumConfirmationFragment_specificAccess)
        val specificFooterTextView: TextView = rootView.findViewById(R.id.textView_premiumConfirmationFragment_specificFooter)

        val errorTextView: TextView = rootView.findViewById(R.id.textView_premiumConfirmationFragment_error)
        val errorRetryButton: Button = rootView.findViewById(R.id.button_premiumConfirmationFragment_errorRetry)
    }

    companion object
}
