/*
 * Turns an install referrer client into a ResultSource built over a ResponseWrapper holding that
 * client and the stored use case.
 */
package referrer

import com.android.installreferrer.api.InstallReferrerClient

import fr.m6.m6replay.loader.usecase.GetInstallReferrerUrlUseCase

import reactive.ResultSource

import wrapper.ResponseWrapper

class ReferrerRequestFunction(
  private val useCase: GetInstallReferrerUrlUseCase
) : Function1<Any, Any> {
  override fun invoke(client: Any): Any {
    return ResultSource.create(ResponseWrapper(client as InstallReferrerClient, useCase, 13))
  }
}
