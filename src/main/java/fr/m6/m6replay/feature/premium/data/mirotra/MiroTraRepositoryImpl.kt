package fr.m6.m6replay.feature.premium.data.mirotra

import fr.m6.m6replay.feature.premium.data.mirotra.api.MiroTraServer
import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import fr.m6.m6replay.feature.premium.domain.offer.model.Price
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import repository.FreeCouponRepository

class MiroTraRepositoryImpl @Inject constructor(
    private val miroTraServer: MiroTraServer
) : FreeCouponRepository {

    override fun redeemCoupon(currency: String, code: String): Single<String> {
        return miroTraServer.getService().redeemCoupon(
            miroTraServer.customerName, miroTraServer.appManager.platform.code, currency, code
        ).onErrorResumeNext {
            Single.error(MiroTraServer.mapHttpError(miroTraServer, it))
        }
    }

    override fun getMiroTra(currency: String): Single<MiroTra> {
        return miroTraServer.getService().exposeCoupon(
            miroTraServer.appManager.platform.code, currency
        ).map { exposeCoupon ->
            MiroTra(
                description = requireNotNull(exposeCoupon.description).takeIf { it.isNotBlank() },
                value = requireNotNull(exposeCoupon.value).takeIf { it.isNotBlank() },
                priceWithoutFee = exposeCoupon.priceWithoutFee?.let {
                    Price(
                        price = it.currencyPrice,
                        currency = it.currency,
                        subCurrency = it.subCurrency
                    )
                }
            )
        }.onErrorResumeNext {
            Single.error(MiroTraServer.mapHttpError(miroTraServer, it))
        }
    }
}
