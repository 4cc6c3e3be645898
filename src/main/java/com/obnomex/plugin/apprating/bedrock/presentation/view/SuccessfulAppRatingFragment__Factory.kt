/*
 * Builds SuccessfulAppRatingFragment instances for Toothpick. createInstance resolves the target
 * scope, calls the no-argument constructor, and then hands the new fragment to the member injector
 * so its fields are filled from that scope. Each call constructs a new fragment, and every
 * annotation flag returns false.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.view

class SuccessfulAppRatingFragment__Factory : toothpick.Factory<com.obnomex.plugin.apprating.bedrock.presentation.view.SuccessfulAppRatingFragment> {
  /**
   * One injector is created with the factory and reused for every fragment it builds.
   */
  private val memberInjector: toothpick.MemberInjector<com.obnomex.plugin.apprating.bedrock.presentation.view.SuccessfulAppRatingFragment> = com.obnomex.plugin.apprating.bedrock.presentation.view.SuccessfulAppRatingFragment__MemberInjector()

  override fun createInstance(scope: toothpick.Scope): com.obnomex.plugin.apprating.bedrock.presentation.view.SuccessfulAppRatingFragment {
    val scope = getTargetScope(scope)
    return com.obnomex.plugin.apprating.bedrock.presentation.view.SuccessfulAppRatingFragment().apply { memberInjector.inject(this, scope) }
  }

  override fun getTargetScope(scope: toothpick.Scope): toothpick.Scope {
    return scope
  }

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false
}
