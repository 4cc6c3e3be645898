/*
 * Builds an offer card whose inner layout is chosen by the contentLayout style attribute. Most
 * child views are nullable, and each setter skips any view that layout lacks. The constructor
 * reads style attributes, inflates the layout, finds children by id and wires the apply button and
 * the more-info link to OfferCardClickListener, each with this card and its own int. setPrice,
 * setPeriodicity and setFreeTrial recolor the price and periodicity depending on whether
 * free-trial text is showing. setFeatures inflates one row per string and chains it into a
 * ConstraintLayout Flow.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import colors.getColorOnSurface
import com.obnomex.tornado.atom.PillText
import com.google.android.material.card.MaterialCardView
import hu.welnovik.android.rtlmost.R
import views.DrawableUtils
import app.ui2.setTextOrHide
import app.premium.offer.OfferCardCallbacks
import widgets.OfferCardClickListener

class OfferCardView : MaterialCardView {

    /**
     * Public, and null when the inflated layout has no imageView_offerCard.
     */
    val image: ImageView?
    private val applyButton: Button
    private val rootLayout: ConstraintLayout

    private val pillText: PillText?
    private val featuresFlow: Flow
    private val titleView: TextView?
    private val freeTrialView: TextView?
    private val priceView: TextView
    private val periodicityView: TextView
    private val promotionalPricePeriodicityView: TextView?
    private val durationView: TextView?
    private val moreInfoLinkView: TextView?
    private val promoEndDateView: TextView?

    private val featureLayoutId: Int
    private val featureIcon: Drawable?
    @ColorInt
    private val activeTextColor: Int = context.theme.getColorOnSurface()
    @ColorInt
    private val defaultTextColor: Int

    var callbacks: OfferCardCallbacks? = null

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = R.attr.offerCardViewStyle,
    ) : super(ctx, attrs, defStyleAttr) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.OfferCardView, defStyleAttr, DEFAULT_STYLE_RES)
        val contentLayoutId = typeArray.getResourceId(R.styleable.OfferCardView_contentLayout, 0)
        // The content layout id has to come from the attributes or style, since every child looked
        // up below is found in it.
        LayoutInflater.from(context).inflate(contentLayoutId, this, true)
        featureLayoutId = typeArray.getResourceId(R.styleable.OfferCardView_featureLayout, 0)
        defaultTextColor = typeArray.getInt(R.styleable.OfferCardView_freeTrialTextColor, 0)

        // Fractional dimensions are truncated, so 17.6 px becomes a 17 px square icon.
        val featureIconSize = typeArray.getDimension(R.styleable.OfferCardView_featureIconSize, 0f).toInt()
        // Bounds are set here because setCompoundDrawablesRelative in setFeatures draws at
        // existing bounds. The single tinted Drawable is shared by every feature row.
        featureIcon = DrawableUtils.getDrawable(R.styleable.OfferCardView_featureIcon, context, typeArray)?.apply {
            setBounds(0, 0, featureIconSize, featureIconSize)
            setTint(context.theme.getColorOnSurface())
        }
        typeArray.recycle()

        image = findViewById(R.id.imageView_offerCard)
        pillText = findViewById(R.id.pill_offerCard)
        promoEndDateView = findViewById(R.id.textView_offerCard_promoEndDate)
        titleView = findViewById(R.id.textView_offerCard_title)
        freeTrialView = findViewById(R.id.textView_offerCard_freeTrial)
        priceView = findViewById(R.id.textView_offerCard_price)
        periodicityView = findViewById(R.id.textView_offerCard_periodicity)
        promotionalPricePeriodicityView = findViewById(R.id.textView_offerCard_promotionalPricePeriodicity)
        featuresFlow = findViewById(R.id.flow_offerCard_offerFeatures)
        durationView = findViewById(R.id.textView_offerCard_duration)
        applyButton = findViewById<Button>(R.id.button_offerCard).apply {
            setOnClickListener(OfferCardClickListener(this@OfferCardView, 0))
        }
        moreInfoLinkView = findViewById<TextView?>(R.id.textView_offerCard_moreInfoLink)?.apply {
            setOnClickListener(OfferCardClickListener(this@OfferCardView, 1))
        }
        rootLayout = findViewById(R.id.constraintLayout_offerCard)
        // The strike-through is set once here, so every later value on this view is shown crossed
        // out.
        promotionalPricePeriodicityView?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
    }

    fun setPill(pillText: String?) {
        this.pillText?.setTextOrHide(pillText)
    }

    fun setTitle(title: String?) {
        titleView?.setTextOrHide(title)
    }

    fun setFreeTrial(freeTrial: String?) {
        freeTrialView?.setTextOrHide(freeTrial)
        // Null or empty free-trial text hides its view and switches price and periodicity back to
        // the default color.
        updatePriceColors(freeTrial.isNullOrEmpty().not())
    }

    fun setPromoEndDate(dateString: String?) {
        promoEndDateView?.setTextOrHide(dateString)
    }

    fun setPrice(price: String?) {
        priceView.setTextOrHide(price)
        // The color follows the free-trial view's current text, so it is right whichever setter
        // runs last. Without that view the default color is used.
        updatePriceColors(freeTrialView?.text.isNullOrEmpty().not())
    }

    fun setPeriodicity(price: String?) {
        periodicityView.setTextOrHide(price)
        updatePriceColors(freeTrialView?.text.isNullOrEmpty().not())
    }

    fun setPromotionalPricePeriodicity(price: String?) {
        promotionalPricePeriodicityView?.setTextOrHide(price)
    }

    /**
     * Rows are appended, so a second call adds to the existing features rather than replacing
     * them. Each row gets a generated id because Flow refers to its children by id.
     */
    fun setFeatures(features: List<String>) {
        val context = featuresFlow.context
        features.forEach {
            val featureView = (LayoutInflater.from(context).inflate(featureLayoutId, this, false) as TextView).apply {
                id = View.generateViewId()
                text = it
                compoundDrawablePadding =
                    context.resources.getDimensionPixelSize(R.dimen.marginStart_offerCard_offerVariableText)
                setCompoundDrawablesRelative(featureIcon, null, null, null)
            }
            // The view has to be part of the layout before the flow can reference it
            rootLayout.addView(featureView)
            featuresFlow.addView(featureView)
        }
    }

    fun setButtonText(buttonText: String?) {
        // Unlike the other setters this never hides the button; null gives empty text.
        applyButton.setText(buttonText)
    }

    fun setMoreInformationLink(moreInformationLinkText: String?) {
        moreInfoLinkView?.setTextOrHide(moreInformationLinkText)
    }

    fun setDuration(duration: String?) {
        durationView?.setTextOrHide(duration)
    }

    private fun updatePriceColors(isFreeTrialVisible: Boolean) {
        // With free-trial text showing, price and periodicity both use the theme's on-surface
        // color; otherwise both use freeTrialTextColor.
        if (isFreeTrialVisible) {
            priceView.setTextColor(activeTextColor)
            periodicityView.setTextColor(activeTextColor)
        } else {
            priceView.setTextColor(defaultTextColor)
            periodicityView.setTextColor(defaultTextColor)
        }
    }
    private companion object {
        @StyleRes
        const val DEFAULT_STYLE_RES = 0
    }
}
