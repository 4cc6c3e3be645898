/*
 * Cover block with an image, a title, a subtitle and an optional incentive text, laid out
 * vertically or horizontally by inflating one of two layouts. Init applies orientation first,
 * since it replaces all children, then the image, text appearances, size, texts and title line
 * count. Child views are looked up on every access, so they stay valid after setOrientation
 * re-inflates, but anything set before that call is lost with the old views.
 */
package fr.m6.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import fr.m6.tornado.atoms.IncentiveText
import hu.welnovik.android.rtlmost.R.styleable

import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import hu.welnovik.android.rtlmost.R

class CoverView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val imageView: ImageView
        get() = findViewById(R.id.imageView_cover_image)

    private val incentiveView: IncentiveText?
        get() = findViewById(R.id.incentive_cover)

    private val subtitleView: TextView
        get() = findViewById(R.id.textView_cover_subtitle)

    private val titleView: TextView
        get() = findViewById(R.id.textView_cover_title)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.CoverView, R.attr.horizontalCoverStyle, 0)

        setOrientation(typedArray.getInt(1, LinearLayout.HORIZONTAL))

        val imageId = typedArray.getResourceId(5, 0)
        if (imageId != 0) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(context, imageId))
        }

        val titleAppearanceId = typedArray.getResourceId(0, 0)
        if (titleAppearanceId != 0) {
            TextViewCompat.setTextAppearance(titleView, titleAppearanceId)
        }

        val subtitleAppearanceId = typedArray.getResourceId(7, 0)
        if (subtitleAppearanceId != 0) {
            TextViewCompat.setTextAppearance(subtitleView, subtitleAppearanceId)
        }

        val imageSize = typedArray.getDimension(4, -1F)
        setImageSize(imageSize)

        val title = typedArray.getString(2)
        setTitle(title)

        val subtitle = typedArray.getString(6)
        setSubtitle(subtitle)

        val titleLines = typedArray.getInt(3, 1)
        setTitleLines(titleLines)

        typedArray.recycle()
    }

    /**
     * Non-positive sizes, including the -1 default from init, keep the layout's size; otherwise
     * the image becomes square, truncated to whole pixels: 48.7 becomes 48.
     */
    fun setImageSize(size: Float) {
        if (size > 0) {
            val lParams = imageView.layoutParams
            lParams.width = size.toInt()
            lParams.height = size.toInt()
            imageView.layoutParams = lParams
        }
    }

    /**
     * Does nothing when the inflated layout has no incentive view.
     */
    fun setIncentive(text: String?) {
        incentiveView?.setTextAndGoneIfNullOrEmpty(text)
    }

    /**
     * Unknown values fall back to the horizontal layout.
     */
    fun setOrientation(orientation: Int) {
        val layout = when(orientation) {
            LinearLayout.VERTICAL -> R.layout.view_cover_vertical
            LinearLayout.HORIZONTAL -> R.layout.view_cover_horizontal
            else -> R.layout.view_cover_horizontal
        }

        removeAllViews()
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    fun setSubtitle(text: String?) {
        subtitleView.setTextAndGoneIfNullOrEmpty(text)
    }

    fun setTitle(text: String?) {
        titleView.setTextAndGoneIfNullOrEmpty(text)
    }

    /**
     * setLines fixes the title at exactly this many lines; init defaults it to 1.
     */
    fun setTitleLines(numLines: Int) {
        titleView.setLines(numLines)
    }
}
