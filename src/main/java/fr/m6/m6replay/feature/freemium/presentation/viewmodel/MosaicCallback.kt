/*
 * Receives the result of a mosaic bitmap load. Either way it clears the factory's helper
 * reference, then shows the image view with the bitmap on success or hides it on failure.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import fr.m6.m6replay.helper.MosaicBitmapHelper

class MosaicCallback(
    private val factory: FooterBlockViewFactory,
    private val mosaicImageView: ImageView
) : MosaicBitmapHelper.Callback {
    override fun onBitmapCreated(bitmap: Bitmap?) {
        factory.mosaicBitmapHelper = null
        mosaicImageView.visibility = View.VISIBLE
        mosaicImageView.setImageBitmap(bitmap)
    }

    override fun onBitmapFailed() {
        factory.mosaicBitmapHelper = null
        mosaicImageView.visibility = View.GONE
    }
}
