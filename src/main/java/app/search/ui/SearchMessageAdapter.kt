/*
 * Shows at most one text message row in a RecyclerView, with margins set when the row is created.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources4.LayoutResources as PremiumOffersLayouts
import app.resources4.ViewIds as SearchViewIds

internal class SearchMessageAdapter(
    private val sideMargin: Int = 0,
    private val topMargin: Int = sideMargin
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageView: TextView = itemView.findViewById(SearchViewIds.message)
    }

    /**
     * A null message means no row. Setting this does not itself call any notify method.
     */
    var messageText: CharSequence? = null

    override fun getItemCount() = if (messageText == null) 0 else 1

    /**
     * The layout id is used as the single view type.
     */
    override fun getItemViewType(position: Int) = PremiumOffersLayouts.search_message

    /**
     * Inflating against the parent gives margin layout params, which are edited in place. With
     * SearchMessageAdapter(16), the top, left and right margins are 16 and the bottom margin keeps
     * its layout value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(PremiumOffersLayouts.search_message, parent, false)
            .apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = this@SearchMessageAdapter.topMargin
                    rightMargin = this@SearchMessageAdapter.sideMargin
                    leftMargin = this@SearchMessageAdapter.sideMargin
                }
            }.let { view ->
                MessageViewHolder(view)
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MessageViewHolder).messageView.text = messageText
    }
}
