/*
 * Toothpick factory that builds GetBoxUseCase by resolving each constructor argument from the
 * given scope, including a String bound under a qualifier name, and declares no scoping, so each
 * request yields a newly built use case.
 */
package com.obnomex.feature.pairing.domain.tv.usecase

import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import app.account.DeviceNameProvider
import store.BoxStoreConsumer
import store.BoxStoreSupplier
import toothpick.Factory
import toothpick.Scope

class GetBoxUseCase__Factory : Factory<GetBoxUseCase> {
  override fun createInstance(scope: Scope): GetBoxUseCase {
    val targetScope = getTargetScope(scope)

    // Arguments must follow the constructor's parameter order, and the String is looked up by
    // name, so it must be bound under exactly that qualifier.
    return GetBoxUseCase(
      targetScope.getInstance(String::class.java, "com.obnomex.feature.pairing.domain.tv.model.BoxType"),
      targetScope.getInstance(DeviceNameProvider::class.java),
      targetScope.getInstance(InstallationIdSupplier::class.java),
      targetScope.getInstance(BoxStoreSupplier::class.java),
      targetScope.getInstance(BoxStoreConsumer::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
