/*
 * Builds QueryStoreInventoryUseCase for Toothpick by resolving its one constructor dependency from
 * the given scope. Every annotation flag returns false, so the factory declares no singleton,
 * scope or releasable binding for the instance.
 */
package fr.m6.m6replay.component.inapp.domain.usecase

import raldavia.RaldaViaGateway as RaldaViaRepository
import toothpick.Factory
import toothpick.Scope

class QueryStoreInventoryUseCase__Factory : Factory<QueryStoreInventoryUseCase> {
  override fun createInstance(scope: Scope): QueryStoreInventoryUseCase {
    // The lookup is keyed by the gateway class, and the cast uses the alias, which names the same
    // type.
    val raldaViaRepository =
      getTargetScope(scope).getInstance(RaldaViaRepository::class.java) as RaldaViaRepository
    return QueryStoreInventoryUseCase(
      raldaViaRepository
    )
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
