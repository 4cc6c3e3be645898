/*
 * Binds Titled to DefaultZalteBexResourceProvider, unscoped, so a new provider is built for each
 * injection.
 */
package app.zaltebex

import content.label.Titled
import fr.m6.m6replay.feature.zaltebex.presentation.DefaultZalteBexResourceProvider
import toothpick.config.Module

class ZalteBexModule : Module() {
    init {
        bind(Titled::class.java).to(DefaultZalteBexResourceProvider::class.java)
    }
}
