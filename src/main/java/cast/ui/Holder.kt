/*
 * Keeps a row's title view, found once, so recycled rows skip the lookup.
 */
package cast.ui

import android.view.View
import android.widget.TextView
import app.resources4.ViewIds

internal class Holder(view: View) {

    val titleView: TextView = view.findViewById(ViewIds.media_title)
}
