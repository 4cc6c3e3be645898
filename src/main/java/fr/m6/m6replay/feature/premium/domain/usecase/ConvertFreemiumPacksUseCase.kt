/*
 * Turns packs into offers by looking up each pack's config under its mId, or the -1 entry if it
 * has none, and passing pack and config to ConvertFreemiumPackUseCase. Input order is kept.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.model.premium.Pack
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig

class ConvertFreemiumPacksUseCase internal constructor(
    private val convertFreemiumPackUseCase: ConvertFreemiumPackUseCase
) : UseCase<ConvertFreemiumPacksUseCase.Param, List<Offer>> {

    class Param(val packs: List<Pack>, val packConfigs: Map<Int, PackConfig>)

    /**
     * Packs with neither config are dropped. For example, with configs under 3 and -1, pack 7 uses
     * the -1 config; without the -1 entry it would be left out.
     */
    override fun execute(param: Param): List<Offer> =
        param.packs.mapNotNull { pack ->
            // The config stored under -1 is the fallback for packs without their own config
            (param.packConfigs[pack.mId] ?: param.packConfigs[-1])?.let { config ->
                convertFreemiumPackUseCase.execute(
                    ConvertFreemiumPackUseCase.Param(
                        pack,
                        config
                    )
                )
            }
        }
}
