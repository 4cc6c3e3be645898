/*
 * Supplies the localized action labels, the service code and the coupon message for the premium
 * offers screen. Each getter reads its string from the Context's resources on every call, so the
 * current configuration applies. Config is received through the constructor and kept in a
 * property.
 */
package com.obnomex.feature.premium.presentation.offer

import android.content.Context
import android.content.res.Resources

import offers.PremiumOffersResourceProvider

import com.sollevia.common.resources.getFormattedText

import javax.inject.Inject

import app.resources4.StringResources

import config.Config

class DefaultPremiumOffersResourceProvider @Inject constructor(
    private val context: Context,
    private val config: Config
) : PremiumOffersResourceProvider {
    /**
     * Some getters call context.resources.getString and others call context.getString. Both
     * resolve the same string resources.
     */
    override fun getCurrentOfferAction(): String = context.resources.getString(StringResources.premium_subscriptionCurrentOffer_action)
    override fun getServiceCode(): String = context.getString(StringResources.premium_offerInfo_serviceCode)
    override fun getRetrieveSubscriptionsAction(): String = context.resources.getString(StringResources.settings_subscriptionsRetrieve_action_android)
    override fun getSubscribeAction(): String = context.resources.getString(StringResources.premium_subscriptionSubscribe_action)
    /**
     * The coupon code is a format argument of premium_subscriptionsMiroTra_message. toString()
     * returns plain text, dropping any spans.
     */
    override fun getMiroTraMessage(couponCode: String): String {
        val resources: Resources = context.resources
        return resources.getFormattedText(StringResources.premium_subscriptionsMiroTra_message, couponCode).toString()
    }
}
