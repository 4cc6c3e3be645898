package ui.media.control

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

/**
 * Shows a control's view and hides it after a delay, or hides it at once, telling its listener
 * when a view is shown and hidden.
 */
class ControlAutoHider {
    interface Listener {
        fun onShown(view: View)
        fun onHidden(view: View)
    }

    var listener: Listener? = null
    private val handler = Handler(Looper.getMainLooper())

    fun scheduleHide(view: View, delayMs: Long) {
        handler.removeCallbacksAndMessages(view)
        view.visibility = View.VISIBLE
        listener?.onShown(view)
        handler.postAtTime({ hideNow(view) }, view, SystemClock.uptimeMillis() + delayMs)
    }

    fun hideNow(view: View) {
        handler.removeCallbacksAndMessages(view)
        view.visibility = View.GONE
        listener?.onHidden(view)
    }
}
