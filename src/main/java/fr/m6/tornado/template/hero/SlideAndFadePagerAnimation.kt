/*
 * Keeps a page visually in place while a pager scrolls it and moves its parts instead: the main
 * image follows the scroll, while header and body views slide up to 16dp and fade over separate
 * position ranges. Positions at or beyond ±1, or exactly 0, restore every property; negative
 * positions fade the groups in from the left, positive ones fade them out to the right.
 */
package fr.m6.tornado.template.hero

import android.util.TypedValue
import android.view.View

import androidx.core.view.ViewCompat

/**
 * Animate children when scrolling between two pages.
 */
internal class SlideAndFadePagerAnimation(val view: View, val mainImage: View, val headerViews: Set<View>, val bodyViews: Set<View>) {
    private val leftMaxTranslationX: Float
    private val rightMaxTranslationX: Float

    init {
        val resources = view.resources
        leftMaxTranslationX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, resources.displayMetrics)
        rightMaxTranslationX = -leftMaxTranslationX
    }

    private fun setAlpha(targets: Collection<View>, alpha: Float) {
        targets.forEach { it.alpha = alpha }
    }

    private fun setTranslationX(targets: Collection<View>, translationX: Float) {
        targets.forEach { it.translationX = translationX }
    }

    /**
     * Expects percentage in [-1, 0]: at -0.5 the views shift by -8dp with alpha 0.5; at -1 they
     * sit 16dp left and are fully transparent.
     */
    private fun transformLeftPage(targets: Collection<View>, percentage: Float) {
        setTranslationX(targets, leftMaxTranslationX * percentage)
        setAlpha(targets, 1 + percentage)
    }

    /**
     * Percentage varies from -1 to 1.
     */
    fun transform(percentage: Float) {
        // Pages fully off screen or exactly settled get every translation, alpha and elevation
        // reset.
        if (-1 >= percentage || percentage >= 1 || percentage == 0F) {
            // Put everything back in place
            ViewCompat.setTranslationZ(view, 0F)
            view.translationX = 0F
            mainImage.translationX = 0F

            headerViews.run {
                setTranslationX(this, 0F)
                setAlpha(this, 1F)
            }

            bodyViews.run {
                setTranslationX(this, 0F)
                setAlpha(this, 1F)
            }
        }
        else {
            // Cancel the page scroll so the page stays in place
            view.translationX = -view.width * percentage

            if (percentage < 0) {
                ViewCompat.setTranslationZ(view, 0F)

                // The header animates over the first 40% of a leftward scroll: at -0.2 the ratio
                // is -0.5, giving -8dp and alpha 0.5; past -0.4 it stays hidden and the page drops
                // to elevation -1.
                if (percentage > -0.4F) {
                    // Translate and fade in header
                    transformLeftPage(headerViews, percentage / 0.4F)
                }
                else {
                    // Snap header to page
                    ViewCompat.setTranslationZ(view, -1F)
                    transformLeftPage(headerViews, -1F)
                }

                // The body uses a shorter 30% band, so it is half faded at -0.15 and fully hidden
                // from -0.3 on.
                if (percentage > -0.3F) {
                    // Translate and fade in body
                    transformLeftPage(bodyViews, percentage / 0.3F)
                }
                else {
                    // Snap body to page
                    transformLeftPage(bodyViews, -1F)
                }
            }
            else {
                ViewCompat.setTranslationZ(view, 0F)

                // Beyond 0.4 the header stays transparent while its offset is rescaled over the
                // remaining 0.6: at 0.7 the ratio is 0.5, giving +8dp.
                if (percentage > 1F - 0.6F) {
                    // Translate hidden header
                    val snappedPercentage = 1F - (1F - percentage) / 0.6F
                    headerViews.run {
                        setTranslationX(this, rightMaxTranslationX * -snappedPercentage)
                        setAlpha(this, 0F)
                    }
                }
                else {
                    // Translate and fade out header
                    headerViews.run {
                        // From 0 to 0.4 the header moves right and fades: at 0.2 it is at +8dp
                        // with alpha 0.5.
                        setTranslationX(this, rightMaxTranslationX * -(percentage / (1F - 0.6F)))
                        setAlpha(this, 1F - (percentage / (1F - 0.6F)))
                    }
                }

                // The body follows the same scheme with a 0.35 split, rescaling over the remaining
                // 0.65.
                if (percentage > 1F - 0.65F) {
                    // Translate hidden body
                    val snappedPercentage = 1F - (1F - percentage) / 0.65F
                    bodyViews.run {
                        setTranslationX(this, rightMaxTranslationX * -snappedPercentage)
                        setAlpha(this, 0F)
                    }
                }
                else {
                    // Translate and fade out body
                    bodyViews.run {
                        setTranslationX(this, rightMaxTranslationX * -(percentage / (1F - 0.65F)))
                        setAlpha(this, 1F - (percentage / (1F - 0.65F)))
                    }
                }
            }

            // The main image offsets the page's counter-translation, so on screen it moves with
            // the normal scroll.
            mainImage.translationX = percentage * view.width
        }
    }
}
