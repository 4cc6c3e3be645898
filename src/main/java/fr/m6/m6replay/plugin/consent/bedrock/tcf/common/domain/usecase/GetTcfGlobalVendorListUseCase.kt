/*
 * Supplies the TCF global vendor list by reading tcfServer.localGlobalVendorList on each execute
 * call, so it returns whatever that property holds at that moment.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import fr.m6.m6replay.common.inject.annotation.AppLanguageCode
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api.TcfServer
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList
import javax.inject.Inject
import fr.m6.m6replay.common.usecase.NoParamUseCase

class GetTcfGlobalVendorListUseCase @Inject constructor(
    @AppLanguageCode private val appLanguageCode: String,
    private val tcfServer: TcfServer
) : NoParamUseCase<GlobalVendorList> {

    override fun execute(): GlobalVendorList {
        return tcfServer.localGlobalVendorList
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
