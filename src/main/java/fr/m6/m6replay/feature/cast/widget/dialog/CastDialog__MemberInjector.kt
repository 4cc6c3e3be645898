package fr.m6.m6replay.feature.cast.widget.dialog

import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.deeplink.UriLauncher

/**
 * Member injector class used by the [Toothpick] framework
 * to inject the dependencies of [CastDialog] class.
 */
class CastDialog__MemberInjector : MemberInjector<CastDialog> {

  /**
   * The three fields are assigned in this order from one scope. There is no superclass injector
   * here, unlike CastParentalCodeDialog's.
   */
  override fun inject(target: CastDialog, scope: Scope) {
    target.navigationRequestLauncher = scope.getInstance(NavigationRequestLauncher::class.java)
    target.timeRepository = scope.getInstance(TimeRepository::class.java)
    target.uriLauncher = scope.getInstance(UriLauncher::class.java)
  }
}
