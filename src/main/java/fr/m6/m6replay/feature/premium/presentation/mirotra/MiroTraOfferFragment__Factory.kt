/*
 * Builds MiroTraOfferFragment for Toothpick: createInstance calls the no-argument constructor,
 * then fills the injected fields through the member injector, using the scope it was given. All
 * annotation checks return false, so each call makes a new, unscoped fragment.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class MiroTraOfferFragment__Factory : Factory<MiroTraOfferFragment> {

  private val memberInjector: MemberInjector<MiroTraOfferFragment> = MiroTraOfferFragment__MemberInjector()

  override fun createInstance(scope: Scope): MiroTraOfferFragment {
    // The target scope is the given scope itself.
    val targetScope = getTargetScope(scope)
    val fragment = MiroTraOfferFragment()
    memberInjector.inject(fragment, targetScope)
    return fragment
  }

  override fun getTargetScope(scope: Scope) = scope
  override fun hasReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
}
