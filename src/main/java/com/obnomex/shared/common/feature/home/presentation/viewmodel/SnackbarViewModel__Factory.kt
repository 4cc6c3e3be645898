/*
 * Builds SnackbarViewModel for Toothpick by fetching the snackbar host state, the flash message
 * supplier and the tagging plan from the requesting scope, in constructor order. No scope or
 * singleton annotation is reported, so each lookup yields a new view model, and each new view
 * model starts its own collection of flash messages.
 */
package com.obnomex.shared.common.feature.home.presentation.viewmodel

import toothpick.Factory
import toothpick.Scope
import com.obnomex.component.flashmessage.FlashMessageProducer as FlashMessageSupplier
import flashmessage.FlashMessageTaggingPlan
import com.obnomex.tornado.compose.molecule.SnackbarHostState

@Suppress("ClassName", "RedundantVisibilityModifier")
public class SnackbarViewModel__Factory : Factory<SnackbarViewModel> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): SnackbarViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(SnackbarHostState::class.java)
    // FlashMessageSupplier is an import alias, so the lookup key is the FlashMessageProducer
    // class.
    val param2 = targetScope.getInstance(FlashMessageSupplier::class.java)
    val param3 = targetScope.getInstance(FlashMessageTaggingPlan::class.java)
    return SnackbarViewModel(param1, param2, param3)
  }
}
