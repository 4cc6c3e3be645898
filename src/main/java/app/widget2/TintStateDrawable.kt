/*
 * Wraps a drawable so its tint follows a fixed list of state-to-color pairs, and a tint set from
 * outside supplies only the fallback color.
 */
package app.widget2

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import fr.m6.m6replay.drawable.DrawableWrapper

class TintStateDrawable(wrapped: Drawable, private val tintStates: MutableList<Pair<IntArray, Int>>) : DrawableWrapper(wrapped) {
    private var defaultState: IntArray? = null
    override fun setTintList(tint: ColorStateList?) {
        if (tint != null) {
            // The previous catch-all entry is found by identity and replaced. The new empty state
            // set is appended last, so the per-state entries match first.
            tintStates.removeAll { it.first === defaultState }
            val state = IntArray(0)
            defaultState = state
            tintStates.add(state to tint.getColorForState(state, -1))
        }

        super.setTintList(
            ColorStateList(
                tintStates.map { it.first }
                    .toTypedArray(),
                tintStates.map { it.second }
                    .toIntArray()
            )
        )
    }
}
