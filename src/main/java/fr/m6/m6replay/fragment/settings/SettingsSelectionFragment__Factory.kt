/*
 * Toothpick factory for SettingsSelectionFragment. Each createInstance call constructs a new
 * fragment and injects both of its fields from the target scope before returning it.
 */
package fr.m6.m6replay.fragment.settings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsSelectionFragment__Factory : Factory<SettingsSelectionFragment> {
  private val memberInjector: MemberInjector<SettingsSelectionFragment> =
      SettingsSelectionFragment__MemberInjector()

  public override fun createInstance(scope: Scope): SettingsSelectionFragment {
    val targetScope = getTargetScope(scope)
    val settingsSelectionFragment = SettingsSelectionFragment()
    memberInjector.inject(settingsSelectionFragment, targetScope)
    return settingsSelectionFragment
  }

  /**
   * The target scope is the one the caller passed; no other scope is opened here.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag returns false for this class.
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
