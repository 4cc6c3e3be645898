/*
 * An image view that shows a placeholder drawable whenever no image is set, while getDrawable
 * reports null for it. A null drawable, resource id 0 or a null URI each fall back to the
 * placeholder, and each image setter then notifies the observer.
 */
package com.obnomex.tornado.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import app.resources4.StyleableIds

open class PlaceholderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ForegroundImageView(context, attrs, defStyleAttr) {

    var placeholderDrawable: Drawable? = null
        set(value) {
            // drawable goes through the override below and is null while the old placeholder is
            // shown, so a new placeholder replaces it but never a real image.
            if (drawable == null) super.setImageDrawable(value)
            field = value
        }

    interface Observer {
        fun onDrawableChanged(view: PlaceholderImageView)
    }

    var observer: Observer? = null

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.PlaceholderImageView, defStyleAttr, 0)
          .apply {
              placeholderDrawable = getDrawable(StyleableIds.PlaceholderImageView_placeholder)
          }.recycle()
    }

    /**
     * Identity check, so only the placeholder instance itself is hidden.
     */
    override fun getDrawable() = super.getDrawable().takeIf { it !== placeholderDrawable }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable ?: placeholderDrawable)
        observer?.onDrawableChanged(this)
    }

    override fun setImageResource(resId: Int) {
        when (resId) {
            0 -> super.setImageDrawable(placeholderDrawable)
            else -> super.setImageResource(resId)
        }
        observer?.run { onDrawableChanged(this@PlaceholderImageView) }
    }

    override fun setImageURI(uri: Uri?) {
        when (uri) {
            null -> super.setImageDrawable(placeholderDrawable)
            else -> super.setImageURI(uri)
        }
        observer?.run { onDrawableChanged(this@PlaceholderImageView) }
    }
}
