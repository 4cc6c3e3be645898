/*
 * Sets an ImageView's drawable and content description together, with variants that also hide the
 * view when the drawable is null, either removing it from layout or keeping its space.
 */
package fr.m6.tornado.view

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

fun ImageView.setDrawable(drawable: Drawable?, contentDescription: String?) {
    setImageDrawable(drawable)
    this.contentDescription = contentDescription
}

fun ImageView.setDrawableOrGone(drawable: Drawable?, contentDescription: String?) {
    // GONE also releases the view's layout space.
    visibility = if (drawable == null) View.GONE else View.VISIBLE
    setDrawable(drawable, contentDescription)
}

fun ImageView.setDrawableOrInvisible(drawable: Drawable?, contentDescription: String?) {
    // A null drawable hides the view but keeps its layout space.
    visibility = if (drawable == null) View.INVISIBLE else View.VISIBLE
    setDrawable(drawable, contentDescription)
}
