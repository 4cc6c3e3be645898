/*
 * Provides freemium offers by pairing the pack list from PackConfigProvider with its pack
 * configurations and passing both to ConvertFreemiumPacksUseCase. Both methods zip a pack list
 * that is read only on subscription with the packConfigs Single, so an error from either source
 * fails the result. The work runs on the io scheduler. getOffersByIds first narrows the packs by
 * product code, while getOffers converts every pack.
 */
package fr.m6.m6replay.feature.premium.data.freemium.api

import io.reactivex.Single
import app.offers.OfferRepository
import fr.m6.m6replay.feature.premium.data.freemium.PackConfigProvider
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumPacksUseCase
import fr.m6.m6replay.feature.premium.data.freemium.model.Pack
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import com.obnomex.feature.premium.domain.offer.model.Offer
import javax.inject.Inject

class FreemiumOfferServer @Inject constructor(
        val packConfigProvider: PackConfigProvider,
        val convertFreemiumPacksUseCase: ConvertFreemiumPacksUseCase
) : OfferRepository {

    /**
     * A pack is kept when any of its product codes is in products. For pack codes [A, B] and
     * products [B, C] the intersection is {B}, so the pack stays. An empty products list keeps no
     * pack, and the converter then receives an empty list.
     */
    override fun getOffersByIds(products: List<String>): Single<List<Offer>> {
        return Single.zip(
                Single.fromCallable { packConfigProvider.packs },
                packConfigProvider.packConfigs
        ) { packs: List<Pack>, packConfigs: Map<Int, PackConfig> ->
            convertFreemiumPacksUseCase.convert(
                    ConvertFreemiumPacksUseCase.PacksInput(
                            packs.filter { pack ->
                                pack.products
                                        .map { it.code }
                                        .intersect(products)
                                        .isNotEmpty()
                            },
                            packConfigs
                    )
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun getOffers(): Single<List<Offer>> {
        return Single.zip(
                Single.fromCallable { packConfigProvider.packs },
                packConfigProvider.packConfigs
        ) { packs: List<Pack>, packConfigs: Map<Int, PackConfig> ->
            convertFreemiumPacksUseCase.convert(
                    ConvertFreemiumPacksUseCase.PacksInput(packs, packConfigs)
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }
}
