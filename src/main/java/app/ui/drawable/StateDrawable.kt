/*
 * A StateListDrawable subclass with an empty companion object and no behaviour of its own.
 */
package app.ui.drawable

import android.graphics.drawable.StateListDrawable

class StateDrawable : StateListDrawable() {
    companion object
}
