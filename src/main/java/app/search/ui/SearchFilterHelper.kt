/*
 * Keeps one TabLayout's tabs in step with the set of available search filters and tracks the
 * selected filter. The selection is saved by name in the SavedStateRegistry and read back when the
 * helper is built. When the user taps a tab, the FilterListener is called with shouldNotify true.
 * updateFilters edits tabs under the updating flag and reports its own selections. selectTab and
 * updateFilters do nothing until attachTabLayout has been given a layout.
 */
package app.search.ui

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import com.google.android.material.tabs.TabLayout
import fr.m6.m6replay.feature.search.model.SearchFilter
import java.util.EnumSet
import kotlin.math.max

class SearchFilterHelper(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    private val listener: FilterListener? = null
) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    private val savedStateRegistry: SavedStateRegistry = savedStateRegistryOwner.savedStateRegistry

    /**
     * True while updateFilters edits tabs, so the selection events those edits fire are not
     * reported a second time.
     */
    private var updating = false

    private var tabLayout: TabLayout? = null

    private var selectedFilter: SearchFilter = SearchFilter.ALL

    init {
        // Without restored state the filter stays ALL.
        val state = savedStateRegistry.consumeRestoredStateForKey(Keys.STATE_KEY)
        if (state != null) {
            state.getString(Keys.SELECTED_FILTER)?.let {
                selectedFilter = SearchFilter.valueOf(it)
            }
        }
        savedStateRegistry.registerSavedStateProvider(Keys.STATE_KEY) {
            bundleOf(Keys.SELECTED_FILTER to selectedFilter.name)
        }
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (!updating) {
                selectFilter(tab.tag as SearchFilter, true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // no-op
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // no-op
        }
    }

    private fun selectFilter(filter: SearchFilter, shouldNotify: Boolean) {
        selectedFilter = filter
        listener?.onFilterSelected(filter, shouldNotify)
    }


    /**
     * Calling select() on a tab that is already selected reaches onTabReselected, which does
     * nothing.
     */
    fun selectTab(filter: SearchFilter) {
        tabLayout?.also { tabLayout ->
            for (tabIndex in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(tabIndex)
                if (tab != null && tab.tag == filter) {
                    tab.select()
                    break
                }
            }
        }
    }

    fun attachTabLayout(tabLayout: TabLayout?) {
        // Prevents adding the same listener twice; passing null only detaches the current layout.
        if (tabLayout == this.tabLayout) return

        this.tabLayout?.removeOnTabSelectedListener(tabListener)

        tabLayout?.addOnTabSelectedListener(tabListener)

        this.tabLayout = tabLayout
    }

    fun updateFilters(filters: EnumSet<SearchFilter>) {
        tabLayout?.also {
            updating = true
            // With an empty set every tab is removed and selectedFilter keeps its value.
            if (filters.isEmpty()) {
                // No filter available, remove all tabs
                tabLayout?.removeAllTabs()
            } else {
                // Filter to select when the tabs are created from scratch
                val newSelectedFilter = if (0 == it.tabCount) {
                    // Pick the current filter
                    selectedFilter
                } else {
                    null
                }
                // Position of the next tab, only advanced for the filters that have a tab
                var index = 0
                // Walks the filters in enum order while index points at the tab expected to match,
                // so existing tabs must already be in enum order. Take constants P, Q, R and tabs
                // [P, R]. With {P, Q, R}, Q differs from R at index 1, so Q is inserted there.
                // With {P}, Q sees R at index 1 and is skipped, and then R sees R at index 1 and
                // removes it.
                SearchFilter.values().forEach { filter ->
                    val tabFilter = it.getTabAt(index)?.tag as? SearchFilter
                    if (filters.contains(filter)) {
                        // Tab should be added
                        if (filter != tabFilter) {
                            val tab = it.newTab().apply {
                                setText(filter.label)
                                setTag(filter)
                            }
                            // addTab selects only the first tab added to an empty layout.
                            it.addTab(tab, index, it.tabCount == 0)
                        }

                        if (filter == newSelectedFilter) {
                            it.getTabAt(index)?.select()
                            // Reported with shouldNotify false because this only restores the
                            // stored choice onto newly built tabs.
                            selectFilter(filter, false)
                        }
                        index++
                    } else if (filter == tabFilter) {
                        // Tab should be removed
                        it.removeTabAt(index)
                    }
                }

                // If the stored filter has no tab, for example because a fresh build left it out,
                // the first tab is selected and reported with shouldNotify true.
                val selectedTab = it.getTabAt(it.selectedTabPosition)
                if (selectedTab != null && selectedTab.tag != selectedFilter) {
                    // The selected tab is no more available, fallback on the first
                    it.getTabAt(0)?.apply {
                        select()
                        selectFilter(tag as SearchFilter, true)
                    }
                }
            }
            updating = false
        }
    }

    fun clearFilters() = updateFilters(EnumSet.noneOf(SearchFilter::class.java))


    interface FilterListener {
        fun onFilterSelected(filter: SearchFilter, shouldNotify: Boolean)
    }

    private object Keys {
        const val STATE_KEY = "SearchFilterHelper"
        const val SELECTED_FILTER = "selected_filter"
    }
}
