/*
 * Creates FormAppRatingViewModel for Toothpick by calling its empty constructor directly. Since
 * nothing is injected, createInstance neither uses the scope nor calls getTargetScope. Each call
 * yields a new instance, and all annotation flags report false.
 */
package com.obnomex.plugin.apprating.bedrock.presentation.viewmodel

class FormAppRatingViewModel__Factory : toothpick.Factory<com.obnomex.plugin.apprating.bedrock.presentation.viewmodel.FormAppRatingViewModel> {

  override fun createInstance(scope: toothpick.Scope): com.obnomex.plugin.apprating.bedrock.presentation.viewmodel.FormAppRatingViewModel {
    return com.obnomex.plugin.apprating.bedrock.presentation.viewmodel.FormAppRatingViewModel()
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
