/*
 * Supplies the texts for the premium offers dialog from Android string resources, with each one
 * built through the injected context. Every property is a getter that resolves its string on each
 * read and caches nothing, so it follows the resources that the context holds at that moment.
 * Several texts take format arguments, such as the app's display name, the offer info name or the
 * config value under domainNameWebSite. getOfferMessage places the offer code it is given into its
 * message.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import config.Config
import javax.inject.Inject
import app.premium.offer.PremiumOffersDialogResources
import hu.welnovik.android.rtlmost.R

class DefaultPremiumOffersResourceProvider @Inject constructor(
    private val context: Context,
    private val config: Config
) : PremiumOffersDialogResources {

    override val title: String
        get() = context.resources.getString(R.string.premium_subscriptionCurrentOffer_action)

    override val positiveButtonLabel: String
        get() = context.resources.getString(R.string.premium_noSubscribableOffer_action)

    override val negativeButtonLabel: String
        get() = context.resources.getString(R.string.premium_subscriptionSubscribe_action)

    override val tag: String
        get() = context.resources.getString(R.string.settings_subscriptionsRetrieve_action_android)

    /**
     * The app's display name is resolved first and then passed to getString as the format
     * argument.
     */
    override val retryLabel: String
        get() = context.resources.getString(R.string.premium_noSubscribableOffer_message, context.getString(R.string.all_appDisplayName))

    override val errorLabel: String
        get() = context.getString(R.string.paywall_pair_action)

    /**
     * The resource string is formatted with Kotlin's String.format, and the offer info name is its
     * single argument.
     */
    override val messageLabel: String
        get() = context.getString(R.string.paywall_subscriptionInfo_title).format(context.getString(R.string.premium_offerInfo_name))

    /**
     * Two arguments fill this format string in order: the app's display name, then the config
     * value stored under domainNameWebSite.
     */
    override val negativeButtonText: String
        get() = context.getString(R.string.paywall_subscriptionInfo_subtitle).format(
            context.getString(R.string.all_appDisplayName),
            config.getString("domainNameWebSite")
        )

    override val closeLabel: String
        get() = context.getString(R.string.paywall_subscriptionInfo_message).format(context.getString(R.string.premium_offerInfo_name))

    override val offerCodeLabel: String
        get() = context.resources.getString(R.string.paywall_login_action)

    override val pspLabel: String
        get() = context.getString(R.string.paywall_switchAccount_action)

    override val variantLabel: String
        get() = context.resources.getString(R.string.all_logout_action)

    override val infoLabel: String
        get() = context.getString(R.string.premium_offerInfo_serviceCode)

    /**
     * The offer code is the format argument of the message.
     */
    override fun getOfferMessage(offerCode: String): String =
        context.getString(R.string.premium_subscriptionsMiroTra_message, offerCode)
}
