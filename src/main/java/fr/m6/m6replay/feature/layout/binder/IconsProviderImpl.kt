/*
 * Turns an icon name into a themed drawable. The attribute id is found by reflection, resolved
 * against the Context theme, and the drawable it references is loaded. Attribute ids and the
 * theme's untintable values are cached across calls, and an icon whose attribute id is among those
 * values is wrapped in UntintedDrawable.
 */
package fr.m6.m6replay.feature.layout.binder

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import drawable.IconsProvider
import drawable.UntintedDrawable
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import app.resources4.StyleableIds as PremiumIndicatorStyleable
import themes.resolveTypedValue

/**
 * Resolves a name to the R.attr field "ic_<lowercased name>", then to the drawable that attribute
 * references in the context theme.
 */
class IconsProviderImpl @Inject constructor() : IconsProvider {

    /**
     * Stores the integers contained in the [R.attr] class,
     * which represent the attributes of icons in the theme.
     */
    private val iconIdsByName: MutableMap<String, Int> = HashMap(PremiumIndicatorStyleable.Icons.size)
    /**
     * Holds one set per untintableIcons array resource id, so themes that point at different
     * arrays keep separate sets.
     */
    private val untintableColorsByResId = mutableMapOf<Int, Set<Int>>()

    override fun getDrawable(context: Context, name: String): Drawable? {
        val nameLowerCase = name.lowercase()

        val iconAttr =
            iconIdsByName[nameLowerCase]
                ?: try {
                    R.attr::class.java.getField("ic_$nameLowerCase").getInt(null)
                        .also { iconIdsByName[nameLowerCase] = it }
                } catch (exception: Exception) {
                    // A name with no matching attribute returns null straight from getDrawable and
                    // is not cached, so the reflection lookup repeats on every call with that
                    // name.
                    return null
                }

        val iconResId = TypedValue().let {
            context.theme.resolveAttribute(iconAttr, it, true)
            // If the theme does not resolve the attribute, resourceId stays 0, which equals
            // Resources.ID_NULL and leads to the null result below.
            it.resourceId
        }

        val untintableColors = with(context.theme) {
            // The non-null assertion throws if resolveTypedValue returns null for untintableIcons,
            // even when the icon itself would resolve.
            val untintableColorsArrayResId = resolveTypedValue(R.attr.untintableIcons)!!.resourceId
            untintableColorsByResId.getOrPut(untintableColorsArrayResId) {
                // Cached per array resource id
                resources.obtainTypedArray(untintableColorsArrayResId).let { array ->
                    TypedValue().let { value ->
                        (0 until array.length()).mapTo(mutableSetOf()) { index ->
                            array.getValue(index, value)
                            value.data
                        }.also {
                            array.recycle()
                        }
                    }
                }
            }
        }

        return if (iconResId != Resources.ID_NULL) {
            AppCompatResources.getDrawable(context, iconResId)?.let {
                if (iconAttr !in untintableColors) it
                else UntintedDrawable(it)
            }
        } else {
            null
        }
    }
}
