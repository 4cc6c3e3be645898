/*
 * Shows either a list of navigation entries or an empty-state alert, depending on the state
 * emitted by NavigationEntryListViewModel. onCreate hands the creation arguments to the view
 * model, and onViewCreated observes its state: Content sets up the toolbar and a footer-wrapped
 * list, while Empty fills the AlertView, each switching the ViewAnimator to its own page. An entry
 * click is reported to the tagging plan and posted as a navigation event, which this fragment then
 * forwards to the nearest parent NavigationGuard. The Views holder exists only while a view is
 * attached, so all view access goes through null-safe calls.
 */
package alerts

import app.block.adapter.HeaderFooterAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.tornado.widget.AlertView
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import com.google.android.material.appbar.AppBarLayout
import app.ui2.DividerItemDecoration
import event.Event
import event.EventObserver
import app.settings.footer.SettingsListFooterItem
import fr.m6.m6replay.feature.entry.NavigationEntryListViewModel
import fr.m6.m6replay.feature.entry.NavigationEntryListViewModel.State
import fr.m6.m6replay.fragment.BaseFragment
import fragment.args.findParentOfType
import hu.welnovik.android.rtlmost.R
import app.layout3.RefreshCapability
import navigation.NavigationGuard
import androidx.appcompat.content.res.AppCompatResources
import attribution.util.ThemeUtils
import app.ui.ToolbarUtils
import app.util4.scrollToTopIfNeeded

class NavigationEntryListFragment : BaseFragment(), RefreshCapability {

