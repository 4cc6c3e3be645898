/*
 * Lets Toothpick create EntityLayoutOverlayDialogFragment: createInstance calls the no-argument
 * constructor and then fills the @Inject fields through the member injector, using the scope
 * passed in.
 */
package com.obnomex.feature.catalog.presentation.mobile

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class EntityLayoutOverlayDialogFragment__Factory : Factory<EntityLayoutOverlayDialogFragment> {
  /**
   * One injector is made per factory and reused for every fragment it creates.
   */
  private val memberInjector: MemberInjector<EntityLayoutOverlayDialogFragment> =
      EntityLayoutOverlayDialogFragment__MemberInjector()

  override public fun createInstance(scope: Scope): EntityLayoutOverlayDialogFragment {
    val targetScope = getTargetScope(scope)
    val entityLayoutOverlayDialogFragment = EntityLayoutOverlayDialogFragment()
    memberInjector.inject(entityLayoutOverlayDialogFragment, targetScope)
    return entityLayoutOverlayDialogFragment
  }

  override public fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so the fragment is neither bound to a scope nor kept as a singleton.
   */
  override public fun hasScopeAnnotation(): Boolean {
    return false
  }

  override public fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override public fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override public fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override public fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
