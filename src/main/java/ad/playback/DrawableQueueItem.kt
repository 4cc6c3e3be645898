package ad.playback

import android.graphics.drawable.Drawable
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.queue.item.QueueItem
import hu.welnovik.android.rtlmost.R

/**
 * Shows a drawable (a content rating advisory's icon) over the player for the advisory's duration,
 * then completes so that the queue moves on to the content.
 */
class DrawableQueueItem(val drawable: Drawable?) : QueueItem() {

    private val completion = Runnable { finish() }

    override fun start() {
        super.start()
        val fragment = controller as MediaFragment? ?: return
        fragment.getImageView()?.setImageDrawable(drawable)
        fragment.showImageView()
        handler.postDelayed(completion, fragment.context.resources.getInteger(R.integer.content_advisory_duration).toLong())
    }

    override fun release() {
        handler.removeCallbacks(completion)
        super.release()
    }
}
