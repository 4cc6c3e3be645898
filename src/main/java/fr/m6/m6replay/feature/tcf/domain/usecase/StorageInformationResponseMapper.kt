/*
 * Parses an HTTP response body into a storage information response using the use case's Moshi
 * adapter.
 */
package fr.m6.m6replay.feature.tcf.domain.usecase

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GVLStorageInformationResponse

import io.reactivex.functions.Function

import okhttp3.Response

class StorageInformationResponseMapper(
    private val useCase: GetVendorStorageInformationUseCase
) : Function<Response, GVLStorageInformationResponse> {

    override fun apply(t: Response): GVLStorageInformationResponse? {
        // The body is asserted non-null, and use closes its source after parsing, even when
        // fromJson throws.
        return t.body!!.source().use {
            useCase.moshiAdapter.fromJson(it)
        }
    }
}
