/*
 * Builds PremiumOfferServer for toothpick from the scope it receives, which getTargetScope returns
 * unchanged. All annotation flags return false.
 */
package com.obnomex.feature.premium.data.offer.api

import config.Config
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

/** Factory for [PremiumOfferServer]. */
class PremiumOfferServer__Factory : Factory<PremiumOfferServer> {
  override fun createInstance(scope: Scope): PremiumOfferServer {
    val targetScope = getTargetScope(scope)
    // The two String arguments are told apart by name. Each lookup uses its qualifier annotation's
    // class name, PlatformCode first and then CustomerName, to match the constructor order.
    // Without the name, both lookups would ask for the same unqualified String binding.
    return PremiumOfferServer(
        targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient,
        targetScope.getInstance(Config::class.java) as Config,
        targetScope.getInstance(OfferConfigsProvider::class.java) as OfferConfigsProvider,
        targetScope.getInstance(String::class.java, PlatformCode::class.java.getName()) as String,
        targetScope.getInstance(String::class.java, CustomerName::class.java.getName()) as String,
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
