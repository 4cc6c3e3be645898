/*
 * Toothpick factory that builds InitialTcfStateFactory from a GetTcfConfigUseCase resolved in the
 * requesting scope.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain

import toothpick.Factory
import toothpick.Scope

class InitialTcfStateFactory__Factory : Factory<fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.InitialTcfStateFactory> {
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * No scope or singleton flag is set, so each request yields a new factory that reads the TCF
   * config lazily on its own.
   */
  override fun createInstance(scope: Scope): fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.InitialTcfStateFactory {
    val targetScope = getTargetScope(scope)
    val param1: fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfConfigUseCase  = targetScope.getInstance(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfConfigUseCase::class.java)
     return fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.InitialTcfStateFactory(
        param1
    )
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * The caller's scope is used as is, so the use case resolves from the scope that asked, not from
   * the root.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
    
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
