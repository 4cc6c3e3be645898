/*
 * Builds an AccountDevicesManagementFormRepository for the toothpick injector. createInstance
 * resolves the form factory and the pending pairing code store from the scope it is given, in
 * constructor order, and passes them to a new instance. getTargetScope returns that scope
 * unchanged. Every has*Annotation method returns false, so no scope, singleton or releasable
 * annotation is reported, and each createInstance call constructs a new object.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import pairingcode.PendingPairingCodeStoreSupplier
import pairingform.PairingTokenSubmissionFormFactory
import toothpick.Factory
import toothpick.Scope

class AccountDevicesManagementFormRepository__Factory : Factory<AccountDevicesManagementFormRepository> {
  override fun createInstance(scope: Scope): AccountDevicesManagementFormRepository {
    val targetScope = getTargetScope(scope)

    val param1 = targetScope.getInstance<PairingTokenSubmissionFormFactory>(PairingTokenSubmissionFormFactory::class.java)
    val param2 = targetScope.getInstance<PendingPairingCodeStoreSupplier>(PendingPairingCodeStoreSupplier::class.java)
    return AccountDevicesManagementFormRepository(param1, param2)
  }

  override fun getTargetScope(registry: Scope): Scope {
    return registry
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
