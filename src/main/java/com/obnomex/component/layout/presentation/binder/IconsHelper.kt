/*
 * Turns an Icon model into a Drawable. Theme icons are found by reflecting on R.attr for a field
 * named ic_ plus the lowercased name, then resolved through the current theme. They are wrapped as
 * untintable when the theme's untintableIcons array lists that attribute. Service icons are loaded
 * with Coil on the IO dispatcher from an asset request built by ServiceIconsProviderImpl, then
 * wrapped in TintedDrawable when tint is true. Both lookup caches live on the injected
 * IconsProviderImpl, and the casts require the injected providers to be these concrete classes.
 */
package com.obnomex.component.layout.presentation.binder

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import coil.imageLoader
import com.obnomex.component.bundle.models.ServiceIconType
import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.component.layout.domain.core.model.IconType
import androidx.core.content.ContextCompat
import drawable.IconsProvider
import drawables.TintedDrawable
import drawables.UntintableDrawable
import layoutbinder.ServiceIconsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton
import java.util.Locale
import themes.resolveTypedValue
import hu.welnovik.android.rtlmost.R

@Singleton
class IconsHelper @Inject constructor(
    private val iconsProvider: IconsProvider,
    private val serviceIconsProvider: ServiceIconsProvider
) {
    suspend fun loadIcon(context: Context, icon: Icon?, serviceIconType: ServiceIconType, tint: Boolean = true): Drawable? {
        if (icon == null) return null
        val drawable: Drawable? = when (icon.type) {
            // Returns straight away, so the tint flag never applies to theme icons; their
            // tintability comes from the theme's untintable array instead.
            IconType.ICON -> return loadGeneralIcon(context, icon.name)
            IconType.SERVICE_ICON -> {
                // Throws ClassCastException if any other ServiceIconsProvider implementation is
                // injected.
                val provider = serviceIconsProvider as ServiceIconsProviderImpl
                // Always uses the first size from the array sorted by LogoSizeComparator.
                val logoSize = provider.firstLogoSize
                withContext(Dispatchers.IO) {
                    val request = provider.createServiceIconRequest(
                        context,
                        icon.name,
                        logoSize,
                        serviceIconType
                    ).build()
                    // The drawable can be null, for example on a failed request, and null passes
                    // through the tint step unchanged.
                    context.imageLoader.execute(request).drawable
                }
            }
        }
        return if (tint) {
            drawable?.let { TintedDrawable(it) }
        } else {
            drawable
        }
    }

    private fun loadGeneralIcon(
        context: Context,
        iconName: String
    ): Drawable? {
        val iconsProvider = iconsProvider as IconsProviderImpl
        // Locale.ROOT keeps the field name stable; under a Turkish locale, "ICON" would otherwise
        // lowercase to a dotless ı and miss the field.
        val name = iconName.lowercase(Locale.ROOT)
        // The early return inside the lambda leaves loadGeneralIcon before anything is stored, so
        // unknown names are not cached and are reflected again on every call.
        val iconId = iconsProvider.iconIdCache.getOrPut(name) {
            try {
                val iconField = R.attr::class.java.getField("ic_$name")
                iconField.getInt(null) // no need to instantiate the class fields are static
            } catch (e: Exception) {
                return null
            }
        }

        val tmp = TypedValue()

        // If the theme does not define the attribute, resourceId stays 0, and the final takeIf
        // turns that into a null result.
        context.theme.resolveAttribute(iconId, tmp, true)
        val resolvedIconId = tmp.resourceId

        val isIconTintable = run {
            val theme = context.theme
            // Throws if the current theme does not define untintableIcons.
            val tintAwareRes = theme.resolveTypedValue(R.attr.untintableIcons)!!.resourceId
            // Sets are cached per array resource id, so themes pointing at different arrays keep
            // separate sets. The check compares against the attribute id, not the resolved
            // drawable id.
            iconsProvider.untintableIconSets
                .getOrPut(tintAwareRes) {
                    val array = theme.resources.obtainTypedArray(tintAwareRes)
                    val untintableIcons = LinkedHashSet<Int>()
                    val value = TypedValue()
                    for (index in 0 until array.length()) {
                        array.getValue(index, value)
                        untintableIcons.add(value.data)
                    }
                    // Recycled only after every entry has been copied into the set.
                    array.recycle()
                    untintableIcons
                }.contains(iconId).not()
        }

        return resolvedIconId.takeIf { it != 0 }
            ?.let { ContextCompat.getDrawable(context, it) }
            ?.let { drawable -> if (isIconTintable) drawable else UntintableDrawable(drawable) }
    }
}
