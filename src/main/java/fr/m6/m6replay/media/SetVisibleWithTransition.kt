package fr.m6.m6replay.media

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager

/** Shows or hides (GONE) this view, animating the change in its parent; written from the TCF screens' calls. */
fun View.setVisibleWithTransition(visible: Boolean) {
    (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
    visibility = if (visible) View.VISIBLE else View.GONE
}
