/*
 * Creates GetSupportedDeviceConsentUseCase for Toothpick by taking the Context binding from the
 * scope given to createInstance and passing it as the context argument. getTargetScope returns
 * that same scope and every has-annotation flag is false, so no instance is cached as a singleton
 * or marked releasable.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class GetSupportedDeviceConsentUseCase__Factory : Factory<GetSupportedDeviceConsentUseCase> {
  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
  public override fun createInstance(scope: Scope): GetSupportedDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    return GetSupportedDeviceConsentUseCase(
      context = param1 as Context
    )
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
