/*
 * Resolves theme attributes to color ints or drawables. Each named color getter passes its own
 * attribute to resolveColorAttribute, which relies on resolveAttribute and falls back to a default
 * when the theme has no value. Callers that resolve many attributes can pass one TypedValue to
 * reuse instead of allocating a new one per call.
 */
package fr.m6.tornado.atoms

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import hu.welnovik.android.rtlmost.R

/**
 * The getters below differ only in the attribute they resolve, and each returns 0 when the theme
 * lacks it.
 */
fun Resources.Theme.tornadoColorPrimary(typedValue: TypedValue = TypedValue()) =
    resolveColorAttribute(R.attr.tornadoColorPrimary, typedValue)

fun Resources.Theme.tornadoColorPrimary10(typedValue: TypedValue = TypedValue()) =
    resolveColorAttribute(R.attr.tornadoColorPrimary10, typedValue)

fun Resources.Theme.tornadoColorPrimary50(typedValue: TypedValue = TypedValue()) =
    resolveColorAttribute(R.attr.tornadoColorPrimary50, typedValue)

fun Resources.Theme.tornadoColorSecondary(typedValue: TypedValue = TypedValue()) =
    resolveColorAttribute(R.attr.tornadoColorSecondary, typedValue)

fun Resources.Theme.tornadoColorTertiary(typedValue: TypedValue = TypedValue()) =
    resolveColorAttribute(R.attr.tornadoColorTertiary, typedValue)

fun Resources.Theme.tornadoColorTertiary60(typedValue: TypedValue = TypedValue()) =
    resolveColorAttribute(R.attr.tornadoColorTertiary60, typedValue)

fun Resources.Theme.tornadoColorTertiary30(typedValue: TypedValue = TypedValue()) =
    resolveColorAttribute(R.attr.tornadoColorTertiary30, typedValue)

fun Resources.Theme.tornadoColorUtility1(typedValue: TypedValue = TypedValue()) =
    resolveColorAttribute(R.attr.tornadoColorUtility1, typedValue)

fun Resources.Theme.resolveHighlightColor(typedValue: TypedValue = TypedValue()) =
    resolveColorAttribute(R.attr.tornadoColorHighlight, typedValue)

/**
 * Reads the resolved value's data field as the color, so a missing attribute yields defaultValue,
 * which is 0 unless the caller gives another.
 */
@ColorInt
fun Resources.Theme.resolveColorAttribute(
    @AttrRes attributeResId: Int,
    typedValue: TypedValue = TypedValue(),
    @ColorInt defaultValue: Int = 0
) = resolveAttribute(attributeResId, typedValue)?.data ?: defaultValue

/**
 * References are followed to their final value because resolveRefs is true. The passed TypedValue
 * is filled in and returned itself, so a reused instance is overwritten on each call. The result
 * is null when the theme does not resolve the attribute.
 */
fun Resources.Theme.resolveAttribute(@AttrRes attributeResId: Int, typedValue: TypedValue = TypedValue()) =
    typedValue.takeIf { resolveAttribute(attributeResId, typedValue, true) }

/**
 * The drawable the theme's attribute refers to, or null when the theme has no value for it.
 */
fun Context.resolveDrawableAttribute(@AttrRes attributeResId: Int, typedValue: TypedValue = TypedValue()): Drawable? =
    theme.resolveAttribute(attributeResId, typedValue)?.let { AppCompatResources.getDrawable(this, it.resourceId) }
