/*
 * Builds a GoogleAnalyticsTaggingPlan for the Toothpick injector by resolving each of its fourteen
 * constructor dependencies from the given scope and passing them by position. The scope is used as
 * is. Every annotation query answers false, so the factory declares no scope binding, singleton or
 * releasable behaviour of its own.
 */
package fr.m6.m6replay.analytics.googleanalytics

import fr.m6.m6replay.feature.platform.DeviceIdProvider
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.UserSubscriptionStatusUseCase
import fr.m6.m6replay.provider.OrientationProvider
import navigation.ValueSource
import app.policy.ConnectivityTypeProvider
import app.policy.DeviceConfig
import com.obnomex.feature.player.domain.heartbeatv2.sessionid.SessionIdStore
import toothpick.Factory
import toothpick.Scope
import app.ui2.Togglable
import fr.m6.m6replay.user.UserManager2

class GoogleAnalyticsTaggingPlan__Factory : Factory<GoogleAnalyticsTaggingPlan> {
  override fun createInstance(scope: Scope): GoogleAnalyticsTaggingPlan  {
    // getTargetScope returns the scope unchanged, so every lookup below goes to the caller's
    // scope.
    val targetScope = getTargetScope(scope)
    val p0 = targetScope.getInstance(GoogleAnalyticsTracker::class.java) as GoogleAnalyticsTracker
    val p1 = targetScope.getInstance(DeviceConfig::class.java) as DeviceConfig
    val p2 = targetScope.getInstance(UserManager2::class.java) as UserManager2
    val p3 = targetScope.getInstance(UserSubscriptionStatusUseCase::class.java) as UserSubscriptionStatusUseCase
    val p4 = targetScope.getInstance(ValueSource::class.java) as ValueSource
    val p5 = targetScope.getInstance(OrientationProvider::class.java) as OrientationProvider
    val p6 = targetScope.getInstance(ConnectivityTypeProvider::class.java) as ConnectivityTypeProvider
    val p7 = targetScope.getInstance(SessionIdStore::class.java) as SessionIdStore
    val p8 = targetScope.getInstance(Togglable::class.java) as Togglable
    // These three String values share one type and are told apart only by their qualifier names.
    val p9 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.OSVersion") as String
    val p10 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName") as String
    val p11 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionCode") as String
    val p12 = targetScope.getInstance(DeviceIdProvider::class.java) as DeviceIdProvider
    val p13 = targetScope.getInstance(DeviceModelProvider::class.java) as DeviceModelProvider
    // Arguments are passed by position, so p0 to p13 must keep the constructor's parameter order.
    // Swapping p9, p10 or p11 would still compile, because all three are Strings.
    return GoogleAnalyticsTaggingPlan(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * This and the flag methods below all return false.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
