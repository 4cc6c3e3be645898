/*
 * Exposes an optional text message to a RecyclerView as a list of zero or one rows. Assigning
 * message decides the row count and sends the matching insert, change or remove notification. Each
 * created row gets its top and side margins from the constructor values.
 */
package fr.m6.m6replay.feature.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu.welnovik.android.rtlmost.R

/**
 * verticalMargin defaults to horizontalMargin, so passing one value gives the top, left and right
 * margins the same size.
 */
class SearchMessageAdapter(
        val horizontalMargin: Int = 0,
        val verticalMargin: Int = horizontalMargin
) : RecyclerView.Adapter<SearchMessageAdapter.ViewHolder>() {

    /**
     * The old value decides the notification, so hasMessage is read before field is overwritten:
     * null to "a" inserts row 0, "a" to "b" changes it, "a" to null removes it, and an equal value
     * sends nothing.
     */
    var message: CharSequence? = null
        set(message) {
            if (field != message) {
                val hasMessage = field != null
                field = message
                if (hasMessage) {
                    if (message != null) {
                        notifyItemChanged(0)
                    } else {
                        notifyItemRemoved(0)
                    }
                } else {
                    notifyItemInserted(0)
                }
            }
        }

    /**
     * This count has to agree with the setter's notifications, or RecyclerView sees a mismatched
     * item count.
     */
    override fun getItemCount() = if (message == null) 0 else 1

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.messageTextView.text = message
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_message, parent,
                false)

        // The cast assumes the inflated view has MarginLayoutParams, and the bottom margin keeps
        // its value from the layout.
        val params = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = verticalMargin
            leftMargin = horizontalMargin
            rightMargin = horizontalMargin
        }
        view.layoutParams = params
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int) = R.layout.search_message

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageTextView = itemView.findViewById<TextView>(com.gigya.android.sdk.R.id.message)
    }
}
