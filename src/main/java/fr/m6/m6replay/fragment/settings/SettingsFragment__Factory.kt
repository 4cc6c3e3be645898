/*
 * Toothpick factory for SettingsFragment. Each createInstance call builds a fresh fragment,
 * injects it from the scope returned by getTargetScope, and then returns it.
 */
package fr.m6.m6replay.fragment.settings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsFragment__Factory : Factory<SettingsFragment> {
  private val memberInjector: MemberInjector<SettingsFragment> =
      SettingsFragment__MemberInjector()

  public override fun createInstance(scope: Scope): SettingsFragment {
    val targetScope = getTargetScope(scope)
    val settingsFragment = SettingsFragment()
    memberInjector.inject(settingsFragment, targetScope)
    return settingsFragment
  }

  /**
   * No scope is chosen here; the caller's scope is passed straight through.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each annotation flag in this class returns false.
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
