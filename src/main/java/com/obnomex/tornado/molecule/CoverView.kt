/*
 * A cover with a title, an image, a button, an optional incentive text and optional guidelines, in
 * a vertical or horizontal layout. Setting `orientation` removes all children and inflates the
 * chosen layout. For this reason each child view property calls `findViewById` on every access
 * rather than caching a view. Most other properties read or write one child view's text or layout
 * params. `init` sets `orientation` first, because every other attribute it applies needs the
 * inflated children.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.TextViewCompat
import com.obnomex.tornado.atom.IncentiveText
import androidx.appcompat.content.res.AppCompatResources
import extensions.setTextOrGoneIfNull
import hu.welnovik.android.rtlmost.R

class CoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.horizontalCoverStyle) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Child views are found again on each access, since a later `orientation` change replaces
     * them.
     */
    private val titleView: TextView
        get() = findViewById<TextView>(R.id.textView_cover_title)
    /**
     * Nullable because a layout may not contain these views; their setters then do nothing.
     */
    private val incentiveView: IncentiveText?
        get() = findViewById<IncentiveText>(R.id.incentive_cover)
    val button: Button
        get() = findViewById<Button>(R.id.button_cover)
    val imageView: ImageView
        get() = findViewById<ImageView>(R.id.imageView_cover_image)
    private val guidelineStart: Guideline?
        get() = findViewById<Guideline>(R.id.guideline_cover_start)
    private val guidelineEnd: Guideline?
        get() = findViewById<Guideline>(R.id.guideline_cover_end)

    /**
     * Each assignment replaces the children with the chosen layout; any value other than VERTICAL
     * picks the horizontal layout.
     */
    var orientation: Int = 0
        set(value) {
            // Runs on every assignment, even an equal one, so each assignment inflates the layout
            // again and drops any text or image set before.
            field = value
            removeAllViews()
            LayoutInflater.from(context)
                .inflate(
                    when (value) {
                        LinearLayout.VERTICAL -> R.layout.view_cover_vertical
                        else -> R.layout.view_cover_horizontal
                    }, this, true)
        }

    var titleLines: Int
    get() = titleView.maxLines
    set(value) {
        // `setLines` fixes the height to exactly this many lines, while the getter reads back
        // `maxLines`.
        titleView.setLines(value)
    }

    var title: String?
        get() = titleView.text.toString()
        set(value) {
            titleView.setTextOrGoneIfNull(value)
        }
    var titleMarginTop: Float
        get() = (titleView.layoutParams as MarginLayoutParams).topMargin.toFloat()
        set(value) {
            val lp = titleView.layoutParams as MarginLayoutParams
            // Only the top margin changes; `toInt` truncates, so 12.7 becomes 12.
            lp.setMargins(lp.leftMargin, value.toInt(), lp.rightMargin, lp.bottomMargin)
            // Assigning the params back is what applies the new margin.
            titleView.layoutParams = lp
        }

    var imageMarginTop: Float
        get() = (imageView.layoutParams as MarginLayoutParams).topMargin.toFloat()
        set(value) {
            val lp = imageView.layoutParams as MarginLayoutParams
            lp.setMargins(lp.leftMargin, value.toInt(), lp.rightMargin, lp.bottomMargin)
            imageView.layoutParams = lp
        }
    var imageSize: Float
        get() = imageView.layoutParams.width.toFloat()
        set(value) {
            // Zero or less, such as the -1 default from `init`, keeps the layout's own size. A
            // positive value makes the image square, and the getter reports only the width.
            if (value > 0f) {
                val lp = imageView.layoutParams
                lp.width = value.toInt()
                lp.height = value.toInt()
                imageView.layoutParams = lp
            }
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CoverView, defStyleAttr, 0)
        // The default is HORIZONTAL, which is also the fallback for any value other than VERTICAL.
        orientation = ta.getInt(R.styleable.CoverView_android_orientation, LinearLayout.HORIZONTAL)
        // Resource id 0 means the attribute is absent, so the layout's own image is kept.
        ta.getResourceId(R.styleable.CoverView_srcCompat, 0).takeIf { it != 0 }?.let {
            imageView.setImageDrawable(AppCompatResources.getDrawable(context, it))
        }
        ta.getResourceId(R.styleable.CoverView_android_textAppearance, 0).takeIf { it != 0 }?.let {
            TextViewCompat.setTextAppearance(titleView, it)
        }
        // Both guidelines are offsets in pixels from their edges; they are ignored if the layout
        // has no such guideline.
        setGuidelineStart(ta.getDimensionPixelSize(R.styleable.CoverView_guidelineStart, 0))
        setGuidelineEnd(ta.getDimensionPixelSize(R.styleable.CoverView_guidelineEnd, 0))
        imageSize = ta.getDimension(R.styleable.CoverView_imageSize, -1f)
        title = ta.getString(R.styleable.CoverView_android_text)
        titleMarginTop = ta.getDimension(R.styleable.CoverView_titleMarginTop, 0f)
        // Defaults to a single line.
        titleLines = ta.getInt(R.styleable.CoverView_android_lines, 1)
        imageMarginTop = ta.getDimension(R.styleable.CoverView_imageMarginTop, 0f)
        ta.recycle()
    }

    fun setGuidelineStart(value: Int) {
        // Sets the guideline's offset from the start of the parent.
        guidelineStart?.setGuidelineBegin(value)
    }

    fun setGuidelineEnd(value: Int) {
        // Sets the guideline's offset from the end of the parent.
        guidelineEnd?.setGuidelineEnd(value)
    }

    var incentive: String?
        get() = incentiveView?.text?.toString()
        set(value) {
            incentiveView?.setTextOrGoneIfNull(value)
        }

    var buttonText: String?
        get() = button.text.toString()
        set(value) {
            button.setTextOrGoneIfNull(value)
        }
}
