/*
 * Shows a content advisory block made of a title, a description and a row of icons, all inflated
 * into this ConstraintLayout from one layout. The constructor inflates that layout, finds the
 * three child views, then reads style attributes for two bottom paddings and the gap between
 * icons. The gap is kept in a field so that later calls to setIconsList can use it. Callers fill
 * the view through setTitle, setDescription and setIconsList, and the two text setters pass their
 * value to setTextOrHide.
 */
package com.obnomex.tornado.player.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import backgrounds.ClickListenerUtils
import app.ui2.setTextOrHide
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.LayoutResources as LayoutIds
import app.resources4.StyleableIds
import app.resources4.ViewIds

class ContentAdvisoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.contentAdvisoryViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val descriptionView: TextView
    internal val iconsContainer: LinearLayout
    /**
     * Gap in pixels put before every icon except the first. It is read from the style in init and
     * stays 0 when the attribute is absent.
     */
    private var iconHorizontalMargin: Int = 0

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_contentadvisory, this, true)
        titleView = findViewById(ViewIds.textView_contentadvisory_title)
        descriptionView = findViewById(ViewIds.textView_contentadvisory_description)
        iconsContainer = findViewById(ViewIds.linearLayout_contentadvisory_iconsContainer)

        // Apply Style.
        context.obtainStyledAttributes(
            attrs, StyleableIds.ContentAdvisoryView, defStyleAttr, 0
        ).apply {
            // Both paddings fall back to 0 when the style does not set them.
            val titlePadding = getDimensionPixelSize(StyleableIds.ContentAdvisoryView_titlePaddingBottom, 0)
            val descriptionPadding = getDimensionPixelSize(StyleableIds.ContentAdvisoryView_descriptionPaddingBottom, 0)
            iconHorizontalMargin = getDimensionPixelSize(StyleableIds.ContentAdvisoryView_iconHorizontalMargin, 0)

            background = ClickListenerUtils.ripple(this@ContentAdvisoryView).build(45f, 0.5f)
            titleView.setPadding(0, 0, 0, titlePadding)
            descriptionView.setPadding(0, 0, 0, descriptionPadding)
            // The TypedArray may not be read after recycle, so this call has to stay after every
            // read above.
            recycle()
        }
    }

    fun setIconsList(iconsList: List<Pair<Drawable, String>>) {
        // Clearing first makes each call replace the row rather than append to it, so passing the
        // same list twice does not double the icons.
        iconsContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Each icon is inflated against this view without being attached, which keeps the XML
        // layout params. The cast below relies on those params being margin params.
        iconsList.forEachIndexed { index, pair ->
            val imageView = inflater.inflate(
                LayoutIds.view_contentadvisory_icon,
                this@ContentAdvisoryView, false
            ) as ImageView
            imageView.setImageDrawable(pair.first)
            imageView.contentDescription = pair.second
            // Only gaps between icons get a margin. With three icons, the second and third get
            // leftMargin = iconHorizontalMargin and the first gets none.
            if (index > 0) {
                (imageView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = iconHorizontalMargin
            }
            iconsContainer.addView(imageView)
        }
        // An empty list sets the container to GONE, so it takes up no space.
        iconsContainer.visibility = if (iconsList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setDescription(description: String?) {
        descriptionView.setTextOrHide(description)
    }

    fun setTitle(title: String?) {
        titleView.setTextOrHide(title)
    }
}
