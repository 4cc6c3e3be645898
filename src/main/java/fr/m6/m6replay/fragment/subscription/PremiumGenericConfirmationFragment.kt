/*
 * Shows a confirmation page after a premium offer is unlocked, with the body placed inside an
 * injected page skeleton. onCreate injects dependencies and resolves the offer from the
 * ARG_OFFER_CODE argument, and onActivityCreated reports the page open. onCreateView lets the
 * skeleton build the frame, and the skeleton calls onCreateChildView for the body, which fills a
 * ViewHolder. onViewCreated then fills and themes those views from the offer's extra data, falling
 * back to string resources. mHolder is only set between onCreateChildView and onDestroyView.
 */
package fr.m6.m6replay.fragment.subscription

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat

import fr.m6.m6replay.common.inject.scope

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.analytics.TaggingPlanImpl
import fr.m6.m6replay.component.monetization.ConfigMonetizationModelProvider
import com.obnomex.shared.common.component.monetization.MonetizationModel
import monetization.MonetizationProvider as MonetizationModelProvider
import fr.m6.m6replay.drawable.ColorStateListHelper
import fr.m6.m6replay.feature.freemium.presentation.view.Callbacks
import fr.m6.m6replay.feature.freemium.presentation.view.PremiumOfferPageSkeleton
import fr.m6.m6replay.feature.premium.PremiumProvider
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.helper.BundlePath
import fr.m6.m6replay.provider.BundleProvider

import javax.inject.Inject

import toothpick.Toothpick

open class PremiumGenericConfirmationFragment : BasePremiumSubscriptionNavigatorFragment() {

    @Inject
    lateinit var mPremiumProvider: PremiumProvider

    @Inject
    lateinit var mMonetizationModelProvider: MonetizationModelProvider

    @Inject
    lateinit var mSkeleton: PremiumOfferPageSkeleton

    /**
     * Offer code, optional
     */
    private var mOfferCode: String? = null

    /**
     * Premium offer (obtained from offer code)
     */
    private lateinit var mOffer: Offer

    /**
     * Non-null only between onCreateChildView and onDestroyView; onViewCreated returns early when
     * it is null.
     */
    private var mHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any injected field is read later in the lifecycle.
        Toothpick.inject(this, scope)

        val arguments = arguments
        mOfferCode = arguments?.getString("ARG_OFFER_CODE")

        // Throws unless the flow's packs hold an offer for mOfferCode. Later lifecycle steps read
        // mOffer without checks.
        mOffer = getOffer(mOfferCode)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reads mOffer, which onCreate always sets before this callback.
        TaggingPlanImpl.SingletonHolder.sInstance.reportPremiumConfirmationPageOpen(mOffer, program, origin)
        TaggingPlanImpl.SingletonHolder.sInstance.reportOrigins()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The skeleton builds the body through the onCreateChildView reference. Account launches
        // the register process with request code 1 and the offer code, skip dismisses the whole
        // flow, and help does nothing.
        val view = mSkeleton.onCreateView(inflater, container, ::onCreateChildView, object : Callbacks {
            override fun onAccountClicked() {
                // Register the user
                launchRegisterProcess(1, mOfferCode)
            }

            override fun onSkipClicked() {
                dismissAll()
            }
            override fun onHelpClicked() {}
        })
        // Hidden here (no text hides it), though onAccountClicked stays wired.
        mSkeleton.setAccountButtonText(null)
        return view
    }

    /**
     * Open so subclasses can supply another body, but an override must still fill mHolder or
     * onViewCreated skips all content.
     */
    open fun onCreateChildView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.premium_generic_confirmation, container, false)
        mHolder = ViewHolder().also {
            it.descriptionTextView = view.findViewById(R.id.confirmation_description)
            it.accessButton = view.findViewById(R.id.access_button)
            it.packFeaturesContainer = view.findViewById(R.id.pack_features_container)

            it.accessButton.setOnClickListener { launchCallbackUriOrDismiss() }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not kept past the view's lifetime.
        mHolder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val holder = mHolder ?: return

        val theme = mOffer.extra?.theme
        val h1Color = theme?.h1Color
        // The button tint changes only when the theme defines h1Color; otherwise the layout's own
        // background stays.
        if (h1Color != null) {
            ViewCompat.setBackgroundTintList(
                holder.accessButton,
                ColorStateListHelper.createColorStateList(h1Color)
            )
            ViewCompat.setBackgroundTintMode(holder.accessButton, PorterDuff.Mode.SRC_IN)
        }

        // Precedence is the offer's unlockedShortDescription, then the all-content text with the
        // app name when the model is PREMIUM, otherwise the pack-content text. The injected
        // provider must be a ConfigMonetizationModelProvider, or the cast throws.
        val description = mOffer.extra?.unlockedShortDescription ?: if ((mMonetizationModelProvider as ConfigMonetizationModelProvider).getMonetizationModel() == MonetizationModel.PREMIUM) {
            getString(R.string.premium_confirmationDescriptionAllContent_text, getString(R.string.all_appDisplayName))
        } else {
            getString(R.string.premium_confirmationDescriptionPackContent_text)
        }
        holder.descriptionTextView.text = description

        holder.accessButton.text = mOffer.extra?.unlockedAccessLoggedInMessage ?: getString(R.string.premium_confirmation_action)

        // Header takes the logo, the welcome title (offer text or the default string), the bundle
        // background image URL, h1Color and whether skipping is allowed.
        mSkeleton.setHeaderContent(
            mOffer.extra?.logoPath,
            mOffer.extra?.unlockedWelcomeMessage
                ?: getString(R.string.premium_subscriptionWelcome_title),
            BundleProvider.getContentUrl(BundlePath.registerBackgroundAndroidImage),
            h1Color,
            canSkipSubscription()
        )

        // One row per feature title, in the offer's order; an empty list leaves the container
        // empty.
        val features = mOffer.features.map { it.title }

        if (holder != null && context != null) {
            // The light theme overlay styles the inflated rows independently of the fragment's own
            // theme.
            val localizedInflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.ThemeOverlay_Tornado_Light))
            // Clearing first keeps rows from doubling if onViewCreated runs again for the same
            // holder.
            holder.packFeaturesContainer.removeAllViews()
            // The parent only supplies layout params at inflation; each row is then added to the
            // container itself.
            val featuresParent = holder.packFeaturesContainer.parent as ViewGroup

            features.forEach { feature ->
                val rowView = localizedInflater.inflate(R.layout.premium_unlocked_item_view, featuresParent, false) as TextView
                rowView.text = HtmlCompat.fromHtml(feature, HtmlCompat.FROM_HTML_MODE_LEGACY)
                val c2Color = theme?.c2Color
                // With c2Color, the text and the start drawable both take the theme color. The row
                // layout must define a start drawable, or index 0 is null and mutate throws.
                // mutate gives this row its own drawable state, so the filter does not reach other
                // drawables sharing it.
                if (c2Color != null) {
                    rowView.setTextColor(c2Color)

                    // Tint the check drawable with the theme color
                    val checkDrawable = rowView.compoundDrawablesRelative[0].mutate()
                    checkDrawable.setColorFilter(c2Color, PorterDuff.Mode.MULTIPLY)
                }
                holder.packFeaturesContainer.addView(rowView)
            }
        }
    }

    /**
     * Its lateinit fields are set together in onCreateChildView and read only after that.
     */
    class ViewHolder {
        lateinit var descriptionTextView: TextView
        lateinit var accessButton: TextView
        lateinit var packFeaturesContainer: LinearLayout
    }
}
