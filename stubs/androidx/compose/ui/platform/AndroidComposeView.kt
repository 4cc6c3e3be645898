// Stand-in for Jetpack Compose's AndroidComposeView (androidx.compose.ui.platform), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// the view that hosts a composition, a plain FrameLayout here (nothing is composed), with its hover
// exit bookkeeping; a motion event sent to it reaches no pointer input, as there is none.
package androidx.compose.ui.platform

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class AndroidComposeView(context: Context) : FrameLayout(context) {
    var hoverExitReceived: Boolean = false
    var previousMotionEvent: MotionEvent? = null

    fun sendMotionEvent(motionEvent: MotionEvent) {
    }

    companion object
}
