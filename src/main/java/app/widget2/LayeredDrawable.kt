package app.widget2

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import fr.m6.m6replay.drawable.DrawableWrapper

// mutate() returns the wrapper itself, so the wrapped LayerDrawable is never mutated
class LayeredDrawable(drawable: LayerDrawable) : DrawableWrapper(drawable) {
    /**
     * Callers that mutate this drawable keep acting on the same shared layers.
     */
    override fun mutate(): Drawable {
        return this
    }
}
