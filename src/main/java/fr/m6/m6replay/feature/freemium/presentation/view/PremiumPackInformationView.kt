/*
 * Binds one premium-pack content item to a card: it inflates a fixed layout, colors parts of it
 * from a Theme, and fills texts, warranty rows, logos and one subscribe button from the model.
 * Assigning `model` does all the binding through its observable delegate, which calls two helpers
 * that rebuild their containers from scratch. Button clicks go to `callbacks`, which is read only
 * at click time, so it can be set before or after the model. Set `theme` before `model`: warranty
 * rows read the theme only when they are created.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.parseAsHtml
import androidx.core.view.ViewCompat
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.drawable.ColorStateListHelper
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationModel
import fr.m6.m6replay.model.Theme
import fr.m6.tornado.atoms.FormCardView
import com.obnomex.tornado.atom.TwoTextsButton
import app.core.extensions.setTextOrHideIfEmpty
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import kotlin.properties.Delegates

/**
 * A view meant for displaying premium pack information.
 */
class PremiumPackInformationView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormCardView(context, attrs, defStyleAttr) {

    /**
     * Receives the user's subscribe and login taps, along with the offer code and the subscription
     * method that was on screen when the tap happened.
     */
    interface Callbacks {
        fun onSubscribeClick(
            offerCode: String?,
            subscriptionMethod: PremiumPackInformationModel.ContentItem.SubscriptionMethod
        )

        fun onLoginClick(
            offerCode: String?,
            subscriptionMethod: PremiumPackInformationModel.ContentItem.SubscriptionMethod
        )
    }

    private val hintTextView: TextView
    private val titleTextView: TextView
    private val warrantiesContainer: LinearLayout
    private val engagementTextView: TextView
    private val availabilitiesTitleTextView: TextView
    private val availabilitiesContainer: LinearLayout
    private val premiumLogoImageView: ImageView
    private val twoTextsSubscribeButton: TwoTextsButton
    private val subscribeButton: Button
    private val smallEngagementTextView: TextView
    private val loginTextView: TextView
    private val notPurchasableReasonTextView: TextView

    /**
     * Nullable; a tap made while this is null does nothing.
     */
    var callbacks: Callbacks? = null

    init {
        // The layout is attached to this view, so every findViewById call below looks inside it.
        LayoutInflater.from(context).inflate(R.layout.premium_subscription_pack_information_item, this, true)
        hintTextView = findViewById(R.id.hint)
        titleTextView = findViewById(R.id.title)
        warrantiesContainer = findViewById(R.id.warranties)
        engagementTextView = findViewById(R.id.engagement)
        availabilitiesTitleTextView = findViewById(R.id.availabilities_title)
        availabilitiesContainer = findViewById(R.id.availabilities)
        premiumLogoImageView = findViewById(R.id.premium_logo)
        twoTextsSubscribeButton = findViewById(R.id.twoTextsButton_premiumPackInformation_subscribe)
        subscribeButton = findViewById(R.id.button_premiumPackInformation_subscribe)
        smallEngagementTextView = findViewById(R.id.small_engagement)
        loginTextView = findViewById(R.id.login)
        notPurchasableReasonTextView = findViewById(R.id.not_purchasable_reason)

        // 25dp horizontal padding around the hint
        val horizontalPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics)
                .toInt()
        // Only left and right padding change, so any vertical padding from the layout is replaced
        // with zero. For example, at a density of 2.0, 25dp becomes 50px.
        hintTextView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    /**
     * A null theme is ignored and leaves the current colors in place; a non-null theme tints the
     * views that exist now and does not recolor warranty rows already built.
     */
    var theme: Theme? by Delegates.observable(null) { _, _, theme ->
        if (theme != null) {
            ViewCompat.setBackgroundTintList(hintTextView, ColorStateList.valueOf(theme.mH1Color))
            ViewCompat.setBackgroundTintList(
                twoTextsSubscribeButton,
                ColorStateListHelper.createColorStateList(theme.mH1Color)
            )
            // SRC_IN keeps the button background's shape but paints it entirely in the tint color.
            ViewCompat.setBackgroundTintMode(twoTextsSubscribeButton, PorterDuff.Mode.SRC_IN)
            ViewCompat.setBackgroundTintList(
                subscribeButton,
                ColorStateListHelper.createColorStateList(theme.mH1Color)
            )
            ViewCompat.setBackgroundTintMode(subscribeButton, PorterDuff.Mode.SRC_IN)
            titleTextView.setTextColor(theme.mC2Color)
            engagementTextView.setTextColor(theme.mC2Color)
            availabilitiesTitleTextView.setTextColor(theme.mC2Color)
        }
    }

