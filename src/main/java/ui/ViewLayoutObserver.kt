package ui

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs a callback once, before the view's next draw, when its layout is done. The callback's result
 * tells whether that draw goes ahead.
 */
class ViewLayoutObserver private constructor() {

    fun observe(view: View, callback: () -> Boolean) {
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                return callback()
            }
        })
    }

    companion object {
        val instance = ViewLayoutObserver()
    }
}
