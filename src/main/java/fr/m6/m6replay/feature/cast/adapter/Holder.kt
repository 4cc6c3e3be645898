/*
 * Keeps the title TextView of a queue row so that a recycled row can skip findViewById.
 */
package fr.m6.m6replay.feature.cast.adapter

import android.view.View
import android.widget.TextView
import hu.welnovik.android.rtlmost.R

class Holder(view: View) {
    val titleView: TextView = view.findViewById(R.id.media_title)
}
