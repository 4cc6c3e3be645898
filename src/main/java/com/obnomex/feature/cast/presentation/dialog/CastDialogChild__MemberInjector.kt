/*
 * Fills the castController field of a CastDialogChild from the given Toothpick scope.
 */
package com.obnomex.feature.cast.presentation.dialog

import fr.m6.m6replay.feature.cast.CastController
import toothpick.MemberInjector
import toothpick.Scope

class CastDialogChild__MemberInjector : MemberInjector<CastDialogChild> {
  override fun inject(target: CastDialogChild, scope: Scope) {
    // getInstance resolves CastController in the scope; the cast only narrows the result to the
    // field's type.
    target.castController = scope.getInstance(CastController::class.java) as CastController
  }
}
