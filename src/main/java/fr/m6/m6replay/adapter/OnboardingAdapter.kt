/*
 * Each page is built in code as a FrameLayout with a cropped image under centred text, and is
 * added to the pager's container. The page view itself is the key object returned to the pager,
 * which is why isViewFromObject compares by identity and destroyItem removes it directly. The same
 * object also fades the pages while they scroll.
 */
package fr.m6.m6replay.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import fr.m6.m6replay.model.OnboardingPageItem
import kotlin.math.abs
import kotlin.math.min

/**
 * The onboarding pager's pages (OnboardingFragment): each page shows its item's text over its image, and tells the
 * listener once the page is ready (its image loaded or failed, or at once when it has none).
 */
class OnboardingAdapter(val items: List<OnboardingPageItem>, private val listener: PageLoadListener) :
    PagerAdapter(), ViewPager.PageTransformer {

    interface PageLoadListener {
        fun onPageLoaded(position: Int)
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val page = FrameLayout(container.context)
        val image = ImageView(container.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val text = TextView(container.context).apply {
            text = item.text
            gravity = Gravity.CENTER
        }
        page.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        page.addView(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(page)
        val imageUrl = item.imageUrl
        // A null or empty URL reports the page at once, as there is nothing to load.
        if (imageUrl.isNullOrEmpty()) {
            listener.onPageLoaded(position)
        } else {
            // Success and failure both report the page, so a failed image doesn't leave the page
            // pending.
            Picasso.get().load(imageUrl).into(image, object : Callback {
                override fun onSuccess() = listener.onPageLoaded(position)

                override fun onError(e: Exception?) = listener.onPageLoaded(position)
            })
        }
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /** Pages fade as they leave the centre. */
    override fun transformPage(page: View, position: Float) {
        // Position 0 is the centred page (alpha 1), 0.5 is half off screen (alpha 0.5), and 1 or
        // beyond is fully transparent.
        page.alpha = 1f - min(1f, abs(position))
    }
}
