/*
 * Renders one premium offer as a vertical card. The card holds a hint, a title, HTML warranty
 * rows, engagement text, a logo, availability logos, a single subscribe button and a login link.
 * Assigning model triggers ModelObserver, which rebinds every child view from the new content
 * item; assigning null leaves the current views as they are. The click handlers built during
 * binding forward to whatever callbacks holds when the click happens, so callbacks may be set
 * before or after the model. The whole view is built in a context wrapped with the light theme
 * resolved from the caller's theme.
 */
package app.premium.legacy

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.resources4.AttrIds
import app.resources4.LayoutResources
import app.resources4.ViewIds
import app.ui2.setTextOrHide
import attribution.util.ThemeUtils
import com.obnomex.tornado.atom.TwoTextsButton
import fr.m6.m6replay.drawable.BundleDrawable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * The superclass receives the wrapped context, so the inflation and theme lookups in init use the
 * light theme rather than ctx's own theme.
 */
class PremiumOfferView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ContextThemeWrapper(ctx, ctx.getLightThemeResourceId()), attrs, defStyleAttr) {

    val hintView: TextView
    val titleView: TextView
    val warrantiesLayout: LinearLayout
    val engagementView: TextView
    val availabilitiesTitleView: TextView
    val availabilitiesLayout: LinearLayout
    val premiumLogoView: ImageView
    val subscribeTwoTextsButton: TwoTextsButton
    val subscribeButton: Button
    val smallEngagementView: TextView
    val loginView: TextView
    val notPurchasableReasonView: TextView
    /**
     * Read on every click; while it is null, taps on the subscribe buttons or the login link do
     * nothing.
     */
    var callbacks: Callbacks? = null

    /**
     * Every assignment, even of the same item, runs ModelObserver.afterChange synchronously and
     * rebinds the views, so assign it on the main thread as with any view update.
     */
    var model: LegacyPremiumOffersModel.ContentItem? by ModelObserver(null, this)

