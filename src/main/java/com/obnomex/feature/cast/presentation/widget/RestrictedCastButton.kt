/*
 * A CastButton that starts with cast marked unavailable and installs a
 * RestrictedCastButtonClickInterceptor in each constructor. While attached, it keeps the latest
 * CastStatus from CastStatusProvider, received on the main thread. Detaching disposes that
 * subscription and resets the status and the flag. A pending-click flag survives instance-state
 * saving, and on restore a pending click is replayed only once a status is known.
 */
package com.obnomex.feature.cast.presentation.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import android.view.View
import castbutton.RestrictedCastButtonClickInterceptor
import caststatus.CastAllowedStatus
import caststatus.CastStatus
import caststatus.CastStatusProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import toothpick.Toothpick

class RestrictedCastButton : CastButton {
    /**
     * The scope is opened on the application context at construction, so castManager is available
     * before the view is attached.
     */
    private val scope = Toothpick.openScope(context.applicationContext)
    internal val castManager: CastStatusProvider = scope.getInstance(CastStatusProvider::class.java)

    private var statusDisposable: LambdaObserver<*>? = null

    /**
     * Null means no status has arrived since the last attach.
     */
    internal var connectionState: CastStatus? = null
    internal var clickPending: Boolean = false

    constructor(context: Context) : super(context) {
        setCastAvailable(false)
        interceptClickListener = RestrictedCastButtonClickInterceptor(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setCastAvailable(false)
        interceptClickListener = RestrictedCastButtonClickInterceptor(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setCastAvailable(false)
        interceptClickListener = RestrictedCastButtonClickInterceptor(this)
    }

    override fun onAttachedToWindow() {
        castManager.status
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connectionState ->
                this.connectionState = connectionState
            }
            .also { statusDisposable = it as LambdaObserver<*> }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        statusDisposable?.also(io.reactivex.rxjava3.internal.disposables.DisposableHelper::dispose)
        statusDisposable = null
        connectionState = null
        setCastAvailable(false)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        clickPending = state.clickPending

        // Example: a restored clickPending of true with connectionState null keeps the flag set
        // and does nothing. With a known status, the flag is cleared and performClick runs only if
        // the button is VISIBLE and the status is a CastAllowedStatus; otherwise the click is
        // dropped.
        val wasClickPending: Boolean = clickPending && connectionState != null
        if (wasClickPending) {
            clickPending = false
            if (visibility == View.VISIBLE && connectionState is CastAllowedStatus) {
                performClick()
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // Falls back to EMPTY_STATE because super may return null, while SavedState needs a
        // non-null parent state.
        val state = SavedState(super.onSaveInstanceState() ?: AbsSavedState.EMPTY_STATE)
        state.clickPending = clickPending
        return state
    }

    class SavedState : BaseSavedState {
        var clickPending: Boolean = false

        constructor(superState: Parcelable) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            // The flag is stored as an int, 1 for true and 0 for false, matching writeToParcel.
            clickPending = parcel.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (clickPending) 1 else 0)
        }

        /**
         * Named CREATOR so the Parcelable machinery finds it as the class's static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
