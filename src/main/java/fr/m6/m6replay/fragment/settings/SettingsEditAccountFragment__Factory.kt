/*
 * Toothpick factory that creates a SettingsEditAccountFragment and fills its fields through the
 * matching member injector. The order matters: the target scope is taken first, and the fragment
 * is injected before it is returned.
 */
package fr.m6.m6replay.fragment.settings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsEditAccountFragment__Factory : Factory<SettingsEditAccountFragment> {
  private val memberInjector: MemberInjector<SettingsEditAccountFragment> =
      SettingsEditAccountFragment__MemberInjector()

  public override fun createInstance(scope: Scope): SettingsEditAccountFragment {
    val targetScope = getTargetScope(scope)
    val settingsEditAccountFragment = SettingsEditAccountFragment()
    memberInjector.inject(settingsEditAccountFragment, targetScope)
    return settingsEditAccountFragment
  }

  /**
   * Returns the given scope as it is, so dependencies come from the scope the caller supplied; the
   * annotation flags below are all false.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
