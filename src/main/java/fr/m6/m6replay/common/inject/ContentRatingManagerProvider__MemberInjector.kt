/*
 * Toothpick member injector that sets ContentRatingManagerProvider's lateinit context and config
 * from the scope when its init block calls Toothpick.inject.
 */
package fr.m6.m6replay.common.inject

import android.content.Context
import config.Config
import toothpick.MemberInjector
import toothpick.Scope

class ContentRatingManagerProvider__MemberInjector : MemberInjector<ContentRatingManagerProvider> {

  override fun inject(target: ContentRatingManagerProvider, scope: Scope) {
    target.context = scope.getInstance(Context::class.java) as Context
    target.config = scope.getInstance(Config::class.java) as Config
  }
}
