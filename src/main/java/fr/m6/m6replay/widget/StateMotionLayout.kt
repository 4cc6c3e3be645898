package fr.m6.m6replay.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * MotionLayout that saves its progress in its instance state and restores it afterwards.
 */
class StateMotionLayout /**
 * Constructor called by Android when creating view using inflate
 *
 * @param context the Context the view is running in, through which it can
 * access the current theme, resources, etc.
 * @param attrs   The attributes of the XML tag that is inflating the view.
 */
(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs) {

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Wraps the superclass state so the progress survives recreation along with it.
        val ss = SavedState(superState)
        ss.progress = getProgress()
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state that was not written by this class goes to the superclass unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        val ss = state as SavedState?
        super.onRestoreInstanceState(ss!!.superState)

        setProgress(ss!!.progress)
    }

    /**
     * SavedState used to keep track of motion based parameters of current state such as progress
     */
    class SavedState : View.BaseSavedState {

        /**
         * Stays 0 until onSaveInstanceState sets it or a Parcel supplies it.
         */
        var progress: Float = 0.toFloat()

        override fun toString(): String {
            return (("RestoredMotionLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this))) + " progress="
                + progress
                + "}")
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // The write order must match the Parcel constructor: superclass fields first, then
            // progress.
            out.writeFloat(progress)
        }

        constructor(source: Parcel) : super(source) {
            // Reads progress after the superclass fields, mirroring writeToParcel.
            progress = source.readFloat()
        }

        constructor(superState: Parcelable?) : super(superState) {}

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
