/*
 * Routes each Message by the type given to the constructor. Types 0 and 1 pass the target to
 * static handlers on two end-screen view classes, and any other type treats the target as a
 * ControlHandler.
 */
package app.player.listeners

import android.os.Handler
import android.os.Message
import android.view.View
import com.obnomex.tornado.player.control.SmallEndControlView
import fr.m6.m6replay.media.control.widget.SmallEndView
import ui.media.control.ControlHandler

// Forwards handler messages to the target selected by type.
class ViewCallbackDispatcher(private val target: Any, private val type: Int): Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        return when(type) {
            // The target must match the type, or this cast throws ClassCastException.
            0 -> SmallEndControlView.handleCountdownMessage(target as SmallEndControlView, message)
            1 -> SmallEndView.handleTick(target as SmallEndView, message)
            else -> {
                val handler = target as ControlHandler
                // Only what == 1 is consumed, even when obj is not a View. Other messages return
                // false, so the Handler's own handleMessage runs.
                if (message.what == 1) {
                    val obj = message.obj
                    if (obj is View) {
                        handler.handleView(obj)
                    }
                    true
                } else {
                    false
                }
            }
        }
    }
}
