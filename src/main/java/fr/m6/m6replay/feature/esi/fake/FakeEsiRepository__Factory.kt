/*
 * Toothpick factory that resolves an EsiServer from the given scope and passes it to the
 * FakeEsiRepository constructor. It uses the given scope as its target and answers false to every
 * annotation query, so this binding declares no scope, singleton or releasable behaviour.
 */
package fr.m6.m6replay.feature.esi.fake

import fr.m6.m6replay.feature.esi.data.api.EsiServer
import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class FakeEsiRepository__Factory : Factory<FakeEsiRepository> {
  override fun createInstance(scope: Scope): FakeEsiRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(EsiServer::class.java) as EsiServer
    return FakeEsiRepository(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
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
}
