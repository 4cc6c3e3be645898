package app.input.key

import android.view.KeyEvent

class ComposeKeyEvent(
    /**
     * The [KeyEvent from Android](http://developer.android.com/reference/android/view/KeyEvent.html)
     * which holds the information for this key.
     */
    val nativeKeyEvent: KeyEvent
) {
    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
    }

    /**
     * Equality and hash follow the wrapped native event. Two wrappers of the same event compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return nativeKeyEvent == (other as? ComposeKeyEvent)?.nativeKeyEvent
    }

    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }
}
