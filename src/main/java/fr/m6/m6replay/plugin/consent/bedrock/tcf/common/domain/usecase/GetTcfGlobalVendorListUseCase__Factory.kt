/*
 * Creates GetTcfGlobalVendorListUseCase for Toothpick from two scope lookups, a qualified String
 * and the TcfServer, passed to the constructor by name. getTargetScope returns the given scope and
 * every has-annotation flag is false, so instances are neither cached as singletons nor
 * releasable.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api.TcfServer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class GetTcfGlobalVendorListUseCase__Factory : Factory<GetTcfGlobalVendorListUseCase> {
  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
  public override fun createInstance(scope: Scope): GetTcfGlobalVendorListUseCase {
    val targetScope = getTargetScope(scope)
    // The String is requested under a name equal to the AppLanguageCode annotation's fully
    // qualified name, so only a String bound with that qualifier matches, not a plain unnamed
    // String binding.
    val param1 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.AppLanguageCode")
    val param2 = targetScope.getInstance(TcfServer::class.java)
    return GetTcfGlobalVendorListUseCase(
      appLanguageCode = param1 as String,
      tcfServer = param2 as TcfServer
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
