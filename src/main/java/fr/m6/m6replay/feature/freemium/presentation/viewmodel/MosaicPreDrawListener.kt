/*
 * Delays mosaic setup until the footer view has a width. On each pre-draw pass it checks the
 * width; on the first positive one it unregisters itself and calls initMosaic once.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationModel

class MosaicPreDrawListener(
    private val factory: FooterBlockViewFactory,
    private val image: PremiumPackInformationModel.FooterBlock.MosaicImage,
    private val rootView: View,
    private val mosaicImageView: ImageView
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (rootView.width > 0) {
            rootView.viewTreeObserver.removeOnPreDrawListener(this)
            factory.initMosaic(image, rootView, mosaicImageView)
        }
        // Returning true lets every frame draw, including those where the width is still 0.
        return true
    }
}
