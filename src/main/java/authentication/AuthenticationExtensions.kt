package authentication

import config.Config
import fr.m6.m6replay.user.GigyaUser
import fr.m6.m6replay.user.User
import gigya.user.GigyaUserInfo

/**
 * Helpers of the registration flow: the account a registration returns, and whether the config
 * asks for the registration to be finalized.
 */
object AuthenticationExtensions {
    fun toAccount(userInfo: GigyaUserInfo): User = GigyaUser(userInfo)

    fun isRegistrationFinalizationEnabled(config: Config): Boolean =
        config.isFlagSetOrFalse("registrationFinalizationEnabled")
}
