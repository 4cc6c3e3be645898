/*
 * Adds a foreground drawable to a ConstraintLayout through an optional ForegroundHelper. When the
 * helper exists, every foreground-related view callback is forwarded to it. These are size,
 * drawing, drawable state, hotspot, verification and the foreground property. When the helper is
 * null, the platform foreground handles everything. Most of these overrides are final, so
 * subclasses cannot skip the forwarding.
 */
package com.obnomex.tornado.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.widget.ForegroundDrawer
import app.widget.ForegroundHelper

/**
 * [ConstraintLayout] which supports an optional Drawable to be used in the foreground of
 * the view.
 */
@SuppressLint("AppCompatCustomView")
open class ForegroundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ForegroundDrawer {
    /**
     * Foreground delegate managing the Drawable; when null, the platform foreground is used.
     */
    protected val foregroundDelegate: ForegroundHelper<ForegroundConstraintLayout>? =
        ForegroundHelper.create(this, attrs, defStyleAttr)

    /**
     * The helper receives the same four sizes after the layout has handled the change.
     */
    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foregroundDelegate?.let { it.onSizeChanged(w, h, oldw, oldh) }
    }

    /**
     * With a helper, the platform's foreground drawing is replaced by the helper's own draw.
     */
    final override fun onDrawForeground(canvas: Canvas) = when (val delegate = foregroundDelegate) {
        null -> super.onDrawForeground(canvas)
        else -> delegate.draw(canvas)
    }

    /**
     * After the whole view, children included, is drawn, the helper gets a further chance to paint
     * on top.
     */
    final override fun draw(canvas: Canvas) {
        super.draw(canvas)

        foregroundDelegate?.drawForeground(canvas)
    }

    /**
     * This is forwarded after super, so the foreground follows the view's current state, such as
     * pressed.
     */
    final override fun drawableStateChanged() {
        super.drawableStateChanged()

        foregroundDelegate?.updateDrawableState()
    }

    /**
     * A drawable counts as this view's when either the view or the helper owns it.
     */
    final override fun verifyDrawable(dr: Drawable): Boolean =
        super.verifyDrawable(dr) || foregroundDelegate?.verifyDrawable(dr) == true

    final override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foregroundDelegate?.jumpToCurrentState()
    }

    final override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)

        foregroundDelegate?.setHotspot(x, y)
    }

    /**
     * Setter and getter both branch on the same helper, so getForeground returns what
     * setForeground stored in either mode.
     */
    override fun setForeground(drawable: Drawable?) = when (val delegate = foregroundDelegate) {
        null -> super.setForeground(drawable)
        else -> delegate.setForeground(drawable)
    }

    override fun getForeground(): Drawable? = when (val delegate = foregroundDelegate) {
        null -> super.getForeground()
        else -> delegate.foregroundDrawable
    }

}
