/*
 * Toothpick module binding two resource-manager interfaces to their default implementations for
 * injection.
 */
package app.norremex.di

import app.norremex.presentation.NorreMexLabels
import fr.m6.m6replay.feature.norremex.presentation.DefaultNorreMexResourceManager
import toothpick.config.Module

class NorreMexModule : Module() {
    init {
        // Requests for NorreMexLabels resolve to DefaultNorreMexResourceManager within
        // this module's scope.
        bind(NorreMexLabels::class.java).to(DefaultNorreMexResourceManager::class.java)
        // A second interface with a similar name, from another package, gets its own default
        // implementation.
        bind(norremex.NorreMexResourceManager::class.java)
            .to(com.obnomex.feature.norremex.presentation.DefaultNorreMexResourceManager::class.java)
    }
}