    companion object {
        /**
         * The bundle keys written here must match the ones read in onCreate and by the lazy flags.
         * navItems is copied into an ArrayList because putParcelableArrayList takes that type, and
         * a null list is stored as null.
         */
        fun newInstance(
            destinationTarget: Target.App,
            destinationTitle: String?,
            navItems: List<NavigationGroup>?,
            isEmbedded: Boolean,
            showBackButton: Boolean
        ): NavigationEntryListFragment = NavigationEntryListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("TARGET_ARG", destinationTarget)
                putString("TITLE_ARG", destinationTitle)
                putParcelableArrayList("ITEM_LIST_ARG", navItems?.let { ArrayList(it) })
                putBoolean("IS_EMBEDDED_ARG", isEmbedded)
                putBoolean("SHOW_BACK_BUTTON_ARG", showBackButton)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists,
     * including while the fragment sits on the back stack.
     */
    private var views: Views? = null
    private val viewModel: NavigationEntryListViewModel by viewModels(
        factoryProducer = viewModelFactoryProducer(this)
    )
    /**
     * Read lazily on first use, after the arguments have been set; a missing key falls back to
     * false.
     */
    private val isEmbedded by lazy {
        requireArguments().getBoolean("IS_EMBEDDED_ARG", false)
    }
    private val showBackButton by lazy {
        requireArguments().getBoolean("SHOW_BACK_BUTTON_ARG", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // The !! throws if the fragment was created without a target, so instances must come from
        // newInstance or carry TARGET_ARG themselves.
        val target = arguments.getParcelable<Target.App>("TARGET_ARG")!!
        val title = arguments.getString("TITLE_ARG")
        val items = arguments.getParcelableArrayList<NavigationGroup>("ITEM_LIST_ARG")
        // Runs on every onCreate, including after recreation, so the view model is always given
        // the arguments again.
        viewModel.updateNavigation(target, title, items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_navigationentrylist, container, false).also {
            views = Views(it)
        }
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so that no callback can reach views from the
        // destroyed hierarchy.
        views = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer goes away with the view. A state that is
        // neither Content nor Empty changes nothing and leaves the current page displayed.
        viewModel.state.observe(
            viewLifecycleOwner
        ) { state ->
            if (state is State.Content) {
                views?.toolbar?.let {
                    ToolbarUtils.setupToolbarWithActivity(
                        it,
                        requireActivity(),
                        state.title,
                        null,
                        showBackButton,
                        !isEmbedded
                    )
                }

                val mediaGroups = state.navigation
                val footer = state.footer

                views?.recyclerView?.let {
                    val resolvedColor = ThemeUtils.getPrimary30Color(requireContext().theme)
                    val divider = DividerItemDecoration(1, resolvedColor, 1, 0, 0, 2)

                    // A null footer becomes an empty value through orEmpty, so the footer item is
                    // always present.
                    val footerAdapterDelegate = SettingsListFooterItem(footer.orEmpty())

                    // A fresh adapter and click lambda are built for every Content emission. The
                    // click handler re-reads the latest state and ignores any entry that is no
                    // longer in the displayed navigation, for example a click delivered after the
                    // content has changed.
                    val adapter = NavigationAdapter(itemCallback = EntryDiffCallback) { entry ->
                        // Only entries that are still part of the displayed content are handled
                        val currentState = viewModel.state.value
                        if (currentState is State.Content &&
                            currentState.navigation.contains(entry)
                        ) {
                            viewModel.taggingPlan.reportNavigationEntryClick(entry)
                            viewModel.navigationRequests.postValue(Event(NavigationRequest.EntryRequest(entry)))
                        }
                    }

                    // The list is submitted to the inner adapter, which diffs it using
                    // EntryDiffCallback, and that adapter is then wrapped with the footer delegate
                    // in FOOTER mode.
                    adapter.submitList(mediaGroups)
                    it.setAdapter(
                        HeaderFooterAdapter(
                            footerAdapterDelegate,
                            adapter,
                            mode = HeaderFooterAdapter.HeaderMode.FOOTER
                        )
                    )
                    it.setLayoutManager(LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false))
                    // All existing decorations are removed first, so repeated Content states do
                    // not stack several dividers on the list.
                    while (it.itemDecorationCount > 0) it.removeItemDecorationAt(0)
                    it.addItemDecoration(divider)
                    it.setHasFixedSize(true)
                }

                // Page 0 of the switcher holds the list.
                views?.switcher?.setDisplayedChild(0)
            } else if (state is State.Empty) {
                views?.let {
                    it.alertView.setTitle(state.alertModel.title)
                    it.alertView.setMessage(state.alertModel.message)
                    it.alertView.setIconResId(state.alertModel.iconResId)
                    val primaryContext = requireContext()
                    // A resource id of 0 means no icon, so null is passed instead of loading a
                    // drawable.
                    val primaryIcon = if (state.alertModel.primaryIconResId == 0) {
                        null
                    } else {
                        AppCompatResources.getDrawable(
                            primaryContext,
                            state.alertModel.primaryIconResId
                        )
                    }
                    it.alertView.setPrimaryAction(
                        state.alertModel.primaryAction,
                        primaryIcon,
                        state.alertModel.primaryActionContentDescription
                    )
                    it.alertView.setPrimaryActionClickListener(state.alertModel.primaryActionListener)
                    val secondaryContext = requireContext()
                    val secondaryIcon =
                        if (state.alertModel.secondaryIconResId == 0) {
                            null
                        } else {
                            AppCompatResources.getDrawable(
                                secondaryContext,
                                state.alertModel.secondaryIconResId
                            )
                        }
                    it.alertView.setSecondaryAction(
                        state.alertModel.secondaryAction,
                        secondaryIcon,
                        state.alertModel.secondaryActionContentDescription
                    )
                    it.alertView.setSecondaryActionClickListener(state.alertModel.secondaryActionListener)
                    // Page 1 of the switcher holds the empty-state alert.
                    it.switcher.setDisplayedChild(1)
                }
            }
        }
        // Each request is handed to the closest parent implementing NavigationGuard. If there is
        // none, the request is dropped, and the result of canHandle is ignored.
        viewModel.navigationRequests.observe(viewLifecycleOwner, EventObserver { req ->
            findParentOfType(NavigationGuard::class.java)?.canHandle(req)
        })
    }

    /**
     * Returns whatever scrollToTopIfNeeded reports and, when that is true, also expands the app
     * bar with animation. With no view attached it returns false.
     */
    override fun canRefresh(): Boolean {
        return views?.let {
            val scrolledOnTop = it.recyclerView.scrollToTopIfNeeded()
            if (scrolledOnTop) {
                it.appBarLayout.setExpanded(true, true)
            }
            scrolledOnTop
        } ?: false
    }

    /**
     * Looks each view up once per inflated layout. Every id must exist in
     * fragment_navigationentrylist, or the non-null properties fail at construction.
     */
    class Views(view: View) {
        val appBarLayout: AppBarLayout = view.findViewById(R.id.appbar_navigationEntryList)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar_navigationEntryList)
        val switcher: ViewAnimator = view.findViewById(R.id.switcher_navigationEntryList)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview_navigationEntryList)
        val alertView: AlertView = view.findViewById(R.id.alertView_empty)
    }

    /**
     * Entries are matched as the same item by full equality, and matched entries count as
     * unchanged when their ids are equal.
     */
    private object EntryDiffCallback : DiffUtil.ItemCallback<NavigationEntry>() {
        override fun areItemsTheSame(oldItem: NavigationEntry, newItem: NavigationEntry): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: NavigationEntry,
            newItem: NavigationEntry
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
