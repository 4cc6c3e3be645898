/*
 * Fills GdprMainFragment's uriLauncher from a Toothpick scope; inject must run before the fragment
 * uses that field.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation

import fr.m6.m6replay.deeplink.UriLauncher
import toothpick.MemberInjector
import toothpick.Scope

class GdprMainFragment__MemberInjector :
    MemberInjector<fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment> {
      override fun inject(target: fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment, scope: Scope) {
    target.uriLauncher = scope.getInstance(UriLauncher::class.java) as UriLauncher
      }
    }
