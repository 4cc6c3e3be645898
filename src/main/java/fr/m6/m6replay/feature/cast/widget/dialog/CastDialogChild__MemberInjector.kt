package fr.m6.m6replay.feature.cast.widget.dialog

import fr.m6.m6replay.feature.cast.CastController
import toothpick.MemberInjector
import toothpick.Scope

/**
 * Member injector class used by the [Toothpick] framework
 * to inject the dependencies of [CastDialogChild] class and its subclasses.
 */
class CastDialogChild__MemberInjector : MemberInjector<CastDialogChild> {

  /**
   * Only castController is injected. castStateLiveData is built in onCreate, and subclass
   * injectors call this injector first.
   */
  override fun inject(target: CastDialogChild, scope: Scope) {
    target.castController = scope.getInstance(CastController::class.java)
  }
}
