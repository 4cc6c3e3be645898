package image

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.obnomex.component.layout.model.Image
import com.squareup.picasso.Picasso
import fr.m6.m6replay.helper.image.Fit

/**
 * Loads layout images into views through Picasso, from the image service address that
 * [ImageRequest] builds for the image's id.
 */
object ImageLoader {

    /**
     * A null image cancels the view's pending load and clears it, so a reused view shows nothing
     * from an earlier item.
     */
    @JvmStatic
    fun load(imageView: ImageView, image: Image?) {
        val picasso = Picasso.get()
        picasso.cancelRequest(imageView)
        if (image == null) {
            imageView.setImageDrawable(null)
            imageView.contentDescription = null
            return
        }
        val uri = ImageRequest.create(image.id).apply {
            width = imageView.resources.displayMetrics.widthPixels
            fit = Fit.MAX
        }.toUri()
        picasso.load(uri).into(imageView)
        imageView.contentDescription = image.caption
    }

    /**
     * Loads an image given as a full address, or as an image key when it has no scheme. A null or
     * empty value clears the view to the placeholder. A key's image is blurred by [ixvirixBlur]
     * pixels when it is above 0.
     */
    @JvmStatic
    fun load(view: ImageView, url: String?, contentDescription: String? = null, placeholdInColor: Drawable? = null, ixvirixBlur: Int = 0) {
        val picasso = Picasso.get()
        picasso.cancelRequest(view)
        view.contentDescription = contentDescription
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(placeholdInColor)
            return
        }
        val uri = if (Uri.parse(url).scheme != null) {
            Uri.parse(url)
        } else {
            ImageRequest.create(url).apply {
                width = view.resources.displayMetrics.widthPixels
                fit = Fit.MAX
                blur = ixvirixBlur
            }.toUri()
        }
        val request = picasso.load(uri)
        if (placeholdInColor != null) {
            request.placeholder(placeholdInColor)
        }
        request.into(view)
    }

    /**
     * Cancels the view's pending load.
     */
    @JvmStatic
    fun clear(view: ImageView) {
        Picasso.get().cancelRequest(view)
    }
}
