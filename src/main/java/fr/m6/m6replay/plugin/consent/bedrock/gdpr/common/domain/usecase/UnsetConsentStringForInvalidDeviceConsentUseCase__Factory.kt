/*
 * Creates UnsetConsentStringForInvalidDeviceConsentUseCase for Toothpick by fetching its single
 * FormStateSink from the scope it is called with. No scope, singleton or releasable annotation is
 * reported, so nothing here ties the instance to a scope.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import form.navigation.FormStateSink
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class UnsetConsentStringForInvalidDeviceConsentUseCase__Factory : Factory<UnsetConsentStringForInvalidDeviceConsentUseCase> {
  public override fun createInstance(scope: Scope): UnsetConsentStringForInvalidDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    // The cast relies on getInstance returning a FormStateSink for that class key.
    val param1 = targetScope.getInstance(FormStateSink::class.java) as FormStateSink
    return UnsetConsentStringForInvalidDeviceConsentUseCase(param1)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
