/*
 * Fills the oneTrustSdk field of an already constructed OneTrustConsentActivity with the
 * OneTrustSdk that the given scope resolves.
 */
package com.obnomex.plugin.consent.onetrust.common.presentation

import toothpick.MemberInjector
import toothpick.Scope

import onetrust.OneTrustSdk

class OneTrustConsentActivity__MemberInjector : MemberInjector<OneTrustConsentActivity> {
  override fun inject(target: OneTrustConsentActivity, scope: Scope) {
    target.oneTrustSdk = scope.getInstance(OneTrustSdk::class.java)
  }
}
