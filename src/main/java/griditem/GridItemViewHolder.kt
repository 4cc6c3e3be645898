/*
 * Looks up a grid item's icon, label, card and background once when the holder is built. Because
 * each result goes into a non-null property, a missing id throws during construction.
 */
package griditem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import hu.welnovik.android.rtlmost.R

/**
 * ViewHolder class for a grid item
 */
internal class GridItemViewHolder(view: View) {

    val rootView: View = view
    val icon: ImageView = view.findViewById(R.id.imageview_griditem_icon)
    val label: TextView = view.findViewById(R.id.textview_griditem_label)
    val card: View = view.findViewById(R.id.cardview_griditem)
    val background: ImageView = view.findViewById(R.id.imageview_griditem_background)
}
