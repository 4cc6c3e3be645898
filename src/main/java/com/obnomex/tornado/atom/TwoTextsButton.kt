/*
 * A card-style button that inflates a two-text layout into itself and styles both labels from
 * theme attributes. The constructor inflates the layout, looks up the title and subtitle views,
 * and reads the styled attributes. It then applies padding, text appearance, color, caps and card
 * background. Callers fill both labels afterwards through setTexts.
 */
package com.obnomex.tornado.atom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import hu.welnovik.android.rtlmost.R.layout as Layout2
import app.resources4.StyleableIds as Styleable
import app.resources8.ViewIds
import fr.m6.tornado.drawable.getColorStateListCompat

/**
 * Card button showing a title and a subtitle.
 */
class TwoTextsButton @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.twoTextsButtonStyle
) : MaterialCardView(ctx, set, defStyleAttr) {

    val titleView: TextView
    val subtitleView: TextView

    init {
        isFocusable = true
        isClickable = true

        // Inflation has to happen before the findViewById lookups below, and attachToRoot adds the
        // inflated children directly to this card.
        LayoutInflater.from(context)
            .inflate(Layout2.view_twotextsbutton, this, true)

        titleView = findViewById(ViewIds.textview_twotextsbutton_title)
        subtitleView = findViewById(ViewIds.textview_twotextsbutton_subtitle)

        // Attributes missing from the XML fall back to the style named by defStyleAttr, which
        // defaults to the theme's twoTextsButtonStyle. The TypedArray is recycled only after every
        // read.
        val a = context.obtainStyledAttributes(set, Styleable.TwoTextsButton, defStyleAttr, 0)

        // read attributes
        isEnabled = a.getBoolean(Styleable.TwoTextsButton_android_enabled, isEnabled)
        val background = a.getColorStateListCompat(context, Styleable.TwoTextsButton_cardBackgroundColor)
        // Resource id 0 is returned when no appearance attribute is set.
        val titleTextAppearance = a.getResourceId(Styleable.TwoTextsButton_titleTextAppearance, 0)
        val titleTextColor = a.getColorStateListCompat(context, Styleable.TwoTextsButton_titleTextColor)
        val titleTextAllCaps = a.getBoolean(Styleable.TwoTextsButton_titleTextAllCaps, false)
        val subtitleTextAppearance = a.getResourceId(Styleable.TwoTextsButton_subtitleTextAppearance, 0)
        val subtitleTextColor = a.getColorStateListCompat(context, Styleable.TwoTextsButton_subtitleTextColor)
        val subtitleTextAllCaps = a.getBoolean(Styleable.TwoTextsButton_subtitleTextAllCaps, false)
        val paddingVertical = a.getDimensionPixelSize(Styleable.TwoTextsButton_paddingVertical, 0)
        val paddingHorizontal = a.getDimensionPixelSize(Styleable.TwoTextsButton_paddingHorizontal, 0)

        // apply style
        setContentPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        TextViewCompat.setTextAppearance(titleView, titleTextAppearance)
        // The explicit color is applied after the text appearance, so it overrides any color that
        // the appearance defines. A null color leaves the appearance's color in place.
        if (titleTextColor != null) titleView.setTextColor(titleTextColor)
        titleView.setAllCaps(titleTextAllCaps)
        TextViewCompat.setTextAppearance(subtitleView, subtitleTextAppearance)
        if (subtitleTextColor != null) subtitleView.setTextColor(subtitleTextColor)
        subtitleView.setAllCaps(subtitleTextAllCaps)
        setCardBackgroundColor(background)

        a.recycle()
    }

    /**
     * Both labels are replaced together; passing null for either one leaves that TextView with
     * empty text.
     */
    fun setTexts(title: CharSequence?, subtitle: CharSequence?) {
        titleView.text = title
        subtitleView.text = subtitle
    }
}
