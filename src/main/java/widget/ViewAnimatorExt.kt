package widget

import android.widget.ViewAnimator

/**
 * Shows the child at index. Nothing happens when it is shown already, so its animation does not
 * run again.
 */
fun displayChild(viewAnimator: ViewAnimator, index: Int) {
    if (viewAnimator.displayedChild != index) {
        viewAnimator.displayedChild = index
    }
}
