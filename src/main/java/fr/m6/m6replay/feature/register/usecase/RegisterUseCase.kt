/*
 * Declares a use case that holds an account repository, a config and an app manager, with Param
 * bundling an email, a password and a profile.
 */
package fr.m6.m6replay.feature.register.usecase

import account2.AccountRepository
import com.sollevia.gigya.model.Profile
import fr.m6.m6replay.common.usecase.UseCase
import config.Config
import fr.m6.m6replay.manager.AppManager

class RegisterUseCase(private val gigyaManager: AccountRepository, private val config: Config, private val appManager: AppManager) : UseCase {

    data class Param(val email: String, val password: String, val profile: Profile)

}
