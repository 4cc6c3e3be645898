/*
 * An image view that hands foreground work to an optional delegate built from its attributes. Each
 * lifecycle hook calls the platform implementation first and then the delegate, so drawing, touch
 * hotspots, drawable state, state jumps and size changes reach both. When create returns null,
 * every delegate call is skipped and the platform foreground is used instead.
 */
package com.obnomex.tornado.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.widget.ForegroundDrawer
import app.widget.ForegroundHelper

open class ForegroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr), ForegroundDrawer {
    private val foregroundDelegate = ForegroundHelper.create(this, attrs, defStyleAttr)

    final override fun draw(canvas: Canvas) {
        super.draw(canvas)
        foregroundDelegate?.drawForeground(canvas)
    }

    final override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        foregroundDelegate?.setHotspot(x, y)
    }

    final override fun drawableStateChanged() {
        super.drawableStateChanged()
        foregroundDelegate?.updateDrawableState()
    }

    final override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foregroundDelegate?.jumpToCurrentState()
    }

    final override fun onDrawForeground(canvas: Canvas) {
        // The elvis branch runs only when the left side is null, as when there is no delegate, so
        // the platform foreground is not drawn on top of the delegate's.
        foregroundDelegate?.draw(canvas) ?: super.onDrawForeground(canvas)
    }

    final override fun verifyDrawable(who: Drawable): Boolean {
        var verified = super.verifyDrawable(who)
        if (!verified) {
            verified = foregroundDelegate?.verifyDrawable(who) == true // == to fix the null case
        }
        return verified
    }

    override fun setForeground(foreground: Drawable?) {
        foregroundDelegate?.let { it.setForeground(foreground) } ?: super.setForeground(foreground)
    }

    /**
     * Reads from the same place setForeground writes to, so the two stay consistent with or
     * without a delegate.
     */
    override fun getForeground(): Drawable? =
        if (foregroundDelegate != null) foregroundDelegate.foregroundDrawable else super.getForeground()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foregroundDelegate?.onSizeChanged(w, h, oldw, oldh)
    }
}
