/*
 * A MaterialCardView that inflates a layout holding a title and a subtitle TextView and styles
 * them from the TwoTextsButton attributes, with twoTextsButtonStyle as the default style
 * attribute. The constructor makes the card focusable and clickable, then inflates the layout and
 * looks up both text views. It reads the attributes last, because it applies them to those views,
 * to the card's content padding and to its background colour.
 */
package fr.m6.tornado.atoms

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.google.android.material.card.MaterialCardView

import fr.m6.tornado.drawable.getColorStateListCompat
import hu.welnovik.android.rtlmost.R.styleable

import hu.welnovik.android.rtlmost.R

class TwoTextsButton : MaterialCardView {

    val titleTextView: TextView
    val subtitleTextView: TextView

    constructor(ctx: Context, attrs: AttributeSet?) : super(
        ctx,
        attrs,
        R.attr.twoTextsButtonStyle
    ) {

        isFocusable = true
        isClickable = true

        LayoutInflater.from(context).inflate(R.layout.view_twotextsbutton, this, true)

        titleTextView = findViewById(R.id.textview_twotextsbutton_title)
        subtitleTextView = findViewById(R.id.textview_twotextsbutton_subtitle)

        context.obtainStyledAttributes(
            attrs,
            styleable.TwoTextsButton,
            R.attr.twoTextsButtonStyle,
            0
        ).apply {

            // When the attribute is absent, the card keeps its current enabled state.
            isEnabled = getBoolean(
                0,
                isEnabled
            )

            val backColorStateList = getColorStateListCompat(
                context,
                1
            )

            val titleTextAppearance = getResourceId(
                8,
                Resources.ID_NULL
            )

            val titleTextColor = getColorStateListCompat(
                context,
                9
            )

            val titleAllCaps = getBoolean(
                7,
                false
            )

            val subTitleTextAppearance = getResourceId(
                5,
                Resources.ID_NULL
            )

            val subtitleTextColor = getColorStateListCompat(
                context,
                6
            )

            val subtitleAllCaps = getBoolean(
                4,
                false
            )

            // The vertical size is applied to the top and bottom padding, and the horizontal size
            // to the left and right; both default to 0.
            val paddingV = getDimensionPixelSize(
                3,
                0
            )

            val paddingH = getDimensionPixelSize(
                2,
                0
            )

            // All four sides are set first, and updateContentPadding is then called once to apply
            // them.
            cardViewHelper.apply {
                userContentPadding.apply {
                    bottom = paddingV
                    top = paddingV
                    left = paddingH
                    right = paddingH
                }
                updateContentPadding()
            }

            titleTextView.apply {
                // The text appearance is applied before the colour because it can set a text
                // colour itself; an explicit colour attribute then overrides it, and without one
                // the appearance's colour stays.
                TextViewCompat.setTextAppearance(this, titleTextAppearance)
                titleTextColor?.let { setTextColor(titleTextColor) }
                isAllCaps = titleAllCaps
            }

            subtitleTextView.apply {
                TextViewCompat.setTextAppearance(this, subTitleTextAppearance)
                subtitleTextColor?.let { setTextColor(subtitleTextColor) }
                isAllCaps = subtitleAllCaps
            }

            // The colour state list comes from the attribute at index 1.
            setCardBackgroundColor(backColorStateList)

            recycle() // Return obtained styled attributes
        }
    }
}
