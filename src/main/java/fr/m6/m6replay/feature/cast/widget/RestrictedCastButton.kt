/*
 * Makes the availability and clicks of CastButton depend on the restriction status published by a
 * CastRestrictionManager, taken from a Toothpick scope opened on the application context. While
 * attached, it subscribes to that status on the main thread and keeps the latest value. It marks
 * cast available for any value other than NoRestriction and replays a pending click. A click while
 * NOT_CONNECTED goes through only under OperatorRestriction. Under BlockedRestriction the click is
 * swallowed, remembered as pending, and the manager is initialized. The pending flag is carried
 * through saved instance state.
 */
package fr.m6.m6replay.feature.cast.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import android.view.View
import cast.CastRestrictionManager
import com.google.android.gms.cast.framework.CastState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.util.RxCallbacks
import app.cast.CastRestriction
import toothpick.Scope
import toothpick.Toothpick
import castutils.getCastContextOrNull

/**
 * Custom CastButton that checks if a Cast is available.
 */
class RestrictedCastButton : CastButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Saved state keeping the pending click across state restoration.
     * The click is performed when the restriction data has been retrieved.
     */
    private class SavedState : View.BaseSavedState {

        var pendingClick = false

        constructor(superState: Parcelable)
            : super(superState)

        // Must read fields in the order writeToParcel writes them, after the superclass data; the
        // flag is stored as 1 or 0.
        private constructor(`in`: Parcel): super(`in`) {
            pendingClick = `in`.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (pendingClick) 1 else 0)
        }

        // A companion named CREATOR gives the static CREATOR field that Parcelable restoration
        // looks up.
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(`in`: Parcel): SavedState {
                return SavedState(`in`)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The scope where to find CastRestrictionManager.
     */
    private val scope: Scope

    /**
     * To know if a Cast is available or not.
     */
    private val restrictionManager: CastRestrictionManager

    /**
     * Subscription to CastRestrictionManager.
     */
    private var subscription: Disposable? = null

    /**
     * Current cast restriction state.
     */
    private var restrictionState: CastRestriction? = null

    /**
     * Indicates whether a click is pending to perform and wait for restriction data.
     */
    private var pendingRestrictedClick = false

    init {
        scope = Toothpick.openScope(context.applicationContext)
        restrictionManager = scope.getInstance(CastRestrictionManager::class.java)

        // Starts unavailable so the button stays hidden in NOT_CONNECTED state, or on low RAM
        // devices, until a restriction status arrives.
        setCastAvailable(false)

        interceptClickListener = object : CastButton.ClickInterceptor {

            override fun intercept(view: View): Boolean {
                val castContext = getContext().getCastContextOrNull()
                // NOT_CONNECTED with BlockedRestriction marks the click pending, initializes the
                // manager and returns false, so the click is swallowed. With no status yet, both
                // checks fail and the click is swallowed without being kept. Any other cast state,
                // or no cast context, lets the click through.
                return if (castContext != null && castContext.castState == CastState.NOT_CONNECTED) {
                    pendingRestrictedClick =
                        restrictionState is CastRestriction.BlockedRestriction
                    if (pendingRestrictedClick) {
                        restrictionManager.initialize(getContext())
                    }
                    restrictionState is CastRestriction.OperatorRestriction
                } else {
                    true
                }
            }

        }
    }

    /**
     * Perform the Cast button click if any pending.
     */
    private fun performPendingClick() {
        if (pendingRestrictedClick) {
            // Cleared before replaying so each pending click is performed at most once; the replay
            // goes through the interceptor again.
            pendingRestrictedClick = false
            if (visibility == View.VISIBLE && restrictionState is CastRestriction.OperatorRestriction) {
                performClick()
            }
        }
    }

    override fun onAttachedToWindow() {
        subscription = restrictionManager
            .status
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ restriction ->
                restrictionState = restriction
                setCastAvailable(restriction !is CastRestriction.NoRestriction)
                performPendingClick()
            }, RxCallbacks.ERROR_CONSUMER, RxCallbacks.EMPTY_ACTION)

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the status and availability returns the button to its just-constructed state.
        // After reattach, clicks while NOT_CONNECTED are swallowed until a fresh status arrives.
        subscription?.let { it.dispose() }
        subscription = null
        restrictionState = null

        setCastAvailable(false)
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state.superState)
            pendingRestrictedClick = state.pendingClick
            // Without a known status the flag is left set, and the next status emission replays
            // it.
            if (restrictionState != null) {
                performPendingClick()
            }
        }
    }

    public override fun onSaveInstanceState(): Parcelable? {
        // SavedState needs a non-null parent state, so EMPTY_STATE is used when the superclass
        // returns null.
        val state = SavedState(super.onSaveInstanceState() ?: AbsSavedState.EMPTY_STATE)
        state.pendingClick = pendingRestrictedClick
        return state
    }

    companion object {

        private const val DEFAULT_STATE = 0
    }
}
