/*
 * Shows each section of interests as its own grid RecyclerView inside an outer list. Each outer
 * row owns an InterestsAdapter created in its view holder, which sends card clicks back here and
 * on to InterestListCallbacks. Full binds give the row its SparseArrayCompat and bottom padding.
 * Payload binds change one cell's state or the padding without rebuilding the inner grid.
 */
package interests2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hu.welnovik.android.rtlmost.R
import app.ui.HorizontalVerticalSpaceDecoration
import app.widget2.CellState
import app.breakpoint.BreakpointResolver
import kotlin.math.roundToInt

class InterestSectionAdapter(private val callbacks: InterestListCallbacks) : RecyclerView.Adapter<InterestSectionAdapter.SectionViewHolder>(), InterestsAdapter.InterestCallbacks {

    class PaddingPayload(val bottomPadding: Int)
    /**
     * position is a key of the section's SparseArrayCompat, not an adapter position; the payload
     * bind converts it with indexOfKey.
     */
    class InterestStatePayload(val position: Int, val state: CellState)

    interface InterestListCallbacks {
        fun onInterestClick(interest: InterestUi)
    }

    var sections: List<SparseArrayCompat<InterestUi>> = emptyList()
    /**
     * Bottom padding in pixels applied to each inner grid on a full bind; BottomPaddingUpdater
     * keeps it current.
     */
    var bottomPadding = 0

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(R.layout.item_interests, parent, false)
        return SectionViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) return

        val section = sections[position]

        val adapter = holder.recyclerView.adapter as InterestsAdapter
        adapter.interests = section
        // The whole inner grid is redrawn because a recycled holder may have shown an entirely
        // different section.
        adapter.notifyDataSetChanged()

        holder.recyclerView.updatePadding(bottom = bottomPadding)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                when (payload) {
                    is InterestStatePayload -> {
                        val adapter = holder.recyclerView.adapter as InterestsAdapter
                        // The inner adapter gets only a StatePayload, so the card refreshes its
                        // status and description without reloading its image.
                        adapter.notifyItemChanged(adapter.interests.indexOfKey(payload.position), InterestsAdapter.StatePayload(payload.state))
                    }

                    is PaddingPayload -> {
                        holder.recyclerView.updatePadding(bottom = payload.bottomPadding)
                    }
                }
            }
        }
    }

    override fun onInterestClick(interest: InterestUi) {
        callbacks.onInterestClick(interest)
    }

    inner class SectionViewHolder(listView: View) : RecyclerView.ViewHolder(listView) {

        val recyclerView: RecyclerView = listView.findViewById(R.id.recyclerview_interests)

        init {
            val spacingDp = 4f

            // Converts 4 dp to pixels using the screen density, e.g. 8 px at density 2.
            val spacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, recyclerView.resources.displayMetrics).roundToInt()

            val spacingDecoration = HorizontalVerticalSpaceDecoration(spacingPx)

            val breakpointColumnsLookup = BreakpointResolver.createLookup(recyclerView.context, R.array.block_breakpoint_keys, R.array.checkable_card_breakpoint_columns_values)

            recyclerView.apply {
                setHasFixedSize(true)

                addItemDecoration(spacingDecoration)

                adapter = InterestsAdapter(context, this@InterestSectionAdapter)

                // The column count comes from the breakpoint lookup, keyed by the current screen
                // width in pixels, and is fixed when the holder is created.
                layoutManager = GridLayoutManager(context, breakpointColumnsLookup.get(resources.displayMetrics.widthPixels))
            }
        }
    }
}
