/*
 * Wires the change-email feature: its resource provider, both form factories and the email
 * verification repository. Every binding is a singleton, so each injection in the installing scope
 * shares one instance per interface.
 */
package app.di

import app.consent2.ChangeEmailResourceProvider
import app.form.ActionSource
import emailforms.ChangeEmailFormFactory
import emailforms.ChangeEmailVerificationFormFactory
import fr.m6.m6replay.feature.accountinformation.data.DefaultEmailVerificationRepository
import fr.m6.m6replay.feature.changeemail.DefaultChangeEmailFormFactory
import fr.m6.m6replay.feature.changeemail.DefaultChangeEmailResourceProvider
import fr.m6.m6replay.feature.changeemail.DefaultChangeEmailVerificationFormFactory
import toothpick.config.Module

class ChangeEmailModule : Module() {
    init {
        bind(ChangeEmailResourceProvider::class.java).to(DefaultChangeEmailResourceProvider::class.java)
            .singleton()
        // The change form and the verification form are built by two different form factories.
        bind(ChangeEmailFormFactory::class.java).to(DefaultChangeEmailFormFactory::class.java).singleton()
        bind(ChangeEmailVerificationFormFactory::class.java).to(DefaultChangeEmailVerificationFormFactory::class.java)
            .singleton()
        // Code that injects ActionSource receives the email verification repository's singleton.
        bind(ActionSource::class.java).to(DefaultEmailVerificationRepository::class.java)
            .singleton()
    }
}
