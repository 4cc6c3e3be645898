/*
 * Turns a list of packs into offers by pairing each pack with its config by packId and handing
 * each pair to ConvertFreemiumPackUseCase. A pack with neither its own config nor a -1 entry is
 * dropped, so the output can be shorter than the input, and it keeps the input order.
 */
package fr.m6.m6replay.feature.premium.data.freemium.mapper

import fr.m6.m6replay.feature.premium.data.freemium.model.Pack
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import com.obnomex.feature.premium.domain.offer.model.Offer
import javax.inject.Inject
import util.function.Transformer

class ConvertFreemiumPacksUseCase @Inject constructor(
    private val packUseCase: ConvertFreemiumPackUseCase
) : Transformer<ConvertFreemiumPacksUseCase.PacksInput, List<Offer>> {

    class PacksInput(
        val packs: List<Pack>,
        val packConfigs: Map<Int, PackConfig>
    )

    // Falls back to the config stored under -1 when the pack has no config of its own
    override fun apply(input: PacksInput) = input.packs.mapNotNull { pack ->
        val packConfig = input.packConfigs[pack.packId] ?: input.packConfigs[-1]
        /**
         * A pack with no config produces null here, and mapNotNull removes that null.
         */
        packConfig?.let {
            packUseCase.convert(ConvertFreemiumPackUseCase.PackInput(pack = pack, packConfig = it))
        }
    }
}