    init {
        // Inflating with attachToRoot true adds the layout's children directly to this
        // LinearLayout, which is why the findViewById calls below can resolve them right away.
        LayoutInflater
            .from(context)
            .inflate(LayoutResources.premium_subscription_pack_information_item, this, true)

        setBackgroundColor(ThemeUtils.backgroundColor(context.theme))
        // Only the bottom edge gets padding: 12dp converted to pixels and truncated, for example
        // 24px at density 2.0 or 18px at density 1.5.
        setPadding(
            0,
            0,
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        )
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        hintView = findViewById(ViewIds.hint)
        titleView = findViewById(ViewIds.title)
        warrantiesLayout = findViewById(ViewIds.warranties)
        engagementView = findViewById(ViewIds.engagement)
        availabilitiesTitleView = findViewById(ViewIds.availabilities_title)
        availabilitiesLayout = findViewById(ViewIds.availabilities)
        premiumLogoView = findViewById(ViewIds.premium_logo)
        subscribeTwoTextsButton = findViewById(ViewIds.twoTextsButton_premiumPackInformation_subscribe)
        subscribeButton = findViewById(ViewIds.button_premiumPackInformation_subscribe)
        smallEngagementView = findViewById(ViewIds.small_engagement)
        loginView = findViewById(ViewIds.login)
        notPurchasableReasonView = findViewById(ViewIds.not_purchasable_reason)

        // Wider horizontal padding for the hint text
        val hintPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, context.resources.displayMetrics).toInt()
        // 25dp at density 1.5 is 37.5, which truncates to 37px on each side.
        hintView.setPadding(hintPadding, 0, hintPadding, 0)
    }

    private class ModelObserver(
        initialValue: LegacyPremiumOffersModel.ContentItem?,
        private val view: PremiumOfferView
    ) : ObservableProperty<LegacyPremiumOffersModel.ContentItem?>(initialValue) {

        /**
         * Runs after the new value is stored. oldValue is ignored, so the whole card is rebuilt
         * rather than diffed against the previous item.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: LegacyPremiumOffersModel.ContentItem?,
            newValue: LegacyPremiumOffersModel.ContentItem?
        ) {
            if (newValue != null) {
                with(view) {
                    hintView.setTextOrHide(newValue.hint)
                    titleView.setTextOrHide(newValue.title)

                    val warranties = newValue.items
                    val inflater = LayoutInflater.from(context)
                    // Clearing first stops reassignments from piling up old rows; after that, each
                    // warranty string becomes exactly one row.
                    warrantiesLayout.removeAllViews()
                    for (warranty in warranties) {
                        // With attachToRoot false the row gets layout params from warrantiesLayout
                        // but is not added until its text is set. The cast requires the item
                        // layout's root to be a TextView, and flag 0 parses the warranty as
                        // legacy-mode HTML.
                        inflater.inflate(
                            LayoutResources.premium_unlocked_item_view,
                            warrantiesLayout,
                            false
                        ).apply {
                            (this as TextView).text = HtmlCompat.fromHtml(warranty, 0)
                        }.also(warrantiesLayout::addView)
                    }

                    engagementView.setTextOrHide(newValue.longEngagement)
                    notPurchasableReasonView.setTextOrHide(newValue.notPurchasableReason)

                    val premiumLogoPath = newValue.premiumLogoPath
                    // A null path and an empty path both hide the logo.
                    if (!premiumLogoPath.isNullOrEmpty()) {
                        premiumLogoView.visibility = View.VISIBLE
                        premiumLogoView.setImageDrawable(
                            BundleDrawable.BundleDrawableBuilder(context).apply {
                                path = newValue.premiumLogoPath
                            }.build()
                        )
                    } else {
                        premiumLogoView.visibility = View.GONE
                    }

                    val availabilitiesLogoPath = newValue.availabilitiesLogoPath
                    with(availabilitiesLayout) {
                        // Cleared for the same reason as the warranties; each path below adds one
                        // wrap-content ImageView, so three paths add three images.
                        removeAllViews()

                        if (availabilitiesLogoPath.isNotEmpty()) {
                            for (av in availabilitiesLogoPath) {
                                val drawable = BundleDrawable.BundleDrawableBuilder(view.context).apply {
                                    path = av
                                }.build()

                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).also {
                                    addView(ImageView(view.context).apply {
                                        setImageDrawable(drawable)
                                    }, it)
                                }
                            }
                            // The availabilities title and its logo row are always shown or hidden
                            // together.
                            availabilitiesTitleView.visibility = View.VISIBLE
                            availabilitiesLayout.visibility = View.VISIBLE
                        } else {
                            availabilitiesTitleView.visibility = View.GONE
                            availabilitiesLayout.visibility = View.GONE
                        }
                    }

                    // Only the first subscription method is bound; any later entries are ignored.
                    if (newValue.subscriptionMethods.isNotEmpty()) {
                        val method = newValue.subscriptionMethods.first()
                        val offerCode = newValue.offerCode

                        // Exactly one subscribe button ends up visible: the two-text button when a
                        // price exists, and the plain button otherwise. Both get the method's
                        // enabled flag.
                        if (method.subscribePrice != null) {
                            subscribeButton.visibility = View.GONE
                            subscribeTwoTextsButton.setTexts(method.subscribeText, method.subscribePrice)
                            subscribeTwoTextsButton.setEnabled(method.enabled)
                            subscribeTwoTextsButton.visibility = View.VISIBLE
                        } else {
                            subscribeTwoTextsButton.visibility = View.GONE
                            subscribeButton.text = method.subscribeText
                            subscribeButton.setEnabled(method.enabled)
                            subscribeButton.visibility = View.VISIBLE
                        }

                        smallEngagementView.setTextOrHide(method.smallEngagement)
                        // The account text is parsed as HTML only when it is non-null; a null is
                        // passed through to setTextOrHide unchanged.
                        loginView.setTextOrHide(method.accountButtonText?.let { HtmlCompat.fromHtml(it, 0) })

                        // The listeners capture offerCode and method from this binding, and the
                        // next binding replaces them. Both subscribe buttons report identical
                        // values.
                        subscribeTwoTextsButton.setOnClickListener {
                            callbacks?.onSubscribeClick(
                                offerCode = offerCode,
                                variantId = method.variantId,
                                pspCode = method.pspCode
                            )
                        }

                        subscribeButton.setOnClickListener {
                            callbacks?.onSubscribeClick(
                                offerCode = offerCode,
                                variantId = method.variantId,
                                pspCode = method.pspCode
                            )
                        }

                        loginView.setOnClickListener {
                            callbacks?.onAlreadyPurchasedClick(
                                offerCode = offerCode,
                                variantId = method.variantId,
                                pspCode = method.pspCode
                            )
                        }
                    } else {
                        // With no methods, only the purchase controls are hidden; the texts and
                        // logos bound above stay as they are.
                        subscribeButton.visibility = View.GONE
                        subscribeTwoTextsButton.visibility = View.GONE
                        loginView.visibility = View.GONE
                        smallEngagementView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * offerCode may be null, while variantId and pspCode come non-null from the first subscription
     * method of the bound item.
     */
    interface Callbacks {
        fun onSubscribeClick(offerCode: String?, variantId: String, pspCode: String)
        fun onAlreadyPurchasedClick(offerCode: String?, variantId: String, pspCode: String)
    }

    companion object {
        /**
         * Throws NullPointerException when resolveThemeAttr returns null for AttrIds.lightTheme.
         */
        fun Context.getLightThemeResourceId(): Int =
            ThemeUtils.resolveThemeAttr(theme, AttrIds.lightTheme)!!.resourceId
    }
}
