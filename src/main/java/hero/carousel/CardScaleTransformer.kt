package hero.carousel

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.hero.SlideListener

/**
 * Forwards each page's position to the [SlideListener] stored in the page's tag, if any.
 */
class CardScaleTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Pages whose tag is not a SlideListener are skipped; the carousel factory stores the
        // template as the tag.
        val slide = page.tag as? SlideListener
        if (slide != null) {
            slide.setSlideOffset(position)
        }
    }
}
