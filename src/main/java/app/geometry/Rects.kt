package app.geometry

import android.graphics.Rect

/** Grows the rect by [amount] pixels on every side. */
fun Rect.expandRect(amount: Int) {
    left -= amount
    top -= amount
    right += amount
    bottom += amount
}
