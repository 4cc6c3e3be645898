/*
 * A KenBurnsView that hands foreground drawing and drawable state to a ForegroundHelper when one
 * is created, and otherwise falls back to the platform View foreground. Each lifecycle override
 * calls super first and then forwards the same event to the helper.
 */
package fr.m6.m6replay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.widget.ForegroundDrawer
import app.widget.ForegroundHelper
import com.flaviofaria.kenburnsview.KenBurnsView

class ForegroundKenBurnsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KenBurnsView(context, attrs, defStyleAttr), ForegroundDrawer {

    /**
     * Property initializers run after the superclass constructor, so any override called from
     * there sees null here and the safe calls skip the helper.
     */
    private val foreground: ForegroundHelper<ForegroundKenBurnsView>? =
            ForegroundHelper.create(this, attrs, defStyleAttr)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        foreground?.drawForeground(canvas)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        foreground?.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        foreground?.updateDrawableState()
    }

    override fun getForeground(): Drawable? {
        return if (foreground != null) foreground.foregroundDrawable else super.getForeground()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foreground?.jumpToCurrentState()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foreground?.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDrawForeground(canvas: Canvas) {
        if (foreground != null) {
            foreground.draw(canvas)
        } else {
            super.onDrawForeground(canvas)
        }
    }

    override fun setForeground(drawable: Drawable?) {
        // The platform setter runs when there is no helper.
        foreground?.setForeground(drawable) ?: super.setForeground(drawable)
    }

    override fun verifyDrawable(drawable: Drawable): Boolean {
        // True if either the view or the helper owns the drawable, so invalidations of the
        // helper's drawable also redraw this view.
        return super.verifyDrawable(drawable) || foreground?.verifyDrawable(drawable) ?: false
    }

}
