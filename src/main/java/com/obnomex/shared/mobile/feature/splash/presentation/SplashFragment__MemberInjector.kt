/*
 * Fills SplashFragment's injected fields from a Toothpick scope: the BaseSplashFragment injector
 * runs first for the inherited fields, then splashPresenter, config, deviceConsentFlow and
 * coldStartHandler are looked up by class and assigned.
 */
package com.obnomex.shared.mobile.feature.splash.presentation

import config.Config
import app.ui2.Indexed
import com.obnomex.feature.consent.device.DeviceConsentFlow

import com.obnomex.shared.common.feature.splash.presentation.BaseSplashFragment
import com.obnomex.shared.common.feature.splash.presentation.BaseSplashFragment__MemberInjector

import splash.SplashPresenter

import toothpick.MemberInjector
import toothpick.Scope

class SplashFragment__MemberInjector : MemberInjector<SplashFragment> {
  private val superMemberInjector: MemberInjector<BaseSplashFragment> = BaseSplashFragment__MemberInjector()

  override fun inject(target: SplashFragment, scope: Scope) {
    superMemberInjector.inject(target, scope)
    // Each cast assumes the scope binds that class to a matching instance; a mismatch throws
    // ClassCastException.
    target.splashPresenter = scope.getInstance(SplashPresenter::class.java) as SplashPresenter
    target.config = scope.getInstance(Config::class.java) as Config
    target.deviceConsentFlow = scope.getInstance(DeviceConsentFlow::class.java) as DeviceConsentFlow
    target.coldStartHandler = scope.getInstance(Indexed::class.java) as Indexed
  }
}
