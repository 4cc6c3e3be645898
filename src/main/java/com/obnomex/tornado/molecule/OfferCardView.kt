/*
 * A Material card showing a subscription offer, whose inner layout is chosen by the contentLayout
 * attribute. The init block reads the styled attributes, inflates that layout into the card and
 * looks up the child views. Views declared nullable may be missing from a given layout, and their
 * setters then do nothing. The price and periodicity colours depend on whether free-trial text is
 * present and are recalculated whenever the price, periodicity or free trial changes. Button and
 * link clicks are forwarded to the optional callbacks. setFeatures adds one inflated TextView per
 * feature to the constraint layout and to its Flow helper.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.DimenResources as Dimens
import app.resources4.StyleableIds as Styleable
import app.resources8.ViewIds
import fr.m6.tornado.atoms.resolveColorAttribute
import app.ui2.setTextOrHide
import hu.welnovik.android.rtlmost.R
import com.obnomex.tornado.atom.PillText
import com.google.android.material.card.MaterialCardView
import com.google.android.material.resources.MaterialResources

class OfferCardView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.offerCardViewStyle
) : MaterialCardView(ctx, attrs, defStyleAttr) {

    interface Callbacks {
        fun onButtonClick()
        fun onMoreInformationClick()
    }

    @ColorInt private val highlightColor: Int = context.theme.resolveColorAttribute(R.attr.tornadoColorHighlight)
    /**
     * Layout inflated once per feature in setFeatures. Its root must be a TextView, because the
     * result is cast to one.
     */
    @LayoutRes private var featureLayoutId: Int = 0
    private var featureIcon: Drawable? = null
    @ColorInt private var freeTrialTextColor: Int = 0
    val image: ImageView?
    private val pill: PillText?
    private val promoEndDate: TextView?
    private val title: TextView?
    private val freeTrial: TextView?
    private val price: TextView
    private val periodicity: TextView
    private val promotionalPricePeriodicity: TextView?
    private val featuresLayout: Flow
    private val duration: TextView?
    private val moreInformationLink: TextView?
    private val button: Button
    private val constraintLayout: ConstraintLayout
    var callbacks: Callbacks? = null

    init {
        context.obtainStyledAttributes(attrs, Styleable.OfferCardView, defStyleAttr, 0).use { ta ->
            @LayoutRes val contentLayoutId = ta.getResourceId(Styleable.OfferCardView_contentLayout, 0)
            // Inflation happens inside the attribute block, before any findViewById call, because
            // every lookup below searches this inflated content.
            LayoutInflater.from(context).inflate(contentLayoutId, this, true)
            featureLayoutId = ta.getResourceId(Styleable.OfferCardView_featureLayout, 0)
            freeTrialTextColor = ta.getInt(Styleable.OfferCardView_freeTrialTextColor, 0)
            val featureIconSize = ta.getDimension(Styleable.OfferCardView_featureIconSize, 0F).toInt()
            // Bounds are set here because setCompoundDrawablesRelative draws a drawable at its
            // existing bounds. The icon is a square of featureIconSize pixels and is tinted with
            // the highlight colour.
            featureIcon = MaterialResources.getDrawable(context, ta, Styleable.OfferCardView_featureIcon)?.apply {
                setBounds(0, 0, featureIconSize, featureIconSize)
                setTint(context.theme.resolveColorAttribute(R.attr.tornadoColorHighlight))
            }
        }

        image = findViewById(ViewIds.imageView_offerCard)
        pill = findViewById(ViewIds.pill_offerCard)
        promoEndDate = findViewById(ViewIds.textView_offerCard_promoEndDate)
        title = findViewById(ViewIds.textView_offerCard_title)
        freeTrial = findViewById(ViewIds.textView_offerCard_freeTrial)
        price = findViewById(ViewIds.textView_offerCard_price)
        periodicity = findViewById(ViewIds.textView_offerCard_periodicity)
        promotionalPricePeriodicity = findViewById(ViewIds.textView_offerCard_promotionalPricePeriodicity)
        featuresLayout = findViewById(ViewIds.flow_offerCard_offerFeatures)
        duration = findViewById(ViewIds.textView_offerCard_duration)
        // Clicks do nothing while callbacks is null. The listener reads callbacks at click time,
        // so it can be assigned later.
        button = findViewById<Button>(ViewIds.button_offerCard).apply { setOnClickListener { callbacks?.onButtonClick() } }
        moreInformationLink = findViewById<TextView?>(ViewIds.textView_offerCard_moreInfoLink)?.apply { setOnClickListener { callbacks?.onMoreInformationClick() } }
        constraintLayout = findViewById(ViewIds.constraintLayout_offerCard)
        // OR-ing the flag adds the strike-through while keeping any paint flags already set.
        promotionalPricePeriodicity?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
    }

    /**
     * true gives the highlight colour and false gives freeTrialTextColor. Both calls only change
     * colours.
     */
    private fun updatePriceColors(discount: Boolean) {
        if (discount) {
            price.setTextColor(highlightColor)
            periodicity.setTextColor(highlightColor)
        } else {
            price.setTextColor(freeTrialTextColor)
            periodicity.setTextColor(freeTrialTextColor)
        }
    }

    fun setPromoEndDate(text: String?) {
        promoEndDate?.let { it.setTextOrHide(text) }
    }

    fun setPill(text: String?) {
        pill?.let { it.setTextOrHide(text) }
    }

    fun setTitle(text: String?) {
        title?.let { it.setTextOrHide(text) }
    }

    fun setPrice(text: String?) {
        price.setTextOrHide(text)
        // The decision is based on the free-trial view's current text, so calling the setters in
        // any order gives the same result. If the layout has no free-trial view, the text is null,
        // so freeTrialTextColor is used.
        updatePriceColors(freeTrial?.text.isNullOrEmpty().not())
    }

    fun setPromotionalPricePeriodicity(text: String?) {
        promotionalPricePeriodicity?.let { it.setTextOrHide(text) }
    }

    fun setPeriodicity(text: String?) {
        periodicity.setTextOrHide(text)
        updatePriceColors(freeTrial?.text.isNullOrEmpty().not())
    }

    fun setFreeTrial(text: String?) {
        freeTrial?.let { it.setTextOrHide(text) }
        // Unlike setPrice, this uses the argument rather than the view. For example, "1 month
        // free" selects the highlight colour even when the layout has no free-trial view.
        updatePriceColors(text.isNullOrEmpty().not())
    }

    fun setDuration(text: String?) {
        duration?.let { it.setTextOrHide(text) }
    }

    fun setButtonText(text: String?) {
        button.text = text
    }

    fun setMoreInformationLink(text: String?) {
        moreInformationLink?.let { it.setTextOrHide(text) }
    }

    /**
     * Each call appends to the views already present, and an empty list adds nothing.
     */
    fun setFeatures(features: List<String>) {
        features.forEach { feature ->
            val featureContext = featuresLayout.context
            LayoutInflater.from(featureContext).inflate(featureLayoutId, this, false)
                .let { it as TextView }
                .apply {
                    // The Flow helper lays out views by their ids, so each inflated view needs a
                    // unique one.
                    id = generateViewId()
                    text = feature
                    compoundDrawablePadding = featureContext.resources.getDimensionPixelSize(Dimens.marginStart_offerCard_offerVariableText)
                    setCompoundDrawablesRelative(featureIcon, null, null, null)
                }.also { view ->
                    constraintLayout.addView(view)
                    // The view must be a child of the constraint layout before the Flow can
                    // reference it and place it.
                    featuresLayout.addView(view)
                }
        }
    }

    companion object {
        internal const val NO_FLAGS = 0
    }
}
