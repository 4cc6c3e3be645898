/*
 * Holds a row's title TextView, looked up once when the holder is built so that binding can reuse
 * it.
 */
package app.search.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources4.ViewIds

internal class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(ViewIds.title)
}
