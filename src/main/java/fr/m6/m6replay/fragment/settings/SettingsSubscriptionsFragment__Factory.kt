/*
 * Toothpick factory for SettingsSubscriptionsFragment. createInstance builds a new fragment and
 * runs the member injector on it against the target scope before returning it; the injector
 * resolves six dependencies.
 */
package fr.m6.m6replay.fragment.settings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsSubscriptionsFragment__Factory : Factory<SettingsSubscriptionsFragment> {
  private val memberInjector: MemberInjector<SettingsSubscriptionsFragment> =
      SettingsSubscriptionsFragment__MemberInjector()

  public override fun createInstance(scope: Scope): SettingsSubscriptionsFragment {
    val targetScope = getTargetScope(scope)
    val settingsSubscriptionsFragment = SettingsSubscriptionsFragment()
    memberInjector.inject(settingsSubscriptionsFragment, targetScope)
    return settingsSubscriptionsFragment
  }

  /**
   * Returns the caller's scope unchanged, so all six lookups happen there.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No releasable, singleton or scope annotation is reported; all five flags are false.
   */
  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
