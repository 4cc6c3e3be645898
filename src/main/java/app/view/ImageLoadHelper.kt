/*
 * Runs a condition once on a view's next pre-draw, through a listener that attach() registers on
 * both the ViewTreeObserver and the view's attach state. onPreDraw removes both listeners before
 * calling the condition, whose result decides whether that frame is drawn.
 */
package app.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [condition] once on the view's next pre-draw pass, then unregisters itself.
 */
class ImageLoadHelper private constructor(
    private val view: View,
    private val condition: (View) -> Boolean
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    /**
     * Refreshed on reattach because the view may then have a different observer.
     */
    private var observer: ViewTreeObserver = view.viewTreeObserver

    override fun onPreDraw(): Boolean {
        detach()
        return condition(view)
    }

    override fun onViewAttachedToWindow(v: View) {
        this.observer = v.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        detach()
    }

    fun detach() {
        // Removing through a dead observer throws, so the view's current observer is used instead.
        if (this.observer.isAlive) {
            this.observer.removeOnPreDrawListener(this)
        } else {
            this.view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        this.view.removeOnAttachStateChangeListener(this)
    }

    companion object {
        fun attach(view: View, condition: (View) -> Boolean): ImageLoadHelper {
            val watcher = ImageLoadHelper(
                view,
                condition
            )
            view.viewTreeObserver.addOnPreDrawListener(watcher)
            view.addOnAttachStateChangeListener(watcher)
            return watcher
        }
    }
}
