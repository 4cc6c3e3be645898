/*
 * Binds the reset-password texts to the Android resource provider and the form factory to its
 * default class; only the factory is kept as a singleton.
 */
package app.di

import fr.m6.m6replay.feature.resetpassword.AndroidResetPasswordResourceProvider
import fr.m6.m6replay.feature.resetpassword.DefaultResetPasswordFormFactory
import resetpassword.ResetPasswordFormFactory
import resetpassword.ResetPasswordTexts
import toothpick.config.Module

class ResetPasswordModule : Module() {
    init {
        bind(ResetPasswordTexts::class.java).to(AndroidResetPasswordResourceProvider::class.java)
        bind(ResetPasswordFormFactory::class.java).to(DefaultResetPasswordFormFactory::class.java)
            .singleton()
    }
}
