/*
 * A horizontal swipe-to-reveal row: the second child slides left over the first until the first
 * child's full width shows, and it snaps back on release. Touches go to a ViewDragHelper that
 * moves the sliding child's left edge; on release it settles at the opened or closed position, and
 * computeScroll drives the animation frames. When the drag goes idle, the offset is folded into
 * translationX, the child's bounds are reset, and the listener hears opened or closed. A gesture
 * detector only stops ancestors from intercepting once a scroll starts.
 */
package fr.m6.tornado.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs) {

    private lateinit var fixedView: View
    private lateinit var swipeableView: View

    private lateinit var dragHelper: ViewDragHelper

    private lateinit var gestureDetector: GestureDetectorCompat

    var listener: SwipeListener? = null

    private var pendingLayoutAction: (() -> Unit)? = null

    override fun onFinishInflate() {
        // At least two children are expected. Child 0 stays put and is the revealed part; child 1
        // is the part that slides.
        fixedView = getChildAt(0)
        swipeableView = getChildAt(1)
        gestureDetector = GestureDetectorCompat(context, gestureCallback)
        dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {

            override fun getViewHorizontalDragRange(child: View) = width

            override fun tryCaptureView(child: View, pointerId: Int) = child.id == swipeableView.id

            override fun onViewDragStateChanged(state: Int) {
                if (state != ViewDragHelper.STATE_IDLE) return

                // Once settled, keep the offset in translationX and put the view back at its layout bounds
                if (swipeableView.left + swipeableView.translationX.toInt() == -fixedView.width) {
                    swipeableView.translationX = -fixedView.width.toFloat()
                    swipeableView.right = swipeableView.width
                    swipeableView.left = 0

                    listener?.onOpened()

                    return
                }

                if (swipeableView.left + swipeableView.translationX.toInt() == 0) {
                    swipeableView.translationX = 0f
                    swipeableView.right = swipeableView.width
                    swipeableView.left = 0

                    listener?.onClosed()

                    return
                }
            }

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                // Bounds are in left coordinates offset by translationX, so the visible offset
                // stays between minus the fixed width and zero. For example, with a fixed width of
                // 200 and a translationX of -200, left may range from 0 to 200.
                return left.coerceIn(openedPosition, closedPosition)
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                var destination: Int?

                destination = when {
                    xvel > 0f -> closedPosition
                    xvel < 0f -> openedPosition
                    else -> null
                }

                // With no horizontal velocity, the halfway point decides. With a fixed width of
                // 200, a visible left of -120 is past -100, so the view opens.
                if (destination == null) {
                    val left = releasedChild.left + releasedChild.translationX.toInt()
                    destination = if (left < -fixedView.width / 2) openedPosition else closedPosition
                }

                // True means the animation still has frames to run; computeScroll then keeps it
                // going until the state turns idle.
                if (dragHelper.settleCapturedViewAt(destination, swipeableView.top)) {
                    ViewCompat.postInvalidateOnAnimation(this@SwipeLayout)
                }
            }
        })

        super.onFinishInflate()
    }

    override fun computeScroll() {
        // Each frame advances the settle and asks for another frame until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        pendingLayoutAction?.let {
            it()
            pendingLayoutAction = null
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector only watches for scrolls; the drag helper does the moving.
        gestureDetector.onTouchEvent(event)
        dragHelper.processTouchEvent(event)

        // Returning true keeps the rest of the touch stream coming here, even when no drag is
        // captured.
        return true
    }

    /**
     * The left value that puts the child visually at zero, compensating for any translationX left
     * from an earlier settle.
     */
    private val closedPosition
        get() = -swipeableView.translationX.toInt()

    private val openedPosition
        get() = -fixedView.width - swipeableView.translationX.toInt()

    interface SwipeListener {
        fun onOpened()
        fun onClosed()
    }

    private val gestureCallback = object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
                e1: MotionEvent?, e2: MotionEvent?, distanceX: Float,
                distanceY: Float
        ): Boolean {
            // This fires on any scroll, vertical included, so a scrolling parent cannot take over
            // the gesture. Returning false leaves the event unconsumed.
            parent?.requestDisallowInterceptTouchEvent(true);
            return false
        }
    }
}
