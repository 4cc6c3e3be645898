/*
 * Toothpick member injector that fills SettingsFragment's uriLauncher from the given scope when
 * the fragment is injected.
 */
package fr.m6.m6replay.feature.settings.presentation

import fr.m6.m6replay.deeplink.UriLauncher

import toothpick.MemberInjector
import toothpick.Scope

class SettingsFragment__MemberInjector : MemberInjector<SettingsFragment> {
    override fun inject(target: SettingsFragment, scope: Scope) {
        target.uriLauncher = scope.getInstance(UriLauncher::class.java) as UriLauncher
    }
}
