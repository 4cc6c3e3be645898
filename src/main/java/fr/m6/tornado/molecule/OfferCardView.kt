/*
 * Builds an offer card whose content layout, feature row layout, free-trial text color, feature
 * icon and icon size come from the OfferCardView styleable attributes, with offerCardViewStyle as
 * the default style attribute. Construction reads those attributes, inflates the content layout
 * and then looks up child views. Many of the views are nullable, so a content layout may leave
 * them out. The setters pass text through the setTextOrGone helper, and the free-trial, price and
 * periodicity setters also recolor the price and periodicity. Features are added as extra
 * TextViews in the root ConstraintLayout and arranged by its Flow helper.
 */
package fr.m6.tornado.molecule

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.card.MaterialCardView

import fr.m6.tornado.drawable.getDrawableCompat

import com.obnomex.tornado.atom.PillText

import hu.welnovik.android.rtlmost.R

import fr.m6.tornado.atoms.resolveHighlightColor
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty as setTextOrGone

@Suppress("LeakingThis")
class OfferCardView(
    ctx: Context,
    attrs: AttributeSet?
) : MaterialCardView(ctx, attrs, R.attr.offerCardViewStyle) {

    var callbacks: Callbacks? = null

    /**
     * Resolved once from the theme and used for price and periodicity whenever free-trial text is
     * present.
     */
    private val highlightColor: Int
    private var featureLayoutId: Int
    private var freeTrialTextColor: Int
    private var featureIcon: Drawable?

    val image: ImageView?
    private val pill: PillText?
    private val promoEndDateView: TextView?
    private val titleView: TextView?
    private val freeTrialView: TextView?
    private val priceView: TextView
    private val periodicityView: TextView
    private val promotionalPricePeriodicityView: TextView?
    private val featuresFlow: Flow
    private val durationView: TextView?
    private val button: Button

    private val moreInfoLinkView: TextView?

    private val rootLayout: ConstraintLayout

    init {
        val theme = context.theme
        highlightColor = theme.resolveHighlightColor()
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.OfferCardView, R.attr.offerCardViewStyle, 0)

        // A missing contentLayout attribute gives 0, which inflate cannot resolve, so the style
        // must supply this resource.
        val contentLayoutResId = typedArray.getResourceId(R.styleable.OfferCardView_contentLayout, 0)
        LayoutInflater.from(context).inflate(contentLayoutResId, this, true)
        featureLayoutId = typedArray.getResourceId(R.styleable.OfferCardView_featureLayout, 0)
        // Read as a plain int and later passed straight to setTextColor, so the attribute value is
        // used as a color int.
        freeTrialTextColor = typedArray.getInt(R.styleable.OfferCardView_freeTrialTextColor, 0)
        val featureIconSize =
            typedArray.getDimension(R.styleable.OfferCardView_featureIconSize, 0F).toInt()
        // Bounds are set here because setCompoundDrawablesRelative draws a drawable at its
        // existing bounds. A missing size attribute gives bounds of 0 by 0.
        featureIcon = typedArray.getDrawableCompat(context, R.styleable.OfferCardView_featureIcon)?.apply {
            setBounds(0, 0, featureIconSize, featureIconSize)
            setTint(context.theme.resolveHighlightColor())
        }
        typedArray.recycle()

        image = findViewById(R.id.imageView_offerCard)
        pill = findViewById(R.id.pill_offerCard)
        promoEndDateView = findViewById(R.id.textView_offerCard_promoEndDate)
        titleView = findViewById(R.id.textView_offerCard_title)
        freeTrialView = findViewById(R.id.textView_offerCard_freeTrial)
        priceView = findViewById(R.id.textView_offerCard_price)
        periodicityView = findViewById(R.id.textView_offerCard_periodicity)
        promotionalPricePeriodicityView =
            findViewById(R.id.textView_offerCard_promotionalPricePeriodicity)
        featuresFlow = findViewById(R.id.flow_offerCard_offerFeatures)
        durationView = findViewById(R.id.textView_offerCard_duration)
        // The button, price, periodicity, Flow and root layout are declared non-null, so the
        // content layout is expected to contain them.
        button = findViewById<Button>(R.id.button_offerCard).apply {
            setOnClickListener { callbacks?.onSubscribeClick() }
        }
        moreInfoLinkView =
            findViewById<TextView?>(R.id.textView_offerCard_moreInfoLink)?.apply {
                setOnClickListener { callbacks?.onOfferClick() }
            }
        rootLayout = findViewById(R.id.constraintLayout_offerCard)

        // The promotional price periodicity is shown struck through.
        promotionalPricePeriodicityView?.run {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Price and periodicity always get the same color, chosen only by the flag. Other texts keep
     * their colors.
     */
    private fun updateTextColors(isHighlighted: Boolean) {
        if (isHighlighted) {
            priceView.setTextColor(highlightColor)
            periodicityView.setTextColor(highlightColor)
        } else {
            priceView.setTextColor(freeTrialTextColor)
            periodicityView.setTextColor(freeTrialTextColor)
        }
    }

    /**
     * Each feature inflates one featureLayoutId row, which must be a TextView, and gives it a
     * generated id so the Flow can reference it. The row is added to rootLayout first because a
     * Flow arranges only views in its own ConstraintLayout, and is then registered with the Flow.
     * Each call appends rows and keeps rows from earlier calls. Every row uses the same
     * featureIcon drawable instance.
     */
    fun setFeatures(features: List<String>) {
        for (feature in features) {
            val context = featuresFlow.context
            (LayoutInflater.from(context).inflate(featureLayoutId, this, false) as TextView)
                .apply {
                    id = View.generateViewId()
                    text = feature
                    compoundDrawablePadding =
                        context.resources.getDimensionPixelSize(
                            R.dimen.marginStart_offerCard_offerVariableText
                        )
                    setCompoundDrawablesRelative(featureIcon, null, null, null)
                }
                .let {
                    rootLayout.addView(it)
                    featuresFlow.addView(it)
                }
        }
    }

    fun setFreeTrial(freeTrial: String?) {
        freeTrialView?.setTextOrGone(freeTrial)
        // Example: "7 days free" turns the price and periodicity to highlightColor, while null or
        // "" turns them to freeTrialTextColor.
        updateTextColors(!freeTrial.isNullOrEmpty())
    }

    fun setPeriodicity(periodicity: String?) {
        periodicityView.setTextOrGone(periodicity)
        // Reads back the text the free-trial view holds now, so the colors stay consistent with
        // it. With no free-trial view the colors are the unhighlighted ones.
        updateTextColors(!freeTrialView?.text.isNullOrEmpty())
    }

    fun setPrice(price: String?) {
        priceView.setTextOrGone(price)
        updateTextColors(!freeTrialView?.text.isNullOrEmpty())
    }

    fun setButtonText(buttonText: String?) {
        // Unlike the other setters, this keeps the button visible when the text is null.
        button.text = buttonText
    }

    fun setDuration(duration: String?) {
        durationView?.setTextOrGone(duration)
    }

    fun setMoreInformationLink(link: String?) {
        moreInfoLinkView?.setTextOrGone(link)
    }

    fun setPill(text: String?) {
        pill?.setTextOrGone(text)
    }

    fun setPromoEndDate(promoEndDate: String?) {
        promoEndDateView?.setTextOrGone(promoEndDate)
    }

    fun setPromotionalPricePeriodicity(promotionalPricePeriodicity: String?) {
        promotionalPricePeriodicityView?.setTextOrGone(promotionalPricePeriodicity)
    }

    fun setTitle(title: String?) {
        titleView?.setTextOrGone(title)
    }

    interface Callbacks {

        fun onOfferClick()

        fun onSubscribeClick()
    }

    companion object {

        const val DEF_STYLE_RES = 0
    }
}
