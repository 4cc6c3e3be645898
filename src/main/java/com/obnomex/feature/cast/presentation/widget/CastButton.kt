/*
 * A media route button that wires itself to the cast framework in each constructor and shows or
 * hides itself from the current CastState combined with a castAvailable flag. It listens for cast
 * state changes only between attach and detach. It remembers the last remote indicator drawable so
 * it can be re-applied when the button becomes visible again, and an optional interceptor can
 * swallow clicks while still giving click feedback.
 */
package com.obnomex.feature.cast.presentation.widget

import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.SoundEffectConstants
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.mediarouter.app.MediaRouteButton
import castbutton.InterceptClickListener
import fr.m6.m6replay.feature.cast.safeCastContext
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

open class CastButton : MediaRouteButton {
    /**
     * Resolved once, on first use. The castState getter below calls safeCastContext again on each
     * read instead of using this cached value.
     */
    private val castContextLazy = lazy(LazyThreadSafetyMode.NONE) { context.safeCastContext() }

    private var castAvailable = true
    private var remoteIndicatorDrawable: Drawable? = null

    /**
     * Dropping the stored drawable when no devices remain keeps setVisibility from re-applying a
     * stale indicator later.
     */
    private val castStateListener = CastStateListener {
        updateVisibility(castState = it)
        if (it == CastState.NO_DEVICES_AVAILABLE) {
            remoteIndicatorDrawable = null
        }
    }

    private val activityManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    }
    private val activityManager: ActivityManager? by activityManagerLazy
    /**
     * Read once at construction, which forces the ActivityManager lazy immediately. A missing
     * ActivityManager counts as not low-RAM.
     */
    private val lowRamDevice: Boolean = activityManager?.isLowRamDevice ?: false
    private val castContext: CastContext? by castContextLazy
    /**
     * Without a cast context the button behaves as if no devices are available.
     */
    private val castState: Int
        get() = context.safeCastContext()?.castState ?: CastState.NO_DEVICES_AVAILABLE

    constructor(context: Context) : super(context) {
        CastButtonFactory.setUpMediaRouteButton(getContext(), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        CastButtonFactory.setUpMediaRouteButton(getContext(), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        CastButtonFactory.setUpMediaRouteButton(getContext(), this)
    }

    /**
     * On low-RAM devices only the flag counts. Otherwise no devices hides the button,
     * NOT_CONNECTED follows the flag, and any other state shows it; for example, CONNECTED with
     * castAvailable false is still VISIBLE.
     */
    fun updateVisibility(castState: Int) {
        val visible = when {
            lowRamDevice -> castAvailable
            castState == CastState.NO_DEVICES_AVAILABLE -> false
            castState == CastState.NOT_CONNECTED -> castAvailable
            else -> true
        }

        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshes from the current state first, so the button is correct before any listener
        // callback arrives.
        updateVisibility(castState = castState)
        castContext?.addCastStateListener(castStateListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        castContext?.removeCastStateListener(castStateListener)
    }

    var interceptClickListener: InterceptClickListener? = null

    /**
     * When the interceptor returns true, the normal route handling is skipped. The accessibility
     * event and click sound are still emitted, and the click is reported as handled.
     */
    final override fun performClick(): Boolean {
        val shouldNotPerformClick = interceptClickListener?.onClickIntercepted() ?: false

        return if (shouldNotPerformClick) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
            playSoundEffect(SoundEffectConstants.CLICK)
            true
        } else {
            super.performClick()
        }
    }

    fun setCastAvailable(castAvailable: Boolean) {
        if (this.castAvailable != castAvailable) {
            this.castAvailable = castAvailable
            updateVisibility(castState = castState)
        }
    }

    override fun setRemoteIndicatorDrawable(drawable: Drawable?) {
        super.setRemoteIndicatorDrawable(drawable)
        remoteIndicatorDrawable = drawable
    }

    override fun setVisibility(visibility: Int) {
        val oldVisibility = getVisibility()
        super.setVisibility(visibility)

        // Only a change to VISIBLE re-applies the remembered drawable. It goes through super so
        // the stored field is not rewritten.
        if (oldVisibility != visibility && visibility == View.VISIBLE) {
            val drawable = remoteIndicatorDrawable
            if (drawable != null) {
                super.setRemoteIndicatorDrawable(drawable)
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
