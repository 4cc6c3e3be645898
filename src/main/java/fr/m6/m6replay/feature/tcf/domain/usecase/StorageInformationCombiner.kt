/*
 * As an RxJava BiFunction, combines a storage disclosure response with the global vendor list into
 * one display entry per disclosure.
 */
package fr.m6.m6replay.feature.tcf.domain.usecase

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GVLStorageInformationResponse
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList

import io.reactivex.functions.BiFunction

object StorageInformationCombiner
    : BiFunction<GVLStorageInformationResponse, GlobalVendorList, List<TcfStorageInformation>> {

    override fun apply(
        response: GVLStorageInformationResponse,
        gvl: GlobalVendorList
    ): List<TcfStorageInformation> {
        return response.disclosures.map { information ->
            TcfStorageInformation(
                value = information.identifier,
                type = information.type,
                maxAgeSeconds = information.maxAgeSeconds,
                domain = information.domain,
                purposes = information.purposes.mapNotNull { identifier ->
                    gvl.purposes[identifier.toInt()]?.name
                }
            )
        }
    }
}
