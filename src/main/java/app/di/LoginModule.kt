/*
 * Binds the password validators, register texts, logout texts and logout use case for Toothpick.
 * None of these bindings is scoped, so each injection gets a new instance unless the
 * implementation class declares its own scope.
 */
package app.di

import app.logout.dialog.LogoutStringResources
import com.obnomex.feature.form.domain.validator.DefaultPasswordValidator
import fr.m6.m6replay.feature.logout.domain.usecase.MobileLogoutUserUseCase
import fr.m6.m6replay.feature.logout.presentation.AndroidLogoutResourceManager
import authentication.LogoutUserUseCase
import toothpick.config.Module
import validation.TextValidator
import fr.m6.m6replay.feature.register.validation.AndroidRegisterStringProvider
import fr.m6.m6replay.feature.register.validation.PasswordValidator
import fr.m6.m6replay.feature.register.validation.RegisterStringProvider

/**
 * Login and logout: the password validator and the logout dialog's texts.
 */
class LoginModule : Module() {
    init {
        // TextValidator gets the form package's DefaultPasswordValidator. That is a different
        // class from the register package's DefaultPasswordValidator, which is bound to
        // PasswordValidator next.
        bind(TextValidator::class.java).to(DefaultPasswordValidator::class.java)
        // The password rules of the register and change-password screens, with their texts
        bind(PasswordValidator::class.java).to(fr.m6.m6replay.feature.register.validation.DefaultPasswordValidator::class.java)
        bind(RegisterStringProvider::class.java).to(AndroidRegisterStringProvider::class.java)
        bind(LogoutStringResources::class.java).to(AndroidLogoutResourceManager::class.java)
        // Logout resolves to the mobile use case. Replacing it here changes logout for every
        // screen that injects LogoutUserUseCase.
        bind(LogoutUserUseCase::class.java).to(MobileLogoutUserUseCase::class.java)
    }
}
