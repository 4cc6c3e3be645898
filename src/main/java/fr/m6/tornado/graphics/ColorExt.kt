package fr.m6.tornado.graphics

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Return a new color with adjusted alpha, hue, saturation and value.
 *
 * @param alpha multiplies the opacity by this value
 * @param hueShift adds this value to the hue
 * @param saturation multiplies the saturation by this value
 * @param value multiplies the value by this value
 */
@ColorInt
fun @receiver:ColorInt Int.adjustColor(
    alpha: Float = 1f,
    hueShift: Float = 0f,
    saturation: Float = 1f,
    value: Float = 1f,
    hsv: FloatArray = FloatArray(3)
): Int {
    // Alpha is scaled relative to the current opacity and clamped, e.g. 200 * 1.5 = 300 becomes
    // 255.
    val color = this
    val newAlpha = (Color.alpha(color) * alpha).toInt().coerceIn(0, 255)

    // The hsv array is overwritten here, so a caller can pass one buffer and reuse it across
    // calls.
    Color.colorToHSV(color, hsv)
    // Kotlin % keeps the sign of the dividend, so a negative shift can give a negative hue that
    // the next line wraps, e.g. 10 - 30 = -20 becomes 340.
    hsv[0] = (hsv[0] + hueShift) % 360
    if (hsv[0] < 0) hsv[0] = hsv[0] + 360
    hsv[1] = (hsv[1] * saturation).coerceIn(0f, 1f)
    hsv[2] = (hsv[2] * value).coerceIn(0f, 1f)

    return Color.HSVToColor(newAlpha, hsv)
}

/**
 * Return a new color with new alpha, hue, saturation and value.
 *
 * @param alpha sets the opacity to this value
 * @param hue sets the hue to this value
 * @param saturation sets the saturation to this value
 * @param value sets the value to this value
 */
@ColorInt
fun @receiver:ColorInt Int.changeColor(
    alpha: Float = 1f,
    hue: Float = -1f,
    saturation: Float = -1f,
    value: Float = -1f,
    hsv: FloatArray = FloatArray(3)
): Int {
    // Alpha here is absolute, not relative: the default 1f always gives 255, whatever the
    // receiver's opacity.
    val newAlpha = (255 * alpha).toInt().coerceIn(0, 255)

    Color.colorToHSV(this, hsv)
    // Out-of-range values, including the -1 defaults, keep the receiver's own component.
    if (hue >= 0 && hue <= 360) hsv[0] = hue
    if (saturation >= 0 && saturation <= 1) hsv[1] = saturation
    if (value >= 0 && value <= 1) hsv[2] = value

    return Color.HSVToColor(newAlpha, hsv)
}

/**
 * Return a new color with adjusted alpha, r, g and b components.
 *
 * @param alpha multiplies the opacity by this value
 * @param red multiplies the red level by this value
 * @param green multiplies the green level by this value
 * @param blue multiplies the blue level by this value
 */
@ColorInt
fun @receiver:ColorInt Int.adjustColor(
    alpha: Float = 1f,
    red: Float = 1f,
    green: Float = 1f,
    blue: Float = 1f
): Int {
    val color = this

    // toInt truncates before clamping, e.g. 255 * 0.5 = 127.5 gives 127.
    return Color.argb(
        (Color.alpha(color) * alpha).toInt().coerceIn(0, 255),
        (Color.red(color) * red).toInt().coerceIn(0, 255),
        (Color.green(color) * green).toInt().coerceIn(0, 255),
        (Color.blue(color) * blue).toInt().coerceIn(0, 255)
    )
}

/**
 * Return a new color with new alpha, r, g and b components.
 */
@ColorInt
fun @receiver:ColorInt Int.changeColor(
    alpha: Int = Color.alpha(this),
    red: Int = Color.red(this),
    green: Int = Color.green(this),
    blue: Int = Color.blue(this)
): Int = Color.argb(alpha, red, green, blue)
