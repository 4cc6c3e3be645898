/*
 * Shows or hides a media route button based on the current cast state and an availability flag
 * that callers set through setCastAvailable. Attaching to a window computes visibility at once and
 * registers a cast state listener that recomputes it on every change. Detaching removes that
 * listener from the same cached cast context. Clicks pass through an optional interceptor before
 * reaching the route dialog. The last remote indicator drawable is kept so it can be applied again
 * whenever the button becomes visible.
 */
package fr.m6.m6replay.feature.cast.widget

import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.SoundEffectConstants
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import androidx.core.content.ContextCompat as ColorResolver
import kotlin.LazyThreadSafetyMode.NONE
import castutils.getCastContextOrNull

/**
 * MediaRouteButton whose visibility follows the cast state and the cast availability.
 *
 * On low RAM devices, the button is visible only when cast is available.
 */
open class CastButton : MediaRouteButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface ClickInterceptor {
        /**
         * Returns true to let the click be performed.
         */
        fun intercept(view: View): Boolean
    }

    /**
     * True if cast is available.
     */
    private var castAvailable: Boolean = true

    /**
     * True if device is low RAM.
     */
    private val lowRamDevice: Boolean

    var interceptClickListener: ClickInterceptor? = null

    /**
     * Created on first read without locking, so it should only be read from the UI thread like the
     * rest of the view.
     */
    private val activityManagerLazy: Lazy<ActivityManager?> = lazy(NONE) {
        ColorResolver.getSystemService(context, ActivityManager::class.java)
    }
    private val activityManager: ActivityManager? by activityManagerLazy

    /**
     * Resolved once and cached, so the listener added on attach is removed from the same instance
     * on detach.
     */
    private val castContextLazy: Lazy<CastContext?> = lazy(NONE) {
        context.getCastContextOrNull()
    }
    private val castContext: CastContext? by castContextLazy

    private val castStateListener = CastStateListener { castState -> updateVisibility(castState) }

    private var remoteIndicatorDrawable: Drawable? = null

    /**
     * Looked up again on each read rather than through the cached context. With no cast context it
     * reports NO_DEVICES_AVAILABLE, which hides the button unless the device is low RAM.
     */
    private val castState: Int
        get() = context.getCastContextOrNull()?.castState ?: CastState.NO_DEVICES_AVAILABLE

    init {
        // Reading activityManager runs the lazy declared above it. Kotlin runs initializers in
        // source order, so this init block must stay below activityManagerLazy.
        lowRamDevice = activityManager?.isLowRamDevice ?: false
        CastButtonFactory.setUpMediaRouteButton(context, this)
    }

    /**
     * Update cast button visibility.
     */
    fun updateVisibility(castState: Int) {
        val visible: Boolean
        // Low RAM devices ignore the cast state entirely. Elsewhere, NOT_CONNECTED with
        // castAvailable false gives GONE, while any connecting or connected state gives VISIBLE
        // regardless of the flag.
        if (lowRamDevice) {
            visible = castAvailable
        } else {
            visible = when (castState) {
                CastState.NO_DEVICES_AVAILABLE -> false
                CastState.NOT_CONNECTED -> castAvailable
                else -> true
            }
        }

        setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateVisibility(castState)
        castContext?.addCastStateListener(castStateListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        castContext?.removeCastStateListener(castStateListener)
    }

    final override fun performClick(): Boolean {
        // Read once so the null check and the call use the same interceptor. When it returns false
        // the route dialog is not opened, yet the click still reports handled and plays click
        // feedback.
        val copy = interceptClickListener
        if (copy == null || copy.intercept(this)) {
            return super.performClick()
        } else {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
            playSoundEffect(SoundEffectConstants.CLICK)
            return true
        }
    }

    /**
     * Notify cast availability changes.
     */
    fun setCastAvailable(castAvailable: Boolean) {
        if (this.castAvailable != castAvailable) {
            this.castAvailable = castAvailable
            updateVisibility(castState)
        }
    }

    override fun setRemoteIndicatorDrawable(drawable: Drawable?) {
        super.setRemoteIndicatorDrawable(drawable)
        remoteIndicatorDrawable = drawable
    }

    override fun setVisibility(visibility: Int) {
        val oldVisibility = getVisibility()
        super.setVisibility(visibility)
        // A drawable is reapplied only on a change into VISIBLE when one is stored. It calls super
        // directly so the stored field is not rewritten.
        if (oldVisibility != visibility
            && visibility == View.VISIBLE
            && remoteIndicatorDrawable != null
        ) {
            super.setRemoteIndicatorDrawable(remoteIndicatorDrawable)
        }
    }
}
