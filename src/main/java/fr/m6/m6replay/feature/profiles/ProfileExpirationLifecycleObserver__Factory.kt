/*
 * Constructs ProfileExpirationLifecycleObserver for Toothpick by looking up its six collaborators
 * in the requesting scope and passing them to the constructor by position. No scope, singleton or
 * releasable flag is set, so the observer is neither bound to one scope nor kept as a shared
 * instance.
 */
package fr.m6.m6replay.feature.profiles

import toothpick.Factory
import toothpick.Scope

@SuppressWarnings("unchecked")
class ProfileExpirationLifecycleObserver__Factory : Factory<fr.m6.m6replay.feature.profiles.ProfileExpirationLifecycleObserver> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.profiles.ProfileExpirationLifecycleObserver {
    val scope = getTargetScope(scope)
    val p0 = scope.getInstance(android.content.Context::class.java) as android.content.Context
    val p1 = scope.getInstance(config.Config::class.java) as config.Config
    val p2 = scope.getInstance(navigation.ValueSource::class.java) as navigation.ValueSource
    val p3 = scope.getInstance(fr.m6.m6replay.deeplink.DeepLinkCreator::class.java) as fr.m6.m6replay.deeplink.DeepLinkCreator
    // onResume calls this TimestampSource to measure the time since onPause, so a different clock
    // bound in the scope changes when the profile gate link is launched.
    val p4 = scope.getInstance(app.timing.TimestampSource::class.java) as app.timing.TimestampSource
    val p5 = scope.getInstance(fr.m6.m6replay.deeplink.UriLauncher::class.java) as fr.m6.m6replay.deeplink.UriLauncher
    // The order p0 to p5 follows the constructor: context, config, value source, deep link
    // creator, timestamp source, URI launcher.
    return fr.m6.m6replay.feature.profiles.ProfileExpirationLifecycleObserver(p0, p1, p2, p3, p4, p5)
  }

  /**
   * Dependencies come from whichever scope requested the observer.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
