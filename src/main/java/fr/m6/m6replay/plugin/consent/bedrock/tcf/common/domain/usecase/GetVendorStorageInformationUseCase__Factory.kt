/*
 * Creates GetVendorStorageInformationUseCase for Toothpick. createInstance looks up the
 * OkHttpClient and GetTcfGlobalVendorListUseCase bindings in the scope it receives and passes them
 * to the constructor by name. getTargetScope returns that scope unchanged and all has-annotation
 * flags are false, so every call yields a new instance that is neither singleton nor releasable.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class GetVendorStorageInformationUseCase__Factory : Factory<GetVendorStorageInformationUseCase> {
  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
  public override fun createInstance(scope: Scope): GetVendorStorageInformationUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(OkHttpClient::class.java)
    // The vendor list use case is resolved from the same scope like any other dependency rather
    // than constructed here, so it gets whatever binding that scope provides.
    val param2 = targetScope.getInstance(GetTcfGlobalVendorListUseCase::class.java)
    return GetVendorStorageInformationUseCase(
      httpClient = param1 as OkHttpClient,
      getTcfGlobalVendorList = param2 as GetTcfGlobalVendorListUseCase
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
