/*
 * Shows each cast media queue item as a row holding only its title, reusing recycled rows through
 * a Holder kept in the view's tag.
 */
package cast.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.gms.cast.framework.media.MediaQueueArrayAdapter
import app.resources4.LayoutResources

internal class PlaylistChapterAdapter(mediaQueue: MediaQueue, context: Context) :
    MediaQueueArrayAdapter(mediaQueue, context, 0) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: Holder

        // Inflates a row only when none is recycled; its Holder is created once and kept in the
        // tag.
        val view = if (convertView == null) {
            LayoutInflater.from(context)
                .inflate(LayoutResources.media_view_playlist_chapters_list_config_item, parent, false)
                .also { convertViewInner ->
                    holder = Holder(convertViewInner)

                    convertViewInner.tag = holder
                }
        } else {
            holder = convertView.tag as Holder
            convertView
        }

        // A null anywhere from item to metadata sets the text to null, so a recycled row keeps no
        // stale title.
        holder.titleView.text = getItem(position)?.media?.metadata?.getString(MediaMetadata.KEY_TITLE)

        return view
    }
}
