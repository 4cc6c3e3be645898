/*
 * Shows an avatar above a title. Size, text, lines and image come from styled attributes at
 * construction. The child views are looked up on each access, so they are only usable after the
 * layout is inflated in init.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import hu.welnovik.android.rtlmost.R
import text.applyTextAppearance
import textview.applyText

public class CoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.coverStyle
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Reading returns the label's current text, never null. The backing field is only used to skip
     * updates that repeat the previous value.
     */
    public var title: String? = null
        get() = titleView.text.toString()
        set(value) {
            if (field != value) {
                field = value
                titleView.applyText(value)
            }
        }
    public val imageView: ImageView get() = avatarView.circularImageView
    public fun setForegroundDrawable (drawable: Drawable?) = avatarView.setForegroundIconDrawable (drawable)
    /**
     * Reading returns the avatar's laid-out height, which is 0 before layout. Writing ignores zero
     * or negative values, so the -1 attribute default leaves the layout's size unchanged. A value
     * of 120 sets the avatar to 120 by 120 pixels.
     */
    var imageSize = -1
        get() = avatarView.height
        set(value) {
            if (field != value && value > 0) {
                field = value
                (avatarView.layoutParams as ConstraintLayout.LayoutParams).run {
                    height = value
                    width = value
                    avatarView.layoutParams = this
                }
            }
        }

    private val avatarView: AvatarView
        get() = findViewById(R.id.avatar_cover_image)

    private val titleView: TextView
        get() = findViewById(R.id.textView_cover_title)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cover, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.CoverView, defStyleAttr, 0).run {
            avatarView.setImageResource(getResourceId(R.styleable.CoverView_android_src, 0))
            titleView.applyTextAppearance(getResourceId(R.styleable.CoverView_titleTextAppearance, 0))
            // With no lines attribute, the default of Integer.MAX_VALUE is used as the line count.
            titleView.setLines(getInt(R.styleable.CoverView_android_lines, Integer.MAX_VALUE))
             title = getString(R.styleable.CoverView_android_text)
            imageSize = getDimension(R.styleable.CoverView_imageSize, -1f).toInt()
            recycle()
        }
    }
}
