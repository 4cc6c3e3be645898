/*
 * Bridges pointer events to a MotionEvent handler. Each PointerEvent is converted through
 * HeadersMerger and passed to onTouchEvent under a three-state machine. A down event the handler
 * accepts moves the filter to DISPATCHING, where every change is marked consumed. A rejected down,
 * or a change that is already consumed, moves it to IGNORE_POINTER until all pointers lift.
 * onTouchEvent must be assigned before any event arrives, and interceptActive affects whether
 * events go out on the Initial or the Final pass.
 */
package touch

import android.os.SystemClock
import android.view.MotionEvent
import geometry.PointerInputDefaults
import motion.HeadersMerger
import pointer.isDown
import pointer.isUp

/**
 * Filter states: not sending yet, sending to the handler, or ignoring until every pointer is up.
 */
private const val NOT_DISPATCHING = 1
private const val DISPATCHING = 2
private const val IGNORE_POINTER = 3

class PointerInterceptor: PointerInputModifier {

    lateinit var onTouchEvent: (MotionEvent) -> Boolean

    var pointerScope: PointerScope? = null

    var interceptActive = false

    override val pointerFilter: PointerFilter = object : PointerFilter() {

            private var state = NOT_DISPATCHING

            override fun cancelPointerInput() {
                // Only a handler that accepted the gesture gets a cancel. The synthetic event has
                // zero coordinates and source 0, and it is recycled right after the call because
                // it came from the obtain pool.
                if (state == DISPATCHING) {
                    // Tell the target view to cancel the pointer also.
                    val time = SystemClock.uptimeMillis()
                    val cancelEvent =
                        MotionEvent.obtain(
                            time, time,
                            MotionEvent.ACTION_CANCEL, 0f, 0f, 0
                        )
                    cancelEvent.source = 0
                    onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                    state = NOT_DISPATCHING

                    interceptActive = false
                }
            }

            override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass) {
                val changes = pointerEvent.changes
                // Down and up changes, or an active intercept, are sent on the Initial pass, while
                // plain moves wait for the Final pass. Example: a press goes out on Initial, and a
                // following move with interceptActive false goes out on Final.
                val shouldIntercept = interceptActive || changes.any { it.isDown || it.isUp }

                if (state != IGNORE_POINTER) {
                    if (pass == PointerEventPass.Initial && shouldIntercept) {
                        dispatch(pointerEvent)
                    }

                    if (pass == PointerEventPass.Final && !shouldIntercept) {
                        dispatch(pointerEvent)
                    }
                }

                // The reset also happens from IGNORE_POINTER, so the next gesture starts fresh.
                if (pass == PointerEventPass.Final) {
                    if (changes.all { it.isUp }) {
                        state = NOT_DISPATCHING
                        interceptActive = false
                    }
                }
            }

            private fun dispatch(pointerEvent: PointerEvent) {
                val changes = pointerEvent.changes
                if (changes.any { it.isConsumed }) {
                    // A change was already consumed: cancel the view if it was
                    // receiving events and ignore this pointer.
                    if (state == DISPATCHING) {
                        HeadersMerger.dispatch(
                            pointerEvent,
                            layoutCoordinates?.localPositionOf(PointerInputDefaults.Zero)
                                ?: throw IllegalStateException("layoutCoordinates not set"),
                            { onTouchEvent(it) },
                            true
                        )
                    }
                    state = IGNORE_POINTER
                }
                else {
                    // Both branches convert the event relative to this node's local origin, and
                    // throw IllegalStateException if layoutCoordinates is unset.
                    HeadersMerger.dispatch(
                        pointerEvent,
                        layoutCoordinates?.localPositionOf(PointerInputDefaults.Zero) ?: throw IllegalStateException("layoutCoordinates not set"),
                        {
                            // The down event decides the whole gesture: a true result from the
                            // handler enables dispatching, and false ignores the rest of the
                            // pointer.
                            if (it.actionMasked == MotionEvent.ACTION_DOWN) {
                                state = if (onTouchEvent(it)) DISPATCHING else IGNORE_POINTER
                            }
                            else {
                                onTouchEvent(it)
                            }
                        },
                        false
                    )

                    if (state == DISPATCHING) {
                        // While dispatching to the view, mark every change as consumed.
                        changes.forEach {
                            it.apply {
                                consumed.positionChange = true
                                consumed.downChange = true
                            }
                        }

                        pointerEvent.info?.isEnabled = !interceptActive
                    }
                }
            }
        }
}
