package app.hero

import android.util.TypedValue
import android.view.View

class SlideLayout(
        val root: View,
        val mainImage: View,
        val headerViews: Set<View>,
        val bodyViews: Set<View>
) {
    /**
     * 16dp converted to pixels for the current display. slideDistance is the same length, negated.
     */
    val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, root.resources.displayMetrics)
    val slideDistance = -spacing

    fun Set<View>.applyAlpha(alpha: Float) = forEach { it.alpha = alpha }
    fun Set<View>.applyTranslationX(translationX: Float) = forEach { it.translationX = translationX }
    /**
     * With damping -0.5 the views move left by 8dp and get alpha 0.5. At -1 they are 16dp left and
     * fully transparent.
     */
    fun Set<View>.applySlide(damping: Float) {
        applyTranslationX(spacing * damping)
        applyAlpha(damping + 1)
    }

    companion object {
        // Share of a forward slide after which the header views are fully faded out.
        const val HEADER_FADE_RATIO = 0.6f
        // Share of a forward slide after which the body views are fully faded out.
        const val BODY_FADE_RATIO = 0.65f
    }

}
