/*
 * Registers one Toothpick binding, so every injection of UriLauncher within a scope gets the same
 * DefaultUriLauncher.
 */
package app.di

import com.obnomex.component.urilauncher.DefaultUriLauncher
import fr.m6.m6replay.deeplink.UriLauncher
import toothpick.config.Module

/**
 * Opening links: one launcher per scope.
 */
class CommonModule : Module() {
    init {
        bind(UriLauncher::class.java).to(DefaultUriLauncher::class.java).singleton()
    }
}
