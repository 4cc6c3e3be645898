/*
 * Holds the text view of the redirection row, found once at creation so each bind reuses the same
 * reference.
 */
package fr.m6.m6replay.feature.tcf.presentation.purposes

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hu.welnovik.android.rtlmost.R

class TcfPurposesItemRedirectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.textview_tcf_purpose_redirection)
}
