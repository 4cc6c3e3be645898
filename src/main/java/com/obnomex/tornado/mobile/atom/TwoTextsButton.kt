/*
 * A clickable, focusable card that inflates a layout holding a title text view and a subtitle text
 * view and styles both from attributes. All styling happens once in init: attributes are read from
 * the XML set, with twoTextsButtonStyle as the default style, then applied as symmetric content
 * padding, per-text appearance, color and caps, and finally the card background. The text views
 * are private, and no member shown here changes their text or style after construction.
 */
package com.obnomex.tornado.mobile.atom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import hu.welnovik.android.rtlmost.R
import viewutils.ColorStateListUtils

class TwoTextsButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.twoTextsButtonStyle
) : MaterialCardView(ctx, attrs, defStyleAttr) {

    private val titleView: TextView
    private val subtitleView: TextView

    init {
        // The card as a whole takes focus and clicks, not the inner text views.
        isFocusable = true
        isClickable = true

        // Inflation must come before the lookups below; the non-null fields would fail to
        // initialize if the ids were missing.
        LayoutInflater.from(context).inflate(R.layout.view_twotextsbutton, this, true)
        titleView = findViewById(R.id.textview_twotextsbutton_title)
        subtitleView = findViewById(R.id.textview_twotextsbutton_subtitle)

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.TwoTextsButton,
            defStyleAttr,
            0
        )

        array.let {
            // Falls back to the current enabled value when the attribute is absent.
            isEnabled = it.getBoolean(R.styleable.TwoTextsButton_android_enabled, isEnabled)

            val cardBackgroundColor = ColorStateListUtils.getColorStateList(
                R.styleable.TwoTextsButton_cardBackgroundColor,
                context,
                it
            )
            val titleTextAppearance = it.getResourceId(
                R.styleable.TwoTextsButton_titleTextAppearance,
                0
            )
            // May be null; the color is then left to whatever the text appearance sets.
            val titleTextColor = ColorStateListUtils.getColorStateList(
                R.styleable.TwoTextsButton_titleTextColor,
                context,
                it
            )
            // Caps default to off for both texts when the attribute is absent.
            val isTitleTextAllCaps = it.getBoolean(
                R.styleable.TwoTextsButton_titleTextAllCaps,
                false
            )
            val subtitleTextAppearance = it.getResourceId(
                R.styleable.TwoTextsButton_subtitleTextAppearance,
                0
            )
            val subtitleTextColor = ColorStateListUtils.getColorStateList(
                R.styleable.TwoTextsButton_subtitleTextColor,
                context,
                it
            )
            val isSubtitleTextAllCaps = it.getBoolean(
                R.styleable.TwoTextsButton_subtitleTextAllCaps,
                false
            )

            // Each axis gets the same value on both sides, e.g. paddingVertical of 8px gives 8px
            // top and 8px bottom.
            val paddingVertical = it.getDimensionPixelSize(
                R.styleable.TwoTextsButton_paddingVertical,
                0
            )
            val paddingHorizontal = it.getDimensionPixelSize(
                R.styleable.TwoTextsButton_paddingHorizontal,
                0
            )

            setContentPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
            )

            // The appearance is applied before the explicit color so that a titleTextColor wins;
            // in the reverse order the appearance's color would overwrite it.
            TextViewCompat.setTextAppearance(titleView, titleTextAppearance)
            titleTextColor?.also { titleView.setTextColor(titleTextColor) }
            titleView.isAllCaps = isTitleTextAllCaps

            // Same ordering as the title, so subtitleTextColor overrides the subtitle appearance's
            // color.
            TextViewCompat.setTextAppearance(subtitleView, subtitleTextAppearance)
            subtitleTextColor?.also { subtitleView.setTextColor(subtitleTextColor) }
            subtitleView.isAllCaps = isSubtitleTextAllCaps

            setCardBackgroundColor(cardBackgroundColor)
        }
        // Safe to recycle here because every value was already copied into locals above.
        array.recycle()
    }
}
