package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Initialize an instance of HorizontalVerticalSpaceDecoration with the given horizontal and vertical spaces.
 * If vertical space is not specified, horizontal space will be used for both horizontal and vertical
 * spaces.
 *
 * @param horizontalSpace the horizontal space to set in pixels.
 * @param verticalSpace the vertical space to set in pixels.
 */
class HorizontalVerticalSpaceDecoration
/**
 * Initialize an instance of HorizontalVerticalSpaceDecoration with the given horizontal and vertical spaces.
 * If vertical space is not specified, horizontal space will be used for both horizontal and vertical
 * spaces.
 *
 * @param horizontalSpace the horizontal space to set in pixels.
 * @param verticalSpace the vertical space to set in pixels.
 */
(private val horizontalSpace: Int, private val verticalSpace: Int = horizontalSpace) : RecyclerView.ItemDecoration() {

    /**
     * Override to set offsets for an item at a specific position in the RecyclerView.
     *
     * @param outRect the rectangle to set the offsets on.
     * @param view the view to set the offsets for.
     * @param parent the RecyclerView that contains the view.
     * @param state the state of the RecyclerView.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item gets the same offsets on all sides, so neighbours are separated by twice the
        // space. For example, horizontalSpace 8 gives 16 px between items and 8 px at the list
        // edges. Position and state are ignored.
        outRect.set(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace)
    }
}
