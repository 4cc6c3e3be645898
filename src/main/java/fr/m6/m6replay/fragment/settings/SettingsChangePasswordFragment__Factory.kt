/*
 * Toothpick factory for SettingsChangePasswordFragment. On every call, createInstance constructs a
 * new fragment, resolves the target scope and runs the member injector on the fragment before
 * returning it.
 */
package fr.m6.m6replay.fragment.settings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsChangePasswordFragment__Factory : Factory<SettingsChangePasswordFragment> {
  /**
   * One injector instance is created with the factory and reused for every fragment it builds.
   */
  private val memberInjector: MemberInjector<SettingsChangePasswordFragment> =
      SettingsChangePasswordFragment__MemberInjector()

  public override fun createInstance(scope: Scope): SettingsChangePasswordFragment {
    val targetScope = getTargetScope(scope)
    val settingsChangePasswordFragment = SettingsChangePasswordFragment()
    memberInjector.inject(settingsChangePasswordFragment, targetScope)
    return settingsChangePasswordFragment
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These flags all return false, reporting no releasable, singleton or scope annotation on the
   * class.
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
