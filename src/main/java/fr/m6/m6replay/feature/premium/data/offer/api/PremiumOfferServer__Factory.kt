/*
 * Toothpick factory that resolves the HTTP client, config, device config, offer configs provider
 * and customer name from the given scope and passes them to PremiumOfferServer in constructor
 * order. Every annotation hook returns false, so each createInstance call builds a new server.
 */
package fr.m6.m6replay.feature.premium.data.offer.api

import config.Config
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class PremiumOfferServer__Factory : Factory<PremiumOfferServer> {

    override fun createInstance(scope: Scope): PremiumOfferServer {
        val targetScope = getTargetScope(scope)
        val httpClient = targetScope.getInstance<OkHttpClient>(OkHttpClient::class.java)
        val config = targetScope.getInstance<Config>(Config::class.java)
        val appManager = targetScope.getInstance<DeviceConfig>(DeviceConfig::class.java)
        val offerConfigsProvider = targetScope.getInstance<OfferConfigsProvider>(OfferConfigsProvider::class.java)
        // The customer name is a plain String, so it is looked up under the CustomerName
        // qualifier's fully qualified name to get the annotated binding rather than an unqualified
        // String.
        val customerName = targetScope.getInstance<String>(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerName")
        return PremiumOfferServer(httpClient, config, appManager, offerConfigsProvider, customerName)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
