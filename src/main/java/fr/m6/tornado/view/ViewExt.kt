package fr.m6.tornado.view

import android.view.View

/**
 * Runs [action] now if the view already has a size, and again before the next draw each time
 * the view's size changes. The returned function stops listening.
 */
fun View.repeatOnResize(action: (View) -> Boolean): () -> Unit {
    // An unmeasured view has zero size, so the action waits for the first layout change.
    if (width > 0 && height > 0) {
        action(this)
    }

    var preDrawListener: SkipDrawOneShotPreDrawListener? = null

    val onLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Only size changes count; a move that keeps width and height is ignored.
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                // Removes any pending listener first, so at most one is registered at a time.
                preDrawListener?.removeListener()
                preDrawListener = SkipDrawOneShotPreDrawListener.add(v, action)
            }
        }

    }

    addOnLayoutChangeListener(onLayoutChangeListener)

    return {
        preDrawListener?.removeListener()
        preDrawListener = null
        removeOnLayoutChangeListener(onLayoutChangeListener)
    }

}

/**
 * Runs [action] on the parent view each time it is resized, as long as this view is attached
 * to a window. The returned function stops listening.
 */
fun View.repeatOnParentResize(action: (View) -> Boolean): () -> Unit {

    var disposable: (() -> Unit)? = null

    if (isAttachedToWindow) {
        disposable = (parent as View).repeatOnResize(action)
    }

    val onAttachStateChangeListener = object: View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            disposable?.invoke()
            disposable = null
        }

        override fun onViewAttachedToWindow(v: View) {
            // Disposes any earlier registration first, so a repeated attach never leaves two
            // resize listeners.
            disposable?.invoke()
            disposable = (v.parent as View).repeatOnResize(action)
        }
    }

    addOnAttachStateChangeListener(onAttachStateChangeListener)

    return {
        // Removed before disposing, so a later attach cannot register a new resize listener.
        removeOnAttachStateChangeListener(onAttachStateChangeListener)
        disposable?.invoke()
        disposable = null
    }
}
