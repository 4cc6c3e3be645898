/*
 * Builds PremiumSubscriptionServer for Toothpick by resolving each constructor dependency from the
 * scope it is handed, since getTargetScope returns that scope unchanged. The customer name is
 * looked up as a String bound under the CustomerName qualifier's full name, so an unqualified
 * String binding would not satisfy it. Every annotation flag returns false, so this factory
 * declares no scope, singleton or releasable behaviour for the server.
 */
package fr.m6.m6replay.feature.premium.data.subscription.api

import config.Config
import fr.m6.m6replay.feature.premium.data.offer.api.OfferConfigsProvider
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class PremiumSubscriptionServer__Factory : Factory<PremiumSubscriptionServer> {
    public override fun createInstance(scope: Scope): PremiumSubscriptionServer {
        val targetScope = getTargetScope(scope)
        return PremiumSubscriptionServer(
            httpClient = targetScope.getInstance(OkHttpClient::class.java),
            config = targetScope.getInstance(Config::class.java),
            appManager = targetScope.getInstance(DeviceConfig::class.java),
            offerConfigsProvider = targetScope.getInstance(OfferConfigsProvider::class.java),
            customerName = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerName")
        )
    }

    public override fun getTargetScope(scope: Scope): Scope = scope

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false
}
