/*
 * Toothpick factory for SettingsListFragment. It builds the fragment with its no-argument
 * constructor and runs the shared member injector on it against the caller's scope.
 */
package fr.m6.m6replay.fragment.settings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsListFragment__Factory : Factory<SettingsListFragment> {
  private val memberInjector: MemberInjector<SettingsListFragment> =
      SettingsListFragment__MemberInjector()

  public override fun createInstance(scope: Scope): SettingsListFragment {
    val targetScope = getTargetScope(scope)
    val settingsListFragment = SettingsListFragment()
    // The fragment is injected before it is returned, so callers get it with its field already
    // set.
    memberInjector.inject(settingsListFragment, targetScope)
    return settingsListFragment
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The class has no releasable, singleton or scope annotation, so every flag is false.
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
