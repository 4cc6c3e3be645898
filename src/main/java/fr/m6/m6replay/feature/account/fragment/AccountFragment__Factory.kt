/*
 * Builds AccountFragment for Toothpick: createInstance calls the no-argument constructor, then
 * fills its @Inject fields, such as uriLauncher, through the member injector with the scope it was
 * given. All annotation flags return false, so no instance is kept as a singleton or bound to a
 * scope.
 */
package fr.m6.m6replay.feature.account.fragment

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class AccountFragment__Factory : Factory<AccountFragment> {

  private val memberInjector: MemberInjector<AccountFragment> = AccountFragment__MemberInjector()

  override fun createInstance(scope: Scope): AccountFragment {
    val targetScope = getTargetScope(scope)
    return AccountFragment().apply {
        memberInjector.inject(this, targetScope)
    }
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