    /**
     * Setting null changes nothing on screen. Each non-null value rebinds every section and
     * replaces the click listeners, so setting the same item twice is harmless.
     */
    var model: PremiumPackInformationModel.ContentItem? by Delegates.observable(null) { _, _, contentItemModel ->
        if (contentItemModel != null) {
            hintTextView.setTextOrHideIfEmpty(contentItemModel.hint)
            titleTextView.setTextOrHideIfEmpty(contentItemModel.title)

            // Warranties
            val warranties = contentItemModel.items
            fillWarrantiesContainer(warranties)

            engagementTextView.setTextOrHideIfEmpty(contentItemModel.longEngagement)

            notPurchasableReasonTextView.setTextOrHideIfEmpty(contentItemModel.notPurchasableReason)

            // Premium logo
            val premiumLogoPath = contentItemModel.premiumLogoPath
            if (!premiumLogoPath.isNullOrEmpty()) {
                premiumLogoImageView.visibility = View.VISIBLE
                premiumLogoImageView.setImageDrawable(
                    BundleDrawable.BundleDrawableBuilder(context).apply { path = premiumLogoPath }.build()
                )
            } else {
                premiumLogoImageView.visibility = View.GONE
            }

            // Availabilities
            val availabilities = contentItemModel.availabilitiesLogoPath
            fillAvailabilitiesContainer(availabilities)

            // Subscription methods
            val subscriptionMethods = contentItemModel.subscriptionMethods
            // Only the first method is shown; with two methods, for example, the second is never
            // displayed or passed to callbacks.
            if (subscriptionMethods.isNotEmpty()) {
                val subscriptionMethod = subscriptionMethods.first()
                // Captured here so the click lambdas below keep this item's values even if `model`
                // is replaced later.
                val offerCode = contentItemModel.offerCode

                // Subscribe button
                if (subscriptionMethod.subscribePrice != null) {
                    subscribeButton.visibility = View.GONE
                    twoTextsSubscribeButton.apply {
                        titleView.text = subscriptionMethod.subscribeText
                        subtitleView.setTextAndGoneIfNullOrEmpty(subscriptionMethod.subscribePrice)
                        // A disabled button does not deliver clicks, so `enabled` also controls
                        // whether onSubscribeClick can fire.
                        isEnabled = subscriptionMethod.enabled
                        visibility = View.VISIBLE
                    }
                } else {
                    twoTextsSubscribeButton.visibility = View.GONE
                    subscribeButton.apply {
                        text = subscriptionMethod.subscribeText
                        isEnabled = subscriptionMethod.enabled
                        visibility = View.VISIBLE
                    }
                }

                // Small engagement
                smallEngagementTextView.setTextOrHideIfEmpty(subscriptionMethod.smallEngagement)

                // Login button
                loginTextView.setTextOrHideIfEmpty(subscriptionMethod.accountButtonText?.parseAsHtml())

                // Click listeners
                twoTextsSubscribeButton.setOnClickListener {
                    callbacks?.onSubscribeClick(offerCode, subscriptionMethod)
                }
                subscribeButton.setOnClickListener {
                    callbacks?.onSubscribeClick(offerCode, subscriptionMethod)
                }
                loginTextView.setOnClickListener {
                    callbacks?.onLoginClick(offerCode, subscriptionMethod)
                }
            } else {
                // The two-line subscribe button is not hidden in this branch.
                subscribeButton.visibility = View.GONE
                loginTextView.visibility = View.GONE
                smallEngagementTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Writes the login row's visibility directly and ignores the model's text, so whichever of
     * `model` and `loginVisible` is set last decides whether the row shows.
     */
    var loginVisible = false
        set(value) {
            field = value
            loginTextView.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Each string becomes its own inflated row, created in list order; an empty list leaves the
     * container empty.
     */
    private fun fillWarrantiesContainer(warranties: List<String>) {
        val inflater = LayoutInflater.from(context)
        // Clearing first prevents rows from earlier models from piling up.
        warrantiesContainer.removeAllViews()
        warranties.forEach {
            // The third argument, false, inflates the row with the container's layout params but
            // does not attach it; addView below attaches it once it is styled.
            val warrantyView = inflater.inflate(
                R.layout.premium_unlocked_item_view,
                warrantiesContainer,
                false
            ) as TextView

            warrantyView.text = it.parseAsHtml()

            // Rows are colored only if a theme is already set when the model is bound.
            theme?.let { theme ->
                warrantyView.setTextColor(theme.mC2Color)
                // Index 0 is the start-side drawable, and the safe call skips rows without one.
                // mutate() gives this row its own drawable state, so the color filter does not
                // spread to other uses of the same drawable resource.
                warrantyView.compoundDrawablesRelative[0]?.mutate()
                    ?.setColorFilter(theme.mC2Color, PorterDuff.Mode.MULTIPLY)
            }

            warrantiesContainer.addView(warrantyView)
        }
    }

    /**
     * Builds one ImageView per logo path, in order, or hides the whole section when there are
     * none.
     */
    private fun fillAvailabilitiesContainer(availabilitiesLogoPaths: List<String>) {
        availabilitiesContainer.removeAllViews()

        // When the list is empty, both the title and the container are hidden, and the early
        // return skips showing them again at the end.
        if (availabilitiesLogoPaths.isEmpty()) {
            availabilitiesTitleTextView.visibility = View.GONE
            availabilitiesContainer.visibility = View.GONE
            return
        }

        // Converted once for all logos; at a density of 3.0, for example, 10dp becomes 30px.
        val defaultMarginEndInPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
                .toInt()
        availabilitiesLogoPaths.forEach { logoPath ->
            val availabilityLogo =
                BundleDrawable.BundleDrawableBuilder(context).apply { path = logoPath }.build()

            val availabilityImageView = ImageView(context)
            availabilityImageView.setImageDrawable(availabilityLogo)
            // The end margin puts space after each logo, including the last one; the views are
            // sized to their drawables.
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { params ->
                params.marginEnd = defaultMarginEndInPx
            }

            availabilitiesContainer.addView(availabilityImageView, layoutParams)
        }

        // The section is shown only after at least one logo has been added, which undoes a hide
        // left over from an earlier empty model.
        availabilitiesTitleTextView.visibility = View.VISIBLE
        availabilitiesContainer.visibility = View.VISIBLE
    }
}
