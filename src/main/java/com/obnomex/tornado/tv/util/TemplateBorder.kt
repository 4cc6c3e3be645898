/*
 * Maps each of three border styles to a drawable resource id, which callers read through the resId
 * property.
 */
package com.obnomex.tornado.tv.util

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import hu.welnovik.android.rtlmost.R.drawable as Drawables

@Keep
enum class TemplateBorder(@DrawableRes val resId: Int) {
    ROUNDED(Drawables.template_border_rounded),
    CIRCLE(Drawables.template_border_circle),
    DEFAULT(Drawables.template_border_default)
}
