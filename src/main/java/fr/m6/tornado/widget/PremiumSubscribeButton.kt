/*
 * Builds a clickable, focusable card that inflates three labels (title, price and period) into
 * itself and styles them from attributes. The constructor reads a card background color, one text
 * color shared by all labels, and a text appearance plus all-caps flag for each label from the
 * PremiumSubscribeButton styleable. The default style comes from the subscribeButtonStyle theme
 * attribute. Callers then fill the labels through setTexts, where price and period may be null.
 */
package fr.m6.tornado.widget

import fr.m6.tornado.drawable.getColorStateListCompat
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.ResourcesFlusher

import com.google.android.material.card.MaterialCardView

import hu.welnovik.android.rtlmost.R

class PremiumSubscribeButton @JvmOverloads constructor(
        ctx: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = R.attr.subscribeButtonStyle
) : MaterialCardView(ctx, attrs, defStyleAttrs) {

    private val titleTextView: TextView
    private val priceTextView: TextView
    private val periodTextView: TextView

    init {
        isFocusable = true
        isClickable = true

        // Inflating with attachToRoot set to true adds the layout's views under this card, which
        // the findViewById calls below need to find the three labels.
        LayoutInflater.from(context).inflate(R.layout.premium_subscribe_button, this, true)
        titleTextView = findViewById(R.id.subscribe_title)
        priceTextView = findViewById(R.id.subscribe_price)
        periodTextView = findViewById(R.id.subscribe_period)

        context.obtainStyledAttributes(attrs, R.styleable.PremiumSubscribeButton, defStyleAttrs, 0).apply {

            val cardColor = this.getColorStateListCompat(context, R.styleable.PremiumSubscribeButton_cardBackgroundColor)
            val textColor = this.getColorStateListCompat(context, R.styleable.PremiumSubscribeButton_textColor)

            // When an attribute is unset, each appearance falls back to resource id 0 and each
            // all-caps flag to false.
            val mainTextAppearance = getResourceId(R.styleable.PremiumSubscribeButton_mainTextAppearance, 0)
            val mainTextAllCaps = getBoolean(R.styleable.PremiumSubscribeButton_mainTextAllCaps, false)

            val priceTextAppearance = getResourceId(R.styleable.PremiumSubscribeButton_priceTextAppearance, 0)
            val priceTextAllCaps = getBoolean(R.styleable.PremiumSubscribeButton_priceTextAllCaps, false)

            val periodTextAppearance = getResourceId(R.styleable.PremiumSubscribeButton_periodTextAppearance, 0)
            val periodTextAllCaps = getBoolean(R.styleable.PremiumSubscribeButton_periodTextAllCaps, false)

            // Apply style
            titleTextView.apply {
                ResourcesFlusher.setTextAppearance(this, mainTextAppearance)
                setTextColor(textColor)
                isAllCaps = mainTextAllCaps
            }

            priceTextView.apply {
                ResourcesFlusher.setTextAppearance(this, priceTextAppearance)
                setTextColor(textColor)
                isAllCaps = priceTextAllCaps
            }

            periodTextView.apply {
                ResourcesFlusher.setTextAppearance(this, periodTextAppearance)
                setTextColor(textColor)
                isAllCaps = periodTextAllCaps
            }

            setCardBackgroundColor(cardColor)

            // Recycling releases the TypedArray, so every value must be read before this call.
            recycle()
        }

    }

    fun setTexts(text: String, price: String?, period: String?) {
        titleTextView.text = text
        priceTextView.setTextAndGoneIfNullOrEmpty(price)
        // The period gets a leading slash, so "month" becomes "/month". A null period skips the
        // prefix and reaches the helper as null.
        periodTextView.setTextAndGoneIfNullOrEmpty(period?.let { "/$it" })
    }

}
