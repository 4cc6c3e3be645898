/*
 * Shows the user's interests as tabbed pages in a ViewPager2, inside a fragment that also reacts
 * to social-login auth events, all driven by InterestsViewModel. onCreateView inflates the layout,
 * builds the Views holder around a fresh section adapter and routes the three buttons to
 * view-model calls. onViewCreated then observes events and state, switching the ViewAnimator
 * between loading, content and error, and applying content either as a full rebind or as a
 * targeted delta. The Views holder exists only from onCreateView to onDestroyView, and every
 * callback goes through views?. so nothing runs once the view is gone.
 */
package fr.m6.m6replay.feature.interests.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewAnimator
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.interests.presentation.InterestsViewModel.StateDelta
import fr.m6.m6replay.feature.interests.presentation.InterestsViewModel.ViewState
import insets.setBottomPaddingWithWindowInsetsAnimation
import interests2.InterestSectionAdapter
import interests2.InterestUi
import app.sociallogin.SocialLoginFragment

class InterestsFragment : SocialLoginFragment(), InterestSectionAdapter.InterestListCallbacks {
    /**
     * Groups the view references, the adapter, the tab mediator and the inset cleanup for a single
     * view lifetime, so all of them are dropped together.
     */
    private class Views(
        view: View,
        val adapter: InterestSectionAdapter,
        var disposeAction: (() -> Unit)? = null
    ) {
        val tabLayout: TabLayout = view.findViewById(R.id.tabs_interests)
        val viewAnimator: ViewAnimator = view.findViewById(R.id.viewAnimator_interests)
        val viewPager: ViewPager2 = view.findViewById(R.id.viewPager_interests)
        val nextButton: Button = view.findViewById(R.id.button_interests)
        val retryButton: Button = view.findViewById(R.id.button_interests_retry)
        val skipButton: Button = view.findViewById(R.id.button_interests_skip)

        /**
         * Rebuilt on every full bind, so the previous mediator is detached first to keep only one
         * mediator bound to the TabLayout.
         */
        var tabMediator: TabLayoutMediator? = null
    }

    /**
     * Null before onCreateView and after onDestroyView.
     */
    private var views: Views? = null

    private val viewModel: InterestsViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedView = inflater.inflate(R.layout.fragment_interests, container, false)
        val adapter = InterestSectionAdapter(callbacks = this)
        views = Views(inflatedView, adapter).apply {
            viewPager.adapter = this.adapter
            nextButton.setOnClickListener {
                viewModel.onPrimaryActionClick()
            }
            retryButton.setOnClickListener {
                viewModel.onRetryClick()
            }
            skipButton.setOnClickListener {
                viewModel.onSkipClick()
            }
        }

        return inflatedView
    }

    /**
     * Detaches the mediator and runs the inset cleanup before dropping the holder, because nothing
     * else keeps a reference to them afterwards.
     */
    override fun onDestroyView() {
        views?.apply {
            tabMediator?.detach()
            disposeAction?.invoke()
        }
        views = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views?.apply {
            // The window is read lazily through the lambda instead of being captured here.
            disposeAction = nextButton.setBottomPaddingWithWindowInsetsAnimation { requireActivity().window }
        }

        // Tied to viewLifecycleOwner, so both observers stop at onDestroyView and re-register on
        // the next view.
        viewModel.events.observe(viewLifecycleOwner, authEventObserver)

        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                ViewState.Loading -> {
                    views?.apply {
                        // Children 0, 1 and 2 are shown for loading, content and error
                        // respectively.
                        viewAnimator.displayChild(0)
                    }
                }
                is ViewState.Content -> {
                    views?.apply {
                        viewAnimator.displayChild(1)

                        // An empty adapter always gets a full bind, whatever the delta says
                        val currentStateDelta = if (adapter.sections.isEmpty()) {
                            StateDelta.NoChange
                        } else {
                            viewState.stateDelta
                        }

                        when (currentStateDelta) {
                            StateDelta.NoChange -> {
                                tabMediator?.detach()
                                adapter.sections = viewState.interests
                                adapter.notifyDataSetChanged()
                                nextButton.text = viewState.primaryActionText
                                // Tab titles are read from types by page position, so types needs
                                // an entry for each section in interests; autoRefresh is off, so a
                                // tab is only relabelled when a new mediator is built.
                                tabMediator = TabLayoutMediator(tabLayout, viewPager, false) { tab, position ->
                                    tab.text = viewState.types[position]
                                }.also { it.attach() }
                            }
                            is StateDelta.UpdateInterest -> {
                                // The payload tells the adapter which interest on page pageIndex
                                // changed and to what state, so only that page is notified.
                                adapter.notifyItemChanged(
                                    currentStateDelta.pageIndex,
                                    InterestSectionAdapter.InterestStatePayload(
                                        currentStateDelta.id,
                                        currentStateDelta.state
                                    )
                                )
                            }
                            is StateDelta.UpdatePrimaryActionText -> {
                                // Only the button label changes; pages and tabs stay as they are.
                                nextButton.text = currentStateDelta.text
                            }
                        }
                    }
                }
                is ViewState.Error -> {
                    views?.apply {
                        viewAnimator.displayChild(2)
                    }
                }
            }
        }
    }

    override fun onInterestClick(interest: InterestUi) {
        // Sends the page currently on screen together with the interest, so the view model can
        // locate it within its section.
        views?.apply { viewModel.onInterestClick(viewPager.currentItem, interest) }
    }

    private companion object {
        const val INITIAL_TAB = 0

        /**
         * Assigns displayedChild only when it differs, so repeated states of the same kind leave
         * the current child untouched.
         */
        private fun ViewAnimator.displayChild(index: Int) {
            if (displayedChild != index) {
                displayedChild = index
            }
        }
    }
}
