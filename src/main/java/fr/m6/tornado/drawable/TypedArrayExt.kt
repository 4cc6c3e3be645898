package fr.m6.tornado.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * Only a non-zero resource id goes through AppCompatResources. Plain colors and absent values fall
 * back to getColorStateList.
 */
fun TypedArray.getColorStateListCompat(context: Context, index: Int): ColorStateList? =
    if (hasValue(index)) {
        getResourceId(index, 0)
            .takeIf { it != 0 }
            ?.run { AppCompatResources.getColorStateList(context, this) }
    } else {
        null
    } ?: getColorStateList(index)

/**
 * Like getColorStateListCompat: a resource reference goes through AppCompatResources (so vector
 * drawables load on every API level), anything else through the array.
 */
fun TypedArray.getDrawableCompat(context: Context, index: Int): Drawable? =
    if (hasValue(index)) {
        getResourceId(index, 0)
            .takeIf { it != 0 }
            ?.run { AppCompatResources.getDrawable(context, this) }
            ?: getDrawable(index)
    } else {
        null
    }
