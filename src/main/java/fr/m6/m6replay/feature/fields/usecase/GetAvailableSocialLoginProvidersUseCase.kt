/*
 * Reads social login provider names from config and turns them into LoginProvider values: either
 * every configured provider or, for registration, only those missing from a separate blacklist.
 */
package fr.m6.m6replay.feature.fields.usecase

import account2.LoginProvider
import config.Config
import util.function.Transformer
import fr.m6.m6replay.feature.premium.data.parser.toStringSet
import java.util.LinkedHashSet
import java.util.Locale
import javax.inject.Inject

class GetAvailableSocialLoginProvidersUseCase @Inject constructor(
    private val config: Config
) : Transformer<GetAvailableSocialLoginProvidersUseCase.SocialLoginParam, Set<LoginProvider>> {

    sealed class SocialLoginParam {
        object ProvidersParam : SocialLoginParam()
        object RegisterParam : SocialLoginParam()
    }

    override fun apply(param: SocialLoginParam): Set<LoginProvider> {
        // Names are upper-cased with Locale.ROOT so the result is the same under any device
        // locale, then passed to LoginProvider.valueOf; the LinkedHashSet keeps the config order.
        return when (param) {
            is SocialLoginParam.ProvidersParam -> config.getJsonArrayOrNull("socialLoginProviders")?.toStringSet().orEmpty()
            is SocialLoginParam.RegisterParam -> {
                val configLoginProviders: Set<String> = config.getJsonArrayOrNull("socialLoginProviders")?.toStringSet().orEmpty()
                val blackList: Set<String> = config.getJsonArrayOrNull("socialLoginProvidersRegisterBlacklist")?.toStringSet().orEmpty()

                // Set difference keeps the first set's order; for example, providers [facebook,
                // google] minus blacklist [google] gives [facebook], which then becomes FACEBOOK.
                configLoginProviders - blackList
            }
        }.map { it.toUpperCase(Locale.ROOT) }
            .map { LoginProvider.valueOf(it) }
            .toCollection(LinkedHashSet())
    }
}
