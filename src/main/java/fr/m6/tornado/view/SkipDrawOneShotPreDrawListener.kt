package fr.m6.tornado.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [action] once, before the next draw of [view], then stops listening. The draw goes ahead
 * only when [action] returns true. Detaching the view stops listening too.
 */
class SkipDrawOneShotPreDrawListener(
    private val view: View,
    private val action: (View) -> Boolean,
    private var viewTreeObserver: ViewTreeObserver? = null
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    init {
        if (viewTreeObserver == null) {
            viewTreeObserver = view.viewTreeObserver
        }
    }

    override fun onPreDraw(): Boolean {
        removeListener()
        return action(view)
    }

    /**
     * Stops listening; the action will not run if it has not run yet.
     */
    fun removeListener() {
        val observer = viewTreeObserver
        if (observer != null && observer.isAlive) {
            observer.removeOnPreDrawListener(this)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        viewTreeObserver = v.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        removeListener()
    }

    companion object {
        /**
         * Registers a listener on [view] that runs [action] before its next draw.
         */
        fun add(view: View, action: (View) -> Boolean): SkipDrawOneShotPreDrawListener {
            val listener = SkipDrawOneShotPreDrawListener(view, action, view.viewTreeObserver)
            view.viewTreeObserver.addOnPreDrawListener(listener)
            view.addOnAttachStateChangeListener(listener)
            return listener
        }
    }
}
