/*
 * Shows the recent searches list with a title row first and a divider row last, both present only
 * when the list has entries. For example, three searches give five rows: header at 0, searches at
 * 1 to 3, divider at 4. Layout resource ids serve as view types, so onCreateViewHolder inflates
 * the type it receives. Clicks and removals go to the RecentSearchListener through each
 * RecentSearchViewHolder.
 */
package app.search.ui

import app.block.adapter.SpanProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obnomex.tornado.widget.PlaceholderImageView
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.model.Service
import image.ImageLoader
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds

class RecentSearchAdapter(
    private val listener: RecentSearchListener,
    override val spanCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SpanProvider {

    /**
     * Assigning this list does not notify the RecyclerView; the row layout matches the one
     * RecentSearchDiffCallback computes.
     */
    var recentSearches: List<RecentSearch> = listOf()

    /**
     * The header and the divider, at index size + 1, span the full width; search rows take one
     * span.
     */
    override fun getSpanSize(position: Int): Int = if (position == 0 || position == recentSearches.size + 1) {
        spanCount
    } else {
        1
    }

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> LayoutResources.search_header
        // Checked after position 0, so any other position before the last is a search row.
        position == itemCount - 1 -> LayoutResources.search_recent_divider
        else -> LayoutResources.search_recent_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> holder.titleView.setText(StringResources.search_latestSearch_title)
            is RecentSearchViewHolder -> {
                // Subtracts one to skip the header row.
                val recentSearch = recentSearches[position - 1]

                holder.recentSearch = recentSearch

                ImageLoader.load(
                    view = holder.programImage,
                    url = recentSearch.imageIdentifier,
                    contentDescription = holder.itemView.context.getString(
                        StringResources.search_latestSearchProgramImage_cd
                    )
                )

                holder.programTitle.setText(recentSearch.title)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than the three layouts throws IllegalArgumentException.
        return when (viewType) {
            LayoutResources.search_header -> TitleViewHolder(inflater.inflate(viewType, parent, false))
            LayoutResources.search_recent_item -> RecentSearchViewHolder(inflater.inflate(viewType, parent, false), listener)
            LayoutResources.search_recent_divider -> DividerViewHolder(inflater.inflate(viewType, parent, false))
            else -> throw IllegalArgumentException()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Stops any image load, drops the search so a click on a recycled row does nothing, and
        // removes the old picture.
        if (holder is RecentSearchViewHolder) {
            ImageLoader.clear(holder.programImage)
            holder.recentSearch = null
            holder.programImage.setImageDrawable(null)
        }
    }

    /**
     * An empty list gives no rows at all, not even the header.
     */
    override fun getItemCount(): Int = if (recentSearches.isEmpty()) {
        0
    } else {
        recentSearches.size + 2
    }

    class RecentSearchViewHolder(itemView: View, listener: RecentSearchListener) :
        RecyclerView.ViewHolder(itemView) {

        val programImage: PlaceholderImageView = itemView.findViewById(ViewIds.program_image)

        val programTitle: TextView = itemView.findViewById(ViewIds.program_title)

        val crossImage: View = itemView.findViewById(ViewIds.cross_image)

        var recentSearch: RecentSearch? = null

        init {
            itemView.setOnClickListener {
                recentSearch?.let(listener::onRecentSearchClick)
            }

            crossImage.setOnClickListener {
                recentSearch?.let(listener::onRecentSearchRemove)
            }

            // The placeholder icon comes from the default service and is set once per holder.
            programImage.placeholderDrawable = Service.createIcon(itemView.context, Service.defaultService)
        }
    }

    class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface RecentSearchListener {

        fun onRecentSearchClick(recentSearch: RecentSearch)

        fun onRecentSearchRemove(recentSearch: RecentSearch)
    }
}
