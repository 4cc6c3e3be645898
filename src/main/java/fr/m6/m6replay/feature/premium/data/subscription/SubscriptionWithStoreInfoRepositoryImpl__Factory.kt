/*
 * Builds the repository for Toothpick by resolving each of its seven constructor dependencies from
 * the given scope, in constructor order. The scope is used as is, and every annotation query
 * returns false, so Toothpick sees no scope, singleton or releasable marking. Each created
 * instance subscribes to user state in its init block.
 */
package fr.m6.m6replay.feature.premium.data.subscription

import toothpick.Factory
import toothpick.Scope

class SubscriptionWithStoreInfoRepositoryImpl__Factory : Factory<SubscriptionWithStoreInfoRepositoryImpl> {
  override fun createInstance(scope: Scope): SubscriptionWithStoreInfoRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // The order must match the constructor's parameter list, since the values are passed by
    // position.
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    val param2 = targetScope.getInstance(app.config.sources.ConfigAvailability::class.java)
    val param3 = targetScope.getInstance(app.premium.subscription2.PremiumRemoteDataSource::class.java)
    val param4 = targetScope.getInstance(raldavia.RaldaViaGateway::class.java)
    val param5 = targetScope.getInstance(fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter::class.java)
    val param6 = targetScope.getInstance(fr.m6.m6replay.feature.premium.data.subscription.SubscriptionChangeNotifier::class.java)
    val param7 = targetScope.getInstance(fr.m6.m6replay.user.UserManager2::class.java)
    return SubscriptionWithStoreInfoRepositoryImpl(param1, param2, param3, param4, param5, param6, param7)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
