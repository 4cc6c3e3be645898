/*
 * Draws an optional foreground drawable over a view that also implements ForegroundDrawer, reading
 * android:foreground from the ForegroundView styleable when constructed. The host view is expected
 * to pass drawing, drawable state, hotspot, size changes and drawable verification on to this
 * helper. Bounds are not set right away: a drawable swap or a size change only raises a flag, and
 * the next draw applies it.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import hu.welnovik.android.rtlmost.R

class ForegroundHelper<T>(
    view: T,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) where T : View, T : ForegroundDrawer {

    /**
     * Set by every drawable swap and every real size change; draw clears it after resizing the
     * drawable, so bounds are recomputed at most once per change.
     */
    private var needsBoundsUpdate = true
    var foregroundDrawable: Drawable? = null
    private val view: T

    init {
        this.view = view
        val attributes =
            view.context.obtainStyledAttributes(attributeSet, R.styleable.ForegroundView, defStyleAttr, 0)
        val fg = attributes.getDrawable(R.styleable.ForegroundView_android_foreground)
        if (fg != null) {
            // Routed through setForeground so the styled drawable gets the same callback, state
            // and redraw as one assigned later.
            this.setForeground(fg)
        }
        attributes.recycle()
    }

    fun updateDrawableState() {
        val fg = this.foregroundDrawable
        // Only stateful drawables react to state, so the view's current drawable state (pressed,
        // focused and so on) is copied into them alone.
        if (fg != null && fg.isStateful) {
            fg.state = this.view.drawableState
        }
    }

    fun draw(canvas: Canvas) {
        val fg = this.foregroundDrawable
        if (fg != null) {
            if (this.needsBoundsUpdate) {
                this.needsBoundsUpdate = false
                // Bounds span the whole view from 0,0 to width by height, padding included.
                fg.setBounds(0, 0, this.view.width, this.view.height)
            }
            fg.draw(canvas)
        }
    }

    fun setForeground(fg: Drawable?) {
        // Compared by equality; assigning the same drawable again does nothing and causes no
        // invalidate.
        if (this.foregroundDrawable == fg) return
        // The outgoing drawable is detached, with its callback cleared and its scheduled animation
        // steps cancelled, so it can no longer invalidate the view.
        this.foregroundDrawable?.run {
            this.callback = null
            this@ForegroundHelper.view.unscheduleDrawable(this)
        }
        this.foregroundDrawable = fg
        fg?.run {
            // A view marked willNotDraw skips its own drawing, which would hide the foreground, so
            // the flag is cleared.
            this@ForegroundHelper.view.setWillNotDraw(false)
            // With the view as its callback the drawable can request redraws and schedule
            // animations, which the view accepts only while verifyDrawable returns true for it.
            this.callback = this@ForegroundHelper.view
            if (this.isStateful) {
                this.state = this@ForegroundHelper.view.drawableState
            }
        }
        this.needsBoundsUpdate = true
        this.view.invalidate()
    }

    fun drawForeground(canvas: Canvas) {
        this.view.onDrawForeground(canvas)
    }

    fun setHotspot(x: Float, y: Float) {
        this.foregroundDrawable?.setHotspot(x, y)
    }

    fun jumpToCurrentState() {
        this.foregroundDrawable?.jumpToCurrentState()
    }

    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw || h != oldh) {
            this.needsBoundsUpdate = true
        }
    }

    fun verifyDrawable(who: Drawable): Boolean {
        // Identity comparison, so it returns true only for the exact drawable currently installed.
        return who === this.foregroundDrawable
    }

    companion object {

        // Only needed below API 23, where views have no foreground support of their own.
        fun <T> create(
            view: T,
            attributeSet: AttributeSet?,
            defStyle: Int
        ): ForegroundHelper<T>? where T : View, T : ForegroundDrawer =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ForegroundHelper(view, attributeSet, defStyle)
            } else null
    }
}
