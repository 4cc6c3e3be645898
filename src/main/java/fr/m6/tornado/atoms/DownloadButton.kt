/*
 * Image button that draws two animated vector drawables over its image: a looping indeterminate
 * animation, and a progress animation seeked to follow a progress value where 100 maps to the full
 * duration. Setting status shows or hides each overlay through its alpha, starts or stops the
 * indeterminate animation, and refreshes the drawable state so status.stateSet reaches the
 * background selector. Both drawables use this view as their callback, are sized to the view, and
 * are drawn after the image. The download icon is loaded by a background task and applied through
 * mainBlock.
 */
package fr.m6.tornado.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import attribution.util.ThemeUtils
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.SeekableAnimatedVectorDrawable
import com.google.android.material.imageview.ShapeableImageView
import concurrent.BackgroundExecutor
import download.DownloadIconApplier
import download.DownloadIconLoader
import java.lang.ref.WeakReference
import hu.welnovik.android.rtlmost.R

/**
 * Button showing a download status, with an indeterminate animation and a seekable progress animation.
 */
class DownloadButton(
    context: Context,
    attrs: AttributeSet?
) : ShapeableImageView(context, attrs, R.attr.downloadButtonStyle) {
    private val indeterminateDrawable: AnimatedVectorDrawableCompat
    private val progressDrawable: SeekableAnimatedVectorDrawable
    /**
     * Kept in a field because the background task gets only a weak reference to it; without this
     * field it could be collected before the icon is applied.
     */
    private val mainBlock: (Drawable) -> Unit

    var progress: Int = 0
        set(progress) {
            if (this.progress != progress) {
                field = progress
                // Maps the percentage onto the animation timeline. For example, a 1000 ms
                // animation at progress 40 seeks to 400 ms.
                val playTime: Long = ((progressDrawable.totalDuration.toFloat() / 100) * progress).toLong()
                progressDrawable.setCurrentPlayTime(playTime)
            }
        }
    var status: DownloadStatus = DEFAULT_STATUS
        set(value) {
            // Identity check: assigning the status the view already has does nothing, so the
            // animations and drawable state are left untouched.
            if (value === field) {
                return
            }
            field = value
            setIndeterminateVisible(field.isIndeterminate)
            // Alpha 0 hides the progress overlay without stopping it from being drawn.
            progressDrawable.alpha = if (field.isProgressVisible) 255 else 0
            refreshDrawableState()
        }

    init {
        // The indeterminate animation goes through AnimatedVectorDrawableCompat for SDK compatibility,
        // the progress animation is seekable so that it can follow the download progress.
        indeterminateDrawable = AnimatedVectorDrawableCompat.create(
            context,
            ThemeUtils.resolveThemeAttr(context.theme, R.attr.avd_downloadindeterminateprogress, TypedValue())!!.resourceId
        )!!
        progressDrawable = SeekableAnimatedVectorDrawable.create(
            context,
            ThemeUtils.resolveThemeAttr(context.theme, R.attr.avd_downloadprogress, TypedValue())!!.resourceId
        )!!
        // Needed so invalidations from the running animations reach this view, which accepts them
        // in verifyDrawable.
        indeterminateDrawable.callback = this
        progressDrawable.callback = this
        mainBlock = DownloadIconApplier(this, context)
        // set the state selector
        setBackground(ThemeUtils.getThemeDrawable(context, R.attr.selectableItemBackground))
        setIndeterminateVisible(status.isIndeterminate)
        progressDrawable.alpha = if (status.isProgressVisible) 255 else 0
        // Loads the download icon off the main thread and hands it to mainBlock.
        BackgroundExecutor.runAsync(WeakReference(mainBlock), DownloadIconLoader(context))
    }

    /**
     * Without these identity checks, invalidation requests from the overlay drawables would be
     * ignored and the animations would not redraw.
     */
    override fun verifyDrawable(who: Drawable): Boolean =
        super.verifyDrawable(who) || who === indeterminateDrawable || who === progressDrawable

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both overlays cover the whole view, so they scale with it.
        indeterminateDrawable.setBounds(0, 0, w, h)
        progressDrawable.setBounds(0, 0, w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The progress overlay is drawn last, on top of the indeterminate one.
        indeterminateDrawable.draw(canvas)
        progressDrawable.draw(canvas)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Called from the super constructor, before the status is initialized
        if (status == null) {
            return super.onCreateDrawableState(extraSpace)
        }
        // Reserves one extra slot for the status states merged in below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        mergeDrawableStates(drawableState, status.stateSet)
        return drawableState
    }

    private fun setIndeterminateVisible(isVisible: Boolean) {
        // When hidden, the animation is also stopped, so it does not keep running while invisible.
        indeterminateDrawable.setAlpha(if (isVisible) 255 else 0)
        if (isVisible) {
            indeterminateDrawable.start()
        } else {
            indeterminateDrawable.stop()
        }
    }

    companion object {
        /**
         * A new button starts in the DOWNLOADABLE status.
         */
        private val DEFAULT_STATUS = DownloadStatus.DOWNLOADABLE
    }
}
