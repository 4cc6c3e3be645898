package touchcontrol

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

/**
 * Hides a touch control's track chooser, at once or after a delay, and then runs [onHiddenListener].
 */
class TrackChooserVisibilityHandler {
    val handler = Handler(Looper.getMainLooper())
    var onHiddenListener: Runnable? = null

    fun hide(view: View) {
        cancelHide(view)
        view.visibility = View.GONE
        onHiddenListener?.run()
    }

    fun cancelHide(view: View) = handler.removeCallbacksAndMessages(view)

    fun hideDelayed(view: View, delay: Long) {
        cancelHide(view)
        handler.postAtTime({ hide(view) }, view, SystemClock.uptimeMillis() + delay)
    }
}
