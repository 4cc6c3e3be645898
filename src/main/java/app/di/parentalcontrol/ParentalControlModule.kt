package app.di.parentalcontrol

import parentalcontrol.ParentalControlResourceProvider
import fr.m6.m6replay.feature.parentalcontrol.presentation.DefaultParentalControlResourceProvider
import repository.ParentalControlRepository
import com.obnomex.feature.parentalcontrol.data.repository.ParentalControlRepositoryImpl
import toothpick.config.Module

/**
 * A [Module] which provides the parental control related dependency injection bindings.
 *
 * @see Module
 */
class ParentalControlModule : Module() {

    /**
     * Bindings are registered at construction, so any scope installing this module resolves the
     * interface to the default implementation.
     */
    init {
        // We ask Toothpick to bind an instance of ParentalControlResourceProvider to
        // DefaultParentalControlResourceProvider
        bind(ParentalControlResourceProvider::class.java)
            .to(DefaultParentalControlResourceProvider::class.java)
        bind(ParentalControlRepository::class.java).to(ParentalControlRepositoryImpl::class.java)
    }
}
