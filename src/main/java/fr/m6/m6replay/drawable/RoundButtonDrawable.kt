/*
 * Draws a button with its background at intrinsic size, an icon centred horizontally, and a bold
 * white centred label under the icon. The icon-and-label block is centred vertically within the
 * background. All layout values are computed once in init from intrinsic sizes and the text
 * metrics. The drawable's own bounds are not read, so drawing starts at the canvas origin. Alpha,
 * colour filter and mutate calls are forwarded to both child drawables and, for alpha and filter,
 * to the text paint. The Size enum groups the resources and dimensions for each button size.
 */
package fr.m6.m6replay.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.DrawableRes

import hu.welnovik.android.rtlmost.R

/**
 * [Drawable] based on two `Drawable`s, representing
 * a background and an icon (on top of the`background`), with a text below the icon.
 * The background always shows in its intrinsic size,
 * while the icon is shown in its own size in the middle.
 * <br></br>
 * The `text` is always drawn in white and bold.
 */
internal class RoundButtonDrawable(context: Context,
                                          private val bgDrawable: Drawable,
                                          private val icoDrawable: Drawable,
                                          private val text: String,
                                          textSizeInDp: Float,
                                          paddingInDp: Float) : Drawable() {
    /**
     * Each constant passes a background resource, a text size and a padding in dp through the
     * constructor. It also overrides three icon resource getters.
     */
    enum class Size(val bgDrawableResId: Int, val textSizeInDp: Float, val paddingInDp: Float) {
        NORMAL(R.drawable.program_header_button_phone_bg, 10f, 7f) {
            override val connectIconResId: Int
                get() = R.drawable.program_header_connect_phone_ico
            override val liveIconResId: Int
                get() = R.drawable.program_header_live_phone_ico
            override val liveLockedIconResId: Int
                get() = R.drawable.program_header_locked_phone_ico
        },
        MEDIUM(R.drawable.program_header_button_phone_big_bg, 13f, 9f) {
            override val connectIconResId: Int
                get() = R.drawable.program_header_connect_phone_big_ico
            override val liveIconResId: Int
                get() = R.drawable.program_header_live_phone_big_ico
            override val liveLockedIconResId: Int
                get() = R.drawable.program_header_locked_phone_big_ico
        },
        LARGE(R.drawable.program_header_button_tablet_bg, 17f, 12f) {
            override val connectIconResId: Int
                get() = R.drawable.program_header_connect_tablet_ico
            override val liveIconResId: Int
                get() = R.drawable.program_header_live_tablet_ico
            override val liveLockedIconResId: Int
                get() = R.drawable.program_header_locked_tablet_ico
        };

        @get:DrawableRes
        abstract val connectIconResId: Int

        @get:DrawableRes
        abstract val liveIconResId: Int

        @get:DrawableRes
        abstract val liveLockedIconResId: Int

    }

    private val textPaint = Paint()
    /**
     * Icon height plus padding plus text height, measured down to the text baseline. The label is
     * drawn at this offset.
     */
    private val iconAndTextHeight: Float
    /**
     * Empty space left above the icon and left below the baseline.
     */
    private val spaceAroundIconAndText: Float

    init {
        textPaint.color = Color.WHITE
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, textSizeInDp, context.resources.displayMetrics)
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        textPaint.textAlign = Paint.Align.CENTER

        // Bounds are fixed once at intrinsic size, so later bounds changes on this drawable do not
        // move or scale the children.
        bgDrawable.setBounds(0, 0, bgDrawable.intrinsicWidth, bgDrawable.intrinsicHeight)

        icoDrawable.setBounds(0, 0, icoDrawable.intrinsicWidth, icoDrawable.intrinsicHeight)

        // Ascent is negative, so with ascent -10 and descent 3 this gives -7. Negating it adds 7
        // px of text height.
        val textOffset = textPaint.descent() + textPaint.ascent()
        iconAndTextHeight = -textOffset + icoDrawable.intrinsicHeight +
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, paddingInDp, context.resources.displayMetrics)
        // intrinsicHeight is the background height. With a 100 px background and a 70 px block, 15
        // px is left above the block and 15 px below it.
        spaceAroundIconAndText = (intrinsicHeight - iconAndTextHeight) / 2f
    }

    override fun draw(canvas: Canvas) {
        bgDrawable.draw(canvas)

        canvas.save()
        // Centres the icon horizontally. A 100 px background and a 40 px icon give a shift of 30.
        canvas.translate((bgDrawable.intrinsicWidth - icoDrawable.intrinsicWidth) / 2f,
            spaceAroundIconAndText)
        icoDrawable.draw(canvas)
        // Restore before drawing the text so the label is not shifted by the icon translation.
        canvas.restore()

        // The coordinates are always based on the baseline of the text.
        // iconAndTextHeight also contains the size of the text offset.
        canvas.drawText(
            text, 0, text.length,
            intrinsicWidth / 2f, spaceAroundIconAndText + iconAndTextHeight, textPaint)
    }

    /**
     * Size comes from the background alone. The icon and text must fit inside it.
     */
    override fun getIntrinsicHeight(): Int {
        return bgDrawable.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return bgDrawable.intrinsicWidth
    }

    /**
     * Mutates the children as well, so alpha or filter changes do not reach other drawables that
     * share their state.
     */
    override fun mutate(): Drawable {
        bgDrawable.mutate()
        icoDrawable.mutate()
        return super.mutate()
    }

    override fun setAlpha(alpha: Int) {
        bgDrawable.alpha = alpha
        icoDrawable.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bgDrawable.colorFilter = colorFilter
        icoDrawable.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Always reports translucent, whatever the children contain.
        return PixelFormat.TRANSLUCENT
    }
}
