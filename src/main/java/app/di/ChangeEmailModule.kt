package app.di

import app.consent2.ChangeEmailResourceProvider
import app.consent2.FormRepository
import app.consent2.FormRequester
import app.form.ActionSource
import fr.m6.m6replay.feature.accountinformation.data.DefaultEmailVerificationRepository
import fr.m6.m6replay.feature.changeemail.DefaultChangeEmailFormFactory
import fr.m6.m6replay.feature.changeemail.DefaultChangeEmailResourceProvider
import fr.m6.m6replay.feature.changeemail.DefaultChangeEmailVerificationFormFactory
import toothpick.config.Module

class ChangeEmailModule : Module() {
    /**
     * All four bindings are singletons, so each interface gets one shared instance per scope.
     */
    init {
        bind(ChangeEmailResourceProvider::class.java).to(DefaultChangeEmailResourceProvider::class.java)
            .singleton()
        // FormRequester and FormRepository are backed by two different form factories.
        bind(FormRequester::class.java).to(DefaultChangeEmailFormFactory::class.java).singleton()
        bind(FormRepository::class.java).to(DefaultChangeEmailVerificationFormFactory::class.java)
            .singleton()
        bind(ActionSource::class.java).to(DefaultEmailVerificationRepository::class.java)
            .singleton()
    }
}
