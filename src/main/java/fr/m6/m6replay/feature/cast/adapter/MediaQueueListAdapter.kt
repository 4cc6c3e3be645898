/*
 * Supplies one text row per Cast media queue item, showing its title. Rows that were already
 * inflated are reused through a Holder kept in the view tag.
 */
package fr.m6.m6replay.feature.cast.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.util.Assertions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.gms.cast.framework.media.MediaQueueArrayAdapter
import hu.welnovik.android.rtlmost.R

class MediaQueueListAdapter(mediaQueue: MediaQueue, context: Context) : MediaQueueArrayAdapter(mediaQueue, context, 0) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: Holder
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.media_view_playlist_chapters_list_config_item, parent, false)
            holder = Holder(view)
            view.tag = holder
        } else {
            holder = view.tag as Holder
        }
        // checkNotNull throws IllegalStateException if the adapter has no media queue.
        val mediaQueue = checkNotNull(this.mediaQueue)
        Assertions.checkMainThread()
        // Passing true asks the queue to fetch an item it has not cached yet; until then null
        // comes back and the title is set to null, which clears any text left on a recycled row.
        val item = mediaQueue.getItemAtIndex(position, true)
        val title = item?.let {
            it.media?.metadata?.getString(MediaMetadata.KEY_TITLE)
        }
        holder.titleView.text = title
        return view!!
    }
}
