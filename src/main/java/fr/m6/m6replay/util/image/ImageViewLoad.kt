package fr.m6.m6replay.util.image

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.squareup.picasso.Picasso
import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.helper.image.ImageUri
import image.ImageLoader

/**
 * Loads the image of [key] from the image service ([ImageUri]) into this view through Picasso, at the
 * view's width, or at [height] when one is given, with [caption] as its content description. A null key
 * clears the view. A [cornerRadius] in pixels rounds the view's corners.
 */
fun ImageView.loadContent(key: String?, caption: String? = null, height: Int = -1, cornerRadius: Int = 0) {
    val picasso = Picasso.get()
    picasso.cancelRequest(this)
    contentDescription = caption
    if (cornerRadius > 0) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
            }
        }
        clipToOutline = true
    }
    if (key == null) {
        setImageDrawable(null)
        return
    }
    val uri = ImageUri.key(key).apply {
        if (height > 0) this.height = height else width = resources.displayMetrics.widthPixels
        fit = Fit.MAX
    }.toUri()
    picasso.load(uri).into(this)
}

/**
 * Cancels the view's pending load.
 */
fun ImageView.cancelLoad() = ImageLoader.clear(this)
