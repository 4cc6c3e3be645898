/*
 * Toothpick factory for SettingsPreferencesFragment. createInstance makes a new fragment, takes
 * the target scope, and lets the member injector set the fragment's fields from that scope before
 * handing it back.
 */
package fr.m6.m6replay.fragment.settings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsPreferencesFragment__Factory : Factory<SettingsPreferencesFragment> {
  private val memberInjector: MemberInjector<SettingsPreferencesFragment> =
      SettingsPreferencesFragment__MemberInjector()

  public override fun createInstance(scope: Scope): SettingsPreferencesFragment {
    val targetScope = getTargetScope(scope)
    val settingsPreferencesFragment = SettingsPreferencesFragment()
    memberInjector.inject(settingsPreferencesFragment, targetScope)
    return settingsPreferencesFragment
  }

  /**
   * Passes the incoming scope through, so the consent repository is resolved in the scope the
   * caller asked for.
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

  /**
   * This flag and the four others return false: no scope, singleton or releasable annotation.
   */
  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
