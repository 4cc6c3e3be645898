/*
 * Reads social login provider names from the config and turns them into SocialProvider values.
 * Registration uses the login list minus a separate config blacklist.
 */
package fr.m6.m6replay.feature.profile.usecase

import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import fr.m6.m6replay.common.usecase.UseCase
import config.Config
import fr.m6.m6replay.feature.premium.data.parser.toStringSet
import java.util.LinkedHashSet
import java.util.Locale

class GetAvailableSocialLoginProvidersUseCase(
        private val config: Config
) : UseCase<GetAvailableSocialLoginProvidersUseCase.Param, Set<SocialProvider>> {

    override fun execute(param: Param): Set<SocialProvider> {
        val providers = when (param) {
            is Param.Login -> getLoginSet()
            is Param.Register -> {
                val set = getLoginSet()
                val blackListStrings = config.getJsonArrayOrNull("socialLoginProvidersRegisterBlacklist")?.toStringSet()
                        ?: emptySet()
                // Names are removed by exact string match before uppercasing, so
                // ["facebook","google"] minus ["google"] leaves ["facebook"], but "Google" would
                // not remove "google".
                set - blackListStrings
            }
        }

        return providers.mapTo(LinkedHashSet()) {
            // `valueOf` throws IllegalArgumentException for a name with no matching constant;
            // Locale.ROOT keeps the uppercasing independent of the device language.
            SocialProvider.valueOf(it.toUpperCase(Locale.ROOT))
        }
    }

    /**
     * A missing config key gives an empty set.
     */
    private fun getLoginSet() = config.getJsonArrayOrNull("socialLoginProviders")?.toStringSet() ?: emptySet()

    sealed class Param {
        object Login : Param()
        object Register : Param()
    }
}
