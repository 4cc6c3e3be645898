package fr.m6.m6replay.feature.cast.widget.dialog

import config.Config
import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import toothpick.MemberInjector
import toothpick.Scope

/**
 * Member injector class used by the [Toothpick] framework
 * to inject the dependencies of [CastParentalCodeDialog] class.
 */
class CastParentalCodeDialog__MemberInjector : MemberInjector<CastParentalCodeDialog> {
  /**
   * Base-class injector, so castController is filled exactly as for CastDialogChild.
   */
  private val superMemberInjector: MemberInjector<CastDialogChild> =
      CastDialogChild__MemberInjector()

  override fun inject(target: CastParentalCodeDialog, scope: Scope) {
    // Base fields are set first, then this class's own.
    superMemberInjector.inject(target, scope)
    target.parentalControlConfiguration = scope.getInstance(DefaultParentalControlConfiguration::class.java)
    target.config = scope.getInstance(Config::class.java)
  }
}
