package animation

import android.view.animation.Animation

/**
 * A view Animation that can be stopped midway: after [cancel], [isRunning] is false, and
 * subclasses skip the frames still delivered.
 */
abstract class CancellableJob : Animation() {
    private var cancelled = false

    /** True from the first frame until the animation ends or is cancelled. */
    fun isRunning(): Boolean = hasStarted() && !hasEnded() && !cancelled

    fun isCancelled(): Boolean = cancelled

    override fun cancel() {
        cancelled = true
        super.cancel()
    }

    override fun start() {
        cancelled = false
        super.start()
    }

    override fun reset() {
        cancelled = false
        super.reset()
    }
}
