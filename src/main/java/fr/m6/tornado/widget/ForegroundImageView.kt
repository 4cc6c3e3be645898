/*
 * Gives an image view a foreground drawable that is drawn over its content on every API level.
 * Below API 23, a ForegroundViewDelegate stores and draws the foreground; from API 23 on, delegate
 * is null and the platform's own View foreground is used. Each drawable hook (state change,
 * hotspot, jump, verification, size change and drawing) is forwarded to the delegate when it
 * exists.
 */
package fr.m6.tornado.widget

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * [ForegroundImageView] is basically an [AppCompatImageView] with a
 * "foreground" drawable that is drawn over the view's own content, also below API 23.
 */
open class ForegroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ForegroundView {

    /**
     * This is null from API 23 upward, and every override checks it and otherwise falls back to
     * super.
     */
    private val delegate: ForegroundViewDelegate<ForegroundImageView>? =
        if (Build.VERSION.SDK_INT < 23) {
            ForegroundViewDelegate(
                view = this,
                attrs = attrs,
                defStyleAttr = defStyleAttr
            )
        } else {
            null
        }

    override fun setForeground(foreground: Drawable?) {
        if (delegate != null) {
            delegate.foreground = foreground
        } else {
            super.setForeground(foreground)
        }
    }

    override fun getForeground(): Drawable? =
        if (delegate != null) delegate.foreground else super.getForeground()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Drawing after super.draw places the delegate's foreground on top of the image.
        delegate?.draw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        delegate?.drawableStateChanged()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // @TargetApi covers the API 21 Drawable.setHotspot call, which keeps the foreground's
        // touch point in step with the view.
        delegate?.foreground?.setHotspot(x, y)
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        delegate?.jumpDrawablesToCurrentState()
    }

    /**
     * A drawable counts as this view's own if either the view or the delegate accepts it, so
     * invalidations coming from the delegate's foreground can redraw this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean = super.verifyDrawable(who) ||
            delegate?.verifyDrawable(who) ?: false

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The delegate is not a View, so it only learns of size changes through this forwarding.
        delegate?.onSizeChanged(w, h, oldw, oldh)
    }

    @Suppress("DEPRECATION")
    override fun onDrawForeground(canvas: Canvas) {
        if (delegate != null) {
            delegate.onDrawForeground(canvas)
        } else {
            super.onDrawForeground(canvas)
        }
    }
}
