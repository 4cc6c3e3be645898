package fr.m6.tornado.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A view similar to a classic [AppCompatImageView] except that it notifies
 * a listener of the drawable changes.
 *
 */
class ObservableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    AppCompatImageView(context, attrs) {

    /**
     * A listener that will be notified when the view drawable has changed.
     */
    interface Listener {
        fun onImageViewDrawableChanged(drawable: Drawable?)
    }

    var listener: Listener? = null

    /**
     * Reports the drawable the view holds once super has updated it; this may be null.
     */
    private fun notifyListener() {
        listener?.onImageViewDrawableChanged(drawable)
    }

    /**
     * Every image setter notifies, even when the new image equals the old one.
     */
    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        notifyListener()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        notifyListener()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        notifyListener()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        notifyListener()
    }
}
