/*
 * Toothpick factory that creates a SimpleDialogFragment with its no-argument constructor and then
 * fills its injected field through the member injector.
 */
package fr.m6.m6replay.fragment

class SimpleDialogFragment__Factory : toothpick.Factory<fr.m6.m6replay.fragment.SimpleDialogFragment> {

  /**
   * One member injector per factory, reused for every instance it creates.
   */
  private val memberInjector: toothpick.MemberInjector<fr.m6.m6replay.fragment.SimpleDialogFragment> = fr.m6.m6replay.fragment.SimpleDialogFragment__MemberInjector()

  override fun createInstance(scope: toothpick.Scope): fr.m6.m6replay.fragment.SimpleDialogFragment {
    val target = getTargetScope(scope)
    val simpleDialogFragment = fr.m6.m6replay.fragment.SimpleDialogFragment()
    // The field is filled right after construction from the same scope; onCreate injects again
    // from the application scope.
    memberInjector.inject(simpleDialogFragment, target)
    return simpleDialogFragment
  }

  override fun getTargetScope(scope: toothpick.Scope): toothpick.Scope {
    return scope
  }

  /**
   * All flags return false, so there is no scope, singleton or releasable annotation.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
