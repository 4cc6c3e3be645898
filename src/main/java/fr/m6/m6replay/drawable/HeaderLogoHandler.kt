/*
 * Builds header logos by mapping each HeaderLogoType to a pair of start and end drawable resources
 * and passing them to TwoImagesHeaderDrawable.create. The shared factory field only acts as a
 * switch here: while it is null, every call returns null.
 */
package fr.m6.m6replay.drawable

import android.content.Context

import hu.welnovik.android.rtlmost.R

object HeaderLogoHandler {
    var factory: TwoImagesHeaderFactory? = null

    /**
     * Also returns null when create cannot load the start resource.
     */
    fun createHeaderLogo(context: Context, type: HeaderLogoType): HeaderLogo? {
        if (factory != null) {
            // The when is exhaustive over the enum, so any new constant needs its own resource
            // pair here.
            return when (type) {
                HeaderLogoType.TYPE_SMALL -> TwoImagesHeaderDrawable.create(context, R.drawable.logo_header_start_small, R.drawable.logo_header_end_small)
                HeaderLogoType.TYPE_SMALL_LIGHT -> TwoImagesHeaderDrawable.create(context, R.drawable.logo_header_start_small_light, R.drawable.logo_header_end_small_light)
                HeaderLogoType.TYPE_MEDIUM -> TwoImagesHeaderDrawable.create(context, R.drawable.logo_header_start_medium, R.drawable.logo_header_end_medium)
                HeaderLogoType.TYPE_MEDIUM_LIGHT -> TwoImagesHeaderDrawable.create(context, R.drawable.logo_header_start_medium_light, R.drawable.logo_header_end_medium_light)
                HeaderLogoType.TYPE_LARGE -> TwoImagesHeaderDrawable.create(context, R.drawable.logo_header_start_large, R.drawable.logo_header_end_large)
                HeaderLogoType.TYPE_LARGE_LIGHT -> TwoImagesHeaderDrawable.create(context, R.drawable.logo_header_start_large_light, R.drawable.logo_header_end_large_light)
                HeaderLogoType.TYPE_XLARGE -> TwoImagesHeaderDrawable.create(context, R.drawable.logo_header_start_xlarge, R.drawable.logo_header_end_xlarge)
                HeaderLogoType.TYPE_XLARGE_LIGHT -> TwoImagesHeaderDrawable.create(context, R.drawable.logo_header_start_xlarge_light, R.drawable.logo_header_end_xlarge_light)
            }
        }
        return null
    }
}
