/*
 * Shows a list of navigation entries as a grid whose column count follows screen breakpoints, and
 * sets up the toolbar from the fragment arguments. Dependencies are injected in onCreate, which
 * must run before onCreateView reads itemBinder and taggingPlan. onCreateView builds the adapter,
 * the presenter and the column listener. onViewCreated then fills the adapter and the toolbar. The
 * presenter exists only between onCreateView and onDestroyView, so back handling and binding do
 * nothing outside that window.
 */
package com.obnomex.shared.mobile.feature.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.BackPressHandler
import breakpoint.createBreakpointProvider
import bundleutils.getParcelableArrayListCompat
import com.obnomex.component.layout.domain.core.model.navigation.NavigationEntry
import com.obnomex.component.layout.domain.core.model.navigation.NavigationGroup
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import com.obnomex.tornado.grid.binder.GridItemBinder
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.tornado.grid.adapter.GridAdapter
import gridcolumns.GridColumnsListener
import gridview.GridNoOp
import gridview.GridPresenter
import com.obnomex.utils.toothpick.openFragmentScope as getFragmentScope
import navigation.toNavigationEntries
import recycler.handleBackPressed
import recyclerutils.RecyclerUtils
import app.ui.ToolbarUtils
import toothpick.Toothpick
import javax.inject.Inject

class GridFragment : BaseFragment(), BackPressHandler {

    companion object

    @Inject
    lateinit var itemBinder: GridItemBinder<NavigationEntry>

    @Inject
    lateinit var taggingPlan: LayoutTaggingPlan

    private var presenter: GridPresenter? = null

    override fun handleBackPressed(): Boolean {
        // With no view there is nothing to handle, so false lets the host process back itself.
        val presenter = this.presenter ?: return false
        // Back is consumed only when the recycler reports it handled the press; the navigator is
        // then asked to go back.
        if (presenter.recyclerView.handleBackPressed()) {
            presenter.navigator.goBack(true, true, true)
            return true
        } else {
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the lateinit fields are unset when onCreateView runs, and reading them
        // throws.
        Toothpick.inject(this, getFragmentScope(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(hu.welnovik.android.rtlmost.R.layout.grid_fragment, container, false)
        // The tap callback ignores its first argument and tags the tapped item together with its
        // adapter position.
        val adapter = GridAdapter(itemBinder, GridNoOp) { _, item, position ->
            taggingPlan.tagGridTapAction(item, position)
        }
        val gridPresenter = GridPresenter(view, adapter)
        // Breakpoint keys and per-breakpoint column values come from two parallel resource arrays.
        val breakpoints = view.context.createBreakpointProvider(hu.welnovik.android.rtlmost.R.array.block_breakpoint_keys, hu.welnovik.android.rtlmost.R.array.grid_breakpoint_columns_values)
        gridPresenter.recyclerView.apply {
            setHasFixedSize(true)
            // The listener gets the breakpoints, this recycler and the adapter, and is attached
            // through RecyclerUtils so that the grid columns follow the breakpoint provider.
            GridColumnsListener(
                breakpoints, this, adapter, 1
            ).let { columnsListener ->
                RecyclerUtils.attach(this, columnsListener)
            }
        }
        presenter = gridPresenter
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the presenter releases the destroyed view, and later back presses return false.
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        requireArguments().let { bundle ->
            val title = bundle.getString("TITLE")
            // The !! throws when "ITEM_LIST" is absent, so callers must always supply it.
            val items = bundle.getParcelableArrayListCompat("ITEM_LIST", NavigationGroup::class.java)!!
            // Both flags default to false when the key is missing.
            val showBack = bundle.getBoolean("SHOW_BACK_BUTTON_ARG", false)
            val showToolbar = bundle.getBoolean("SHOW_TOOLBAR_ARG", false)
            presenter?.let { gridPresenter ->
                // Bind data
                gridPresenter.adapter.submitItems(items.toNavigationEntries())
                // Bind toolbar
                ToolbarUtils.setupToolbarSimple(gridPresenter.toolbar, requireActivity(), title, showBack, showToolbar)
            }
        }
    }

}
