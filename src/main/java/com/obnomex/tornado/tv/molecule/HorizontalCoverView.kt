/*
 * Lays out an AvatarView beside a title and configures both from the CoverView attributes: maximum
 * width, a square avatar size, the avatar image, the title text appearance and the title text. The
 * whole cover, children included, is kept out of focus. Its child views are found by id on each
 * access rather than stored, so they are usable as soon as init has inflated the layout.
 */
package com.obnomex.tornado.tv.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.updateLayoutParams
import hu.welnovik.android.rtlmost.R
import text.applyTextAppearance
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty as bindText

/**
 * A [ConstraintLayout] that contains a circular avatar and a title.
 */
class HorizontalCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.horizontalCoverStyle,
) : ConstraintLayout(context, attrs) {

    /**
     * The title of this cover.
     */
    var title: String? = null
        get() = titleView.text.toString()
        set(value) {
            if (field != value) {
                field = value
                titleView.bindText(value)
            }
        }

    private var imageSize: Int = -1
        get() = avatarView.height
        set(value) {
            // Values of 0 or less are ignored, so the -1 default in init keeps the size from the
            // layout; 48.0 from the attribute sets width and height to 48.
            if (field != value && value > 0) {
                field = value
                avatarView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = value
                    width = value
                }
            }
        }

    init {
        with(LayoutInflater.from(context)) {
            inflate(R.layout.view_cover_horizontal, this@HorizontalCoverView, true)
        }

        context.withStyledAttributes(attrs, R.styleable.CoverView, defStyleAttr) {
            maxWidth = getDimension(R.styleable.CoverView_android_maxWidth, -1f).toInt()

            imageSize = getDimension(R.styleable.CoverView_imageSize, -1f).toInt()

            // A missing src gives 0, which AvatarView.setImageResource skips, leaving the avatar
            // image as inflated.
            avatarView.setImageResource(getResourceId(R.styleable.CoverView_android_src, 0))

            titleView.applyTextAppearance(getResourceId(R.styleable.CoverView_titleTextAppearance, 0))

            title = getString(R.styleable.CoverView_android_text)
        }

        isFocusable = false
        isFocusableInTouchMode = false
        // Blocking descendants keeps the inner AvatarView from taking focus.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    val avatarView: AvatarView
        get() = findViewById(R.id.avatar_cover_image)

    val imageView: ImageView
        get() = avatarView.getCircularImageView()

    private val titleView: TextView
        get() = findViewById(R.id.textView_cover_title)
}
