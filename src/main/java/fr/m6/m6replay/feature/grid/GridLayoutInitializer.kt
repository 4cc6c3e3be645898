/*
 * Sets up a RecyclerView grid at the moment it is invoked with a view. The number of columns comes
 * from that view's width through the lookup.
 */
package fr.m6.m6replay.feature.grid

import fr.m6.tornado.grid.adapter.GridAdapter
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnomex.component.layout.model.navigation.NavigationEntry
import lookup.Lookup

// Picks the column count from the laid-out width, then attaches the layout manager and adapter.
class GridLayoutInitializer(
    private val lookup: Lookup<Int, Int>,
    private val recyclerView: RecyclerView,
    private val adapter: GridAdapter<NavigationEntry>
) : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        // View.getWidth is 0 before layout, so the column count depends on the view having been
        // measured by the time this runs.
        val breakpoint = lookup.get(view.width)
        // Each call installs a new GridLayoutManager, replacing any earlier one along with its
        // column count.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, breakpoint)
        recyclerView.adapter = adapter
        return false
    }
}
