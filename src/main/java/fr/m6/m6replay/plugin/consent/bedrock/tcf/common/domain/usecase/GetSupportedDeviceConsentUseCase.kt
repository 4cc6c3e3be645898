/*
 * Reports which device consent types are supported; execute returns an empty list on every call.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import android.content.Context
import com.obnomex.feature.consent.common.model.ConsentDetails
import javax.inject.Inject
import fr.m6.m6replay.common.usecase.NoParamUseCase

class GetSupportedDeviceConsentUseCase @Inject constructor(
    context: Context
) : NoParamUseCase<List<ConsentDetails.ConsentType>> {

    override fun execute(): List<ConsentDetails.ConsentType> = emptyList()
}
