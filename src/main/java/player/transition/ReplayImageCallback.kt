/*
 * Receives the end screen's image. A non-null drawable is set on the media fragment's image view,
 * which is then shown. In every case, the media view loads a replay layout item built from the
 * target's section, type and id.
 */
package player.transition

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoTouchReplayControl as TouchReplayControl
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem

class ReplayImageCallback(
    private val control: TouchReplayControl,
    private val layout: Target.Layout
) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        if (drawable != null) {
            val view: ImageView? = (control.mediaView as MediaFragment).getImageView()
            view?.setImageDrawable(drawable)
            (control.mediaView as MediaFragment).showImageView()
        }
        control.mediaView.load(ReplayLayoutMediaItem(layout.section, layout.type, layout.id))
    }
}
