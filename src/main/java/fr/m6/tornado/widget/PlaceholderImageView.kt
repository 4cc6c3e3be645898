/*
 * An image view that shows a fallback drawable whenever it is given no image: a null drawable,
 * resource id 0 or a null URI. While that fallback is on screen, getDrawable reports null, so
 * callers see the view as empty. Each of the three image setters then tells an optional observer
 * what is now shown. The fallback is read from styled attributes at construction and can be
 * replaced at any time.
 */
package fr.m6.tornado.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import com.obnomex.tornado.widget.ForegroundImageView
import hu.welnovik.android.rtlmost.R

open class PlaceholderImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ForegroundImageView(context, attrs, defStyleAttr) {
    /**
     * Called after every image setter. setImageDrawable passes the argument as given, while the
     * resource and URI setters pass getDrawable(), so the observer gets null whenever the
     * placeholder is displayed.
     */
    var observer: DrawableObserver? = null

    /**
     * Returns null while the placeholder is shown.
     */
    override fun getDrawable(): Drawable? {
        val current = super.getDrawable()
        // This is an identity check, so the placeholder instance is reported as null even when it
        // was passed in explicitly as the image.
        return if (current === placeholderDrawable) {
            null
        } else {
            current
        }
    }

    var placeholderDrawable: Drawable? = null
        set(value) {
            // `drawable` goes through the overridden getter, so it is null both when the view is
            // empty and when the old placeholder is shown. A real image is left untouched.
            if (drawable == null) {
                super.setImageDrawable(value)
            }
            field = value
        }

    init {
        // Index 0 is the first attribute declared in the PlaceholderImageView styleable.
        context.obtainStyledAttributes(attrs, R.styleable.PlaceholderImageView, defStyleAttr, 0).also {
            placeholderDrawable = it.getDrawable(0)
            it.recycle()
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Falls back to the placeholder, but the observer still receives the original argument,
        // which may be null.
        super.setImageDrawable(drawable ?: placeholderDrawable)
        observer?.onDrawableChanged(this, drawable)
    }

    override fun setImageResource(resId: Int) {
        // Resource id 0 means "no image" here, so it shows the placeholder instead of being passed
        // on.
        if (resId == 0) {
            super.setImageDrawable(placeholderDrawable)
        } else {
            super.setImageResource(resId)
        }
        observer?.onDrawableChanged(this, drawable)
    }

    override fun setImageURI(uri: Uri?) {
        if (uri == null) {
            super.setImageDrawable(placeholderDrawable)
        } else {
            super.setImageURI(uri)
        }
        observer?.onDrawableChanged(this, drawable)
    }

    interface DrawableObserver {
        fun onDrawableChanged(view: PlaceholderImageView, drawable: Drawable?)
    }
}
