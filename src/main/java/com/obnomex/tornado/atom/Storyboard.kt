/*
 * Constraint layout that inflates a thumbnail image and a time-code label into itself and styles
 * both from Storyboard attributes once, during construction. Init sets the label's padding,
 * background, text color and appearance, the thumbnail's height and background, and the bottom
 * padding of the whole view. After that, setThumbnail updates the image and switches the label's
 * bottom margin depending on whether an image was given, and setTimeCodeText passes text to the
 * label.
 */
package com.obnomex.tornado.atom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.LayoutResources as LayoutIds
import app.resources4.StyleableIds
import app.resources5.ViewIds
import app.ui2.setTextOrHide
import fr.m6.tornado.view.setDrawableOrGone

/**
 * Displays a thumbnail together with its time code.
 */
class Storyboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = AttrIds.storyboardStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val timeCodeView: TextView
    private val thumbnailView: ImageView
    /**
     * Kept from init so setThumbnail can reapply it each time an image arrives. It stays 0 when
     * the attribute is missing.
     */
    private var timeCodeMarginBottom: Int = 0

    init {
        // With attachToRoot true, inflate returns the root, so inflatedView is this Storyboard
        // itself and the later bottom padding applies to the whole view.
        @Suppress("LeakingThis") val inflatedView = LayoutInflater.from(context).inflate(LayoutIds.view_storyboard, this, true)
        // Both views must exist in view_storyboard under these ids.
        timeCodeView = findViewById(ViewIds.textView_storyboard_timeCode)
        thumbnailView = findViewById(ViewIds.imageView_storyboard_thumbnail)
        val attributeSet = context.obtainStyledAttributes(attrs, StyleableIds.Storyboard, defStyleAttr, 0)
        // Reading time code xml attributes
        val timeCodeBackground = attributeSet.getResourceId(StyleableIds.Storyboard_backgroundTimeCode, 0)
        @ColorInt val timeCodeTextColor = attributeSet.getColor(StyleableIds.Storyboard_android_textColor, Color.TRANSPARENT)
        @StyleRes var timeCodeTextAppearance = attributeSet.getResourceId(StyleableIds.Storyboard_android_textAppearance, 0)
        // getDimension returns pixels as a float and toInt truncates, so 4.7px becomes 4. The same
        // holds for the other dimension reads.
        val timeCodeMarginHorizontal = attributeSet.getDimension(StyleableIds.Storyboard_marginHorizontalTimeCode, 0f).toInt()
        val timeCodeMarginVertical = attributeSet.getDimension(StyleableIds.Storyboard_marginVerticalTimeCode, 0f).toInt()
        timeCodeMarginBottom = attributeSet.getDimension(StyleableIds.Storyboard_marginBottomTimeCode, 0f).toInt()
        val internalMarginBottom = attributeSet.getDimension(StyleableIds.Storyboard_marginBottomStoryboard, 0f).toInt()
        // Reading thumbnail xml attributes
        val thumbnailBackground = attributeSet.getResourceId(StyleableIds.Storyboard_backgroundThumbnail, 0)
        val thumbnailHeight = attributeSet.getDimension(StyleableIds.Storyboard_heightThumbnail, 0f).toInt()

        // Apply xml attributes
        inflatedView.setPadding(0, 0, 0, internalMarginBottom)
        // The horizontal value pads left and right, and the vertical value pads top and bottom.
        timeCodeView.setPadding(timeCodeMarginHorizontal, timeCodeMarginVertical, timeCodeMarginHorizontal, timeCodeMarginVertical)
        // A missing background attribute yields 0, and setBackgroundResource(0) leaves the label
        // with no background. The same holds for the thumbnail below.
        timeCodeView.setBackgroundResource(timeCodeBackground)
        timeCodeView.setTextColor(timeCodeTextColor)
        TextViewCompat.setTextAppearance(timeCodeView, timeCodeTextAppearance)
        // The color is applied again after the text appearance, so an explicit textColor wins over
        // the appearance. Without that attribute, any color the appearance sets stays.
        if (attributeSet.hasValue(StyleableIds.Storyboard_android_textColor)) timeCodeView.setTextColor(timeCodeTextColor)
        (thumbnailView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The thumbnail height becomes the styled value, or 0 when the attribute is missing.
            // Assigning the params back makes the view use them.
            height = thumbnailHeight
            thumbnailView.layoutParams = this
        }
        thumbnailView.setBackgroundResource(thumbnailBackground)
        attributeSet.recycle()
    }

    /**
     * Set the thumbnail attached to the time code.
     */
    fun setThumbnail(image: Drawable?) {
        thumbnailView.setDrawableOrGone(image, null)
        val params = timeCodeView.layoutParams as ViewGroup.MarginLayoutParams
        // The label's bottom margin is timeCodeMarginBottom when an image is given and 0 for null.
        // Its other margins are kept as they are.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, if (image != null) timeCodeMarginBottom else 0)
        timeCodeView.layoutParams = params
    }

    /**
     * Set the time code.
     */
    fun setTimeCodeText(text: String?) {
        timeCodeView.setTextOrHide(text)
    }
}
