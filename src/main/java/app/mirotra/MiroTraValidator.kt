/*
 * Unwraps the coupon from a check response, accepting only the exact status "VALID".
 */
package app.mirotra

import fr.m6.m6replay.feature.premium.data.mirotra.api.MiroTraServer
import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraApiError
import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraApiErrorException
import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraErrorCode
import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraResponse
import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import java.net.HttpURLConnection

class MiroTraValidator(private val server: MiroTraServer) : (MiroTraResponse) -> MiroTra {
    override fun invoke(response: MiroTraResponse): MiroTra {
        return if (response.status == "VALID") {
            response.coupon
        } else {
            // Any other status, for example "EXPIRED", is raised as ERR_CONSUMED with status code
            // 200 and no further detail. The match is case-sensitive, so "valid" also lands here.
            throw MiroTraApiErrorException(
                HttpURLConnection.HTTP_OK,
                MiroTraApiError(
                    MiroTraErrorCode.ERR_CONSUMED,
                    null,
                    null,
                )
            )
        }
    }
}
