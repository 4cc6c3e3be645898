/*
 * Turns string resources into the labels and message shown on the MiroTra offer screen,
 * implementing FreeCouponOfferResourceProvider over the injected Context. Each method looks up its
 * resource at call time and caches nothing, so the provider keeps no state beyond the Context.
 */
package com.obnomex.feature.premium.presentation.mirotra

import android.content.Context
import com.sollevia.common.resources.getFormattedText
import javax.inject.Inject
import app.resources4.StringResources
import coupon.FreeCouponOfferResourceProvider

/**
 * context is public because MiroTraOfferViewModel casts its provider to this class and reads
 * resources through this field directly.
 */
class DefaultMiroTraOfferResourceProvider @Inject constructor(
    val context: Context,
) : FreeCouponOfferResourceProvider {

    override fun getCurrentOfferActionText(): String {
        return context.resources.getString(StringResources.premium_subscriptionCurrentOffer_action)
    }

    override fun getRetrieveSubscriptionsActionText(): String {
        return context.resources.getString(StringResources.settings_subscriptionsRetrieve_action_android)
    }

    override fun getConfirmationActionText(): String {
        return context.resources.getString(StringResources.miroTraOffer_confirmation_action)
    }

    override fun getMiroTraMessage(couponCode: String?): String {
        // getFormattedText yields a CharSequence, and toString keeps only its plain characters, so
        // any styling the formatted text carried is lost in the returned String.
        return context.resources.getFormattedText(StringResources.premium_subscriptionsMiroTra_message, couponCode).toString()
    }

    override fun getServiceCodeText(): String =
        context.getString(StringResources.premium_offerInfo_serviceCode)
}
