/*
 * Builds PlatformHeadersStrategy for Toothpick from four scope lookups. The two String
 * dependencies are told apart only by the qualifier name passed with String::class.java, which
 * matches the @VersionName and @OSVersion annotations on the constructor. Every has...Annotation
 * method returns false, so each createInstance call returns a new instance.
 */
package fr.m6.m6replay.feature.authentication.strategy

import fr.m6.m6replay.feature.platform.DeviceModelProvider
import fr.m6.m6replay.feature.platform.ScreenSizeProvider
import toothpick.Factory
import toothpick.Scope

class PlatformHeadersStrategy__Factory : Factory<PlatformHeadersStrategy> {
  override fun createInstance(scope: Scope): PlatformHeadersStrategy {
    var param0: String?
    var param1: ScreenSizeProvider?
    var param2: DeviceModelProvider?
    var param3: String?
    val targetScope = getTargetScope(scope)
    // The qualifier is the annotation's fully qualified name; this string must name the same
    // annotation the String binding was registered with, or the lookup cannot find the version
    // name.
    param0 = targetScope.getInstance(String::class.java,
        "fr.m6.m6replay.common.inject.annotation.VersionName") as String
    param1 = targetScope.getInstance(ScreenSizeProvider::class.java) as ScreenSizeProvider
    param2 = targetScope.getInstance(DeviceModelProvider::class.java) as DeviceModelProvider
    // Both Strings share one type, so swapping param0 and param3 would still compile, but each
    // value would then go out under the other's header.
    param3 = targetScope.getInstance(String::class.java,
        "fr.m6.m6replay.common.inject.annotation.OSVersion") as String
    return PlatformHeadersStrategy(param0, param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
