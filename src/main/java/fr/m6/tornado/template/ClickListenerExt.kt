package fr.m6.tornado.template

import android.view.View

/**
 * Wraps a click callback as a [View.OnClickListener]; a null callback gives null, which clears the
 * view's listener.
 */
fun (() -> Unit)?.toViewOnClickListener(): View.OnClickListener? =
    this?.let { callback -> View.OnClickListener { callback() } }
