/*
 * Sets up a SeekBar's progress drawable and change listener from layout attributes, passing both
 * through a Delegator instead of setting them on the bar. At construction it reads the drawable
 * resource, removes the bar's padding and installs one forwarding listener that passes each event
 * to whatever changeListener holds at that moment. applyProgressDrawable rebuilds the progress,
 * secondary progress and nested background layers from the three color fields, so those colors
 * must be set before it is called.
 */
package app.tracks

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.core.content.ContextCompat
import hu.welnovik.android.rtlmost.R

class PlayerSeekBarHelper(
  attrs: AttributeSet?,
  val seekBar: SeekBar,
  val delegator: Delegator,
) {

    interface Delegator {
        fun setSeekBarChangeListener(listener: OnSeekBarChangeListener?)
        fun setProgressDrawable(drawable: Drawable?)
    }

    /**
     * These colors are read only when applyProgressDrawable runs, so changing one later has no
     * effect until it is called again.
     */
    var primaryColor: Int = 0
    var secondaryColor: Int = 0
    var backgroundColor: Int = 0
    var progressDrawableRes: Int = 0
    var changeListener: OnSeekBarChangeListener? = null

    init {
        val context = seekBar.context
        context.obtainStyledAttributes(attrs, R.styleable.PlayerSeekBar, 0, 0).apply {
            // When the layout omits the attribute, DEFAULT_PROGRESS_DRAWABLE is used. This runs
            // while every color is still 0, so the built layers start as transparent
            // ColorDrawables.
            applyProgressDrawable(getResourceId(R.styleable.PlayerSeekBar_progressDrawable, DEFAULT_PROGRESS_DRAWABLE))
            recycle()
        }
        seekBar.setPadding(0, 0, 0, 0)
        // This listener is registered only once. Because it forwards each event, changeListener
        // can be replaced or nulled later without registering again, and events are dropped while
        // it is null.
        delegator.setSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                changeListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                changeListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                changeListener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    fun applyProgressDrawable(progressDrawableRes: Int) {
        this.progressDrawableRes = progressDrawableRes
        // A resource of 0 clears the drawable by passing null to the delegator.
        val progressDrawable = if (progressDrawableRes == 0) null else {
            val context = seekBar.context
            // Only a layer list or a null result goes through the layer rewrite; any other
            // drawable type reaches the delegator unchanged.
            ContextCompat.getDrawable(context, progressDrawableRes).apply {
                // create the required clipDrawables
                if (this == null || this is LayerDrawable) {
                    (this as LayerDrawable?)?.setDrawableByLayerId(
                        android.R.id.progress,
                        ClipDrawable(
                            ColorDrawable(primaryColor),
                            Gravity.START,
                            ClipDrawable.HORIZONTAL
                        )
                    )
                    (this as LayerDrawable?)?.setDrawableByLayerId(
                        android.R.id.secondaryProgress,
                        ClipDrawable(
                            ColorDrawable(secondaryColor),
                            Gravity.START,
                            ClipDrawable.HORIZONTAL
                        )
                    )
                    (this as LayerDrawable?)?.findDrawableByLayerId(android.R.id.background)?.run {
                        // Only a nested layer list gets its seekBar_center_background layer
                        // replaced with the background color; a plain background layer is left as
                        // it is.
                        if (this is LayerDrawable) {
                            ColorDrawable(backgroundColor).also { bg ->
                                setDrawableByLayerId(
                                    R.id.seekBar_center_background,
                                    bg
                                )
                            }
                        }
                    }
                }
            }
        }
        delegator.setProgressDrawable(progressDrawable)
    }

    companion object {

        const val SEEKBAR_PADDING = 8
        val DEFAULT_PROGRESS_DRAWABLE = R.drawable.player_seekbar_bg
    }
}
