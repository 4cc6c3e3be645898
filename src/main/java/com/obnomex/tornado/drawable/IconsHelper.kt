/*
 * Turns an IconRef into a Drawable by sending each variant to a provider. Design system icons,
 * looked up by attribute name or attribute id, go to IconsProvider, and service icons go to
 * ServiceIconsProvider.
 */
package com.obnomex.tornado.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import icons.IconDrawableWrapper
import icons.IconsProvider
import icons.ServiceIconsProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IconsHelper @Inject constructor(
    private val iconsProvider: IconsProvider,
    private val serviceIconsProvider: ServiceIconsProvider,
) {
    suspend fun resolveIcon(
        context: Context,
        iconRef: IconRef?,
        iconType: ServiceIconType,
        wrapDrawable: Boolean,
    ): Drawable? {
        // The iconType and wrapDrawable arguments are used only by the ServiceIcon branch. A null
        // ref, or a null logo from the provider, yields null.
        return when (iconRef) {
            null -> {
                null
            }
            is IconRef.DesignSystemIcon -> {
                iconsProvider.getDrawableByAttributeName(attributeName = iconRef.attributeName, context = context)
            }
            is IconRef.DesignSystemIconAttr -> {
                iconsProvider.getDrawableByAttributeId(attributeRes = iconRef.attributeId, context = context)
            }
            is IconRef.ServiceIcon -> {
                // Only service icons may be wrapped
                serviceIconsProvider.getLogo(id = iconRef.serviceCode, context = context, type = iconType)
                    ?.let { if (wrapDrawable) IconDrawableWrapper(it) else it }
            }
        }
    }
}
