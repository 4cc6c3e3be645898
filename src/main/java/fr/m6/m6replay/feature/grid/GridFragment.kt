/*
 * Shows a fixed list of navigation entries, passed in through the fragment arguments, as a grid of
 * cards whose column count depends on the available width. Dependencies are injected in onCreate,
 * before onCreateView builds the adapter from them, inflates the layout and caches the views.
 * onViewCreated then reads the arguments to fill the adapter and set up the toolbar. A card click
 * is reported to the tagging plan and then offered to the nearest parent NavigationGuard. The
 * cached views are dropped in onDestroyView, and canRefresh answers false while they are gone.
 */
package fr.m6.m6replay.feature.grid

import fr.m6.tornado.grid.adapter.GridAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.breakpoint.BreakpointResolver
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.tornado.grid.binder.GridItemBinder
import com.obnomex.utils.toothpick.openFragmentScope
import com.google.android.material.appbar.AppBarLayout
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import fr.m6.m6replay.fragment.BaseFragment
import fragment.args.findParentOfType
import javax.inject.Inject
import navigation.NavigationGuard
import app.layout3.RefreshCapability
import app.resources4.LayoutResources
import app.resources4.ViewIds
import toothpick.Toothpick
import hu.welnovik.android.rtlmost.R.array as BreakpointColumnsIds
import app.ui.ToolbarUtils
import app.util4.scrollToTopIfNeeded
import app.view.ImageLoadHelper

class GridFragment : BaseFragment(), RefreshCapability {
    companion object {
        /**
         * The argument keys written here are the ones onViewCreated reads back, so a key renamed
         * in one place must be renamed in the other. Storing the list in the arguments bundle lets
         * the fragment rebuild its grid when it is recreated.
         */
        fun newInstance(title: String?, navItems: ArrayList<NavigationEntry>, showBackButton: Boolean, showToolbar: Boolean): GridFragment =
            GridFragment().apply {
                arguments = Bundle().apply {
                    putString("TITLE", title)
                    putParcelableArrayList("ITEM_LIST", navItems)
                    putBoolean("SHOW_BACK_BUTTON_ARG", showBackButton)
                    putBoolean("SHOW_TOOLBAR_ARG", showToolbar)
                }
            }
    }

    /**
     * Keeps the view references found once per created view, together with the adapter, so that
     * all of them can be dropped at once in onDestroyView.
     */
    private class GridViews(view: View, val adapter: GridAdapter<NavigationEntry>) {
        val toolbar: Toolbar = view.findViewById(ViewIds.toolbar_grid)
        val appBarLayout: AppBarLayout = view.findViewById(ViewIds.appbar_grid)
        val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerview_griditems)
    }

    private object EntryDiffCallback : DiffUtil.ItemCallback<NavigationEntry>() {
        override fun areItemsTheSame(oldItem: NavigationEntry, newItem: NavigationEntry) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: NavigationEntry, newItem: NavigationEntry) =
            oldItem.id == newItem.id
    }

    @Inject
    lateinit var itemBinder: GridItemBinder<NavigationEntry>

    @Inject
    lateinit var taggingPlan: LayoutTaggingPlan

    private var views: GridViews? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because the adapter built there reads itemBinder and
        // taggingPlan. Reading either lateinit field before injection throws
        // UninitializedPropertyAccessException.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflater.inflate(LayoutResources.grid_fragment, container, false)
        val adapter = GridAdapter(itemBinder, EntryDiffCallback) { entry ->
            taggingPlan.reportNavigationEntryClick(entry)
            // The click is tagged first and only then turned into a navigation request. If no
            // parent NavigationGuard is found, the safe call skips navigation, but the click has
            // still been reported.
            findParentOfType(NavigationGuard::class.java)?.canHandle(NavigationRequest.EntryRequest(entry))
        }
        val views = GridViews(fragmentView, adapter)
        // Builds a width-to-column-count lookup from two resource arrays. GridLayoutInitializer
        // later queries it with a pixel width.
        val lookup = BreakpointResolver.createLookup(
            fragmentView.context,
            BreakpointColumnsIds.block_breakpoint_keys,
            BreakpointColumnsIds.grid_breakpoint_columns_values
        )
        views.recyclerView.apply {
            // Tells RecyclerView that adapter changes do not alter its own size, so item updates
            // need no relayout of the list itself.
            setHasFixedSize(true)
            // The layout manager and adapter are not set here. GridLayoutInitializer sets both
            // when it is invoked with a view and takes the column count from that view's width.
            ImageLoadHelper.attach(
                this, GridLayoutInitializer(lookup, this, adapter)
            )
        }
        this.views = views
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field releases the destroyed view hierarchy. Until the view is created
        // again, canRefresh returns false and the let in onViewCreated is skipped.
        this.views = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val title = args.getString("TITLE")
        // The !! throws NullPointerException if the fragment was not created through newInstance
        // or otherwise lacks the list.
        val entries = args.getParcelableArrayList<NavigationEntry>("ITEM_LIST")!!
        val showBackButton = args.getBoolean("SHOW_BACK_BUTTON_ARG", false)
        val showToolbar = args.getBoolean("SHOW_TOOLBAR_ARG", false)
        views?.let { views ->
            views.adapter.submitList(entries.toList())
            ToolbarUtils.setupToolbarWithActivity(
                views.toolbar,
                requireActivity(), title, null, showBackButton, showToolbar
            )
        }
    }

    /**
     * Returns false when there is no view. When scrollToTopIfNeeded reports true, the app bar is
     * also expanded with animation.
     */
    override fun canRefresh(): Boolean {
        val views = this.views ?: return false
        val canRefresh = views.recyclerView.scrollToTopIfNeeded()
        if (canRefresh) {
            views.appBarLayout.setExpanded(true, true)
        }
        return canRefresh
    }
}
