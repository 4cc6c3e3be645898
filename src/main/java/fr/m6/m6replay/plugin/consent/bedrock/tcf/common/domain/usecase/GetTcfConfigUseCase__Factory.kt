/*
 * Creates GetTcfConfigUseCase for Toothpick by fetching the Config binding from the scope handed
 * to createInstance and passing it as the config argument. getTargetScope returns that scope
 * unchanged, and all has-annotation flags are false, so each call yields a fresh, non-singleton,
 * non-releasable instance.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import config.Config
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class GetTcfConfigUseCase__Factory : Factory<GetTcfConfigUseCase> {
  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
  public override fun createInstance(scope: Scope): GetTcfConfigUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Config::class.java)
    return GetTcfConfigUseCase(
      config = param1 as Config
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
