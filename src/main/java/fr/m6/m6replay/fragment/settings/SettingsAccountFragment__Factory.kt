/*
 * Toothpick factory that builds a SettingsAccountFragment with its no-argument constructor and
 * hands it to the member injector, so the fragment's fields are set before createInstance returns.
 */
package fr.m6.m6replay.fragment.settings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsAccountFragment__Factory : Factory<SettingsAccountFragment> {
  private val memberInjector: MemberInjector<SettingsAccountFragment> =
      SettingsAccountFragment__MemberInjector()

  public override fun createInstance(scope: Scope): SettingsAccountFragment {
    val targetScope = getTargetScope(scope)
    val settingsAccountFragment = SettingsAccountFragment()
    // Injection uses the same scope the caller passed, because getTargetScope returns it
    // unchanged.
    memberInjector.inject(settingsAccountFragment, targetScope)
    return settingsAccountFragment
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags report false: the class carries no scope, singleton or releasable annotation.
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
