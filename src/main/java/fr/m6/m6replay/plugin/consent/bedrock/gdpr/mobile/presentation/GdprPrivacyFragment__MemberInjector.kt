/*
 * Fills the fragment's uriLauncher field from the Toothpick scope, so the field is set only once
 * inject has run.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation

import fr.m6.m6replay.deeplink.UriLauncher
import toothpick.MemberInjector
import toothpick.Scope

class GdprPrivacyFragment__MemberInjector : MemberInjector<GdprPrivacyFragment> {
  override fun inject(target : GdprPrivacyFragment, scope : Scope) {
    target.uriLauncher = scope.getInstance(UriLauncher::class.java)
  }
}
