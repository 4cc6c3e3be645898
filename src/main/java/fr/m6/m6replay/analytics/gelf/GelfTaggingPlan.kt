/*
 * Overrides two premium subscription error callbacks of EmptyAnalyticsListener and turns each into
 * a GELF log entry. Each handler formats an event type from the error details and gathers tags
 * with buildTagsMap. It hands both to GelfLogger.log, which prefixes the type with the configured
 * base node and blocks until the post completes.
 */
package fr.m6.m6replay.analytics.gelf

import app.analytics.EmptyAnalyticsListener

import config.Config

import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GelfTaggingPlan
@Inject
constructor(
    private val logger: GelfLogger,
    private val config: Config
) : EmptyAnalyticsListener() {

    override fun onPremiumSubscriptionBackendError(
        errorCode: String,
        errorType: String,
        offerCode: String,
        variantId: String,
        pspCode: String
    ) {
        // For example, errorCode "E42" gives the type
        // client.premium.subscription.error.backend.E42, and the same code also goes into the tags
        // as errorCode.
        logger.log(
            type = "client.premium.subscription.error.backend.%s".format(errorCode),
            tagsMap = buildTagsMap(
                offerCode,
                variantId,
                pspCode,
                errorCode
            )
        )
    }

    override fun onPremiumSubscriptionThirdPartyError(
        errorCode: Int,
        platform: String,
        offerCode: String,
        variantId: String,
        pspCode: String,
        origin: PremiumSubscriptionOrigin?
    ) {
        // For example, platform "web" with errorCode 3 gives
        // client.premium.subscription.error.thirdparty.web.3. The Int code is turned into text for
        // the tags.
        logger.log(
            type = "client.premium.subscription.error.thirdparty.%s.%s".format(
                platform,
                errorCode
            ),
            tagsMap = buildTagsMap(
                offerCode,
                variantId,
                pspCode,
                errorCode.toString()
            )
        )
    }

    fun buildTagsMap(
        offerCode: String,
        variantId: String,
        pspCode: String,
        errorCode: String
    ): Map<String, String> {
        // For example, variants ["a", "b"] become "a,b", and the extra-customizerVariants key is
        // present in every map returned.
        val ctaVariant = config
            .customizerVariants()
            .joinToString(",")
        return mapOf(
            "offerCode" to offerCode,
            "variantId" to variantId,
            "pspCode" to pspCode,
            "errorCode" to errorCode,
            "extra-customizerVariants" to ctaVariant
        )
    }
}
