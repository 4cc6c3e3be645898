/*
 * Builds Coil image requests for service logos stored as assets. Each path is made from the
 * service code, a logo size key and an icon type key. Logo sizes are sorted once at construction,
 * and the first and last sizes are exposed.
 */
package com.obnomex.component.layout.presentation.binder

import android.content.Context
import coil.request.ImageRequest
import com.obnomex.component.bundle.models.LogoSize
import com.obnomex.component.bundle.models.ServiceIconType
import com.obnomex.component.bundle.provider.BundleResourceProvider
import icons.LogoSizeComparator
import layoutbinder.ServiceIconsProvider
import javax.inject.Inject
import res.resolveAsset

class ServiceIconsProviderImpl @Inject constructor(private val bundleResourceProvider: BundleResourceProvider) : ServiceIconsProvider {

    private val logoSizes: Array<LogoSize> = run {
        // values() returns a new array on each call, so the in-place sort leaves the enum itself
        // untouched.
        LogoSize.values().apply {
            if (size > 1) {
                sortWith(LogoSizeComparator())
            }
        }
    }

    /**
     * first() throws if LogoSize has no values.
     */
    val firstLogoSize: LogoSize = logoSizes.first()
    val lastLogoSize: LogoSize = logoSizes.last()

    fun createServiceIconRequest(context: Context, serviceCode: String, logoSize: LogoSize, serviceIconType: ServiceIconType): ImageRequest.Builder =
        ImageRequest.Builder(context)
            .data(resolveAsset(context, "images/services/$serviceCode/logo_${logoSize.key}_${serviceIconType.key}.png"))

    companion object
}
