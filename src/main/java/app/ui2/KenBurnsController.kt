package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves [view] (and [caption], when given) at a fraction of the scroll speed inside [parent], so
 * that the picture drifts behind its frame as the list scrolls (parallax).
 *
 * [orientation] is 1 for vertical scrolling and 0 for horizontal. [scrollOffset] is the position
 * of the view's frame inside [parent] along that axis; each change moves the view by
 * -(distance from the parent's centre) * [parallaxRatio]. With [scaleToCover], the view is scaled
 * up by the same ratio so that the moved picture still fills its frame.
 */
class KenBurnsController(
    private val orientation: Int,
    private val parent: ViewGroup,
    private val view: View,
    private val caption: View?,
    private val scaleToCover: Boolean
) {
    var parallaxRatio: Float = 0f
        set(value) {
            field = value
            moveView()
        }

    var scrollOffset: Int = 0
        set(value) {
            field = value
            moveView()
        }

    /** Gives the frame's current position inside the parent (e.g. the row's top). */
    fun update(offset: Int) {
        scrollOffset = offset
    }

    private fun moveView() {
        val vertical = orientation == VERTICAL
        val parentSize = if (vertical) parent.height else parent.width
        val viewSize = if (vertical) view.height else view.width
        val distanceFromCentre = scrollOffset + viewSize / 2f - parentSize / 2f
        val translation = -distanceFromCentre * parallaxRatio
        if (vertical) {
            view.translationY = translation
            caption?.translationY = translation
        } else {
            view.translationX = translation
            caption?.translationX = translation
        }
        if (scaleToCover) {
            val scale = 1f + parallaxRatio
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    /** A list row that holds a KenBurnsController and hands it its position on each layout. */
    interface Host {
        fun onLayout()
    }

    /** Calls [Host.onLayout] on every visible row that is a Host, each time the list scrolls. */
    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            for (i in 0 until recyclerView.childCount) {
                val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                (holder as? Host)?.onLayout()
            }
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
