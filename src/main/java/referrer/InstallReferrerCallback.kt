package referrer

import android.content.Context
import android.os.RemoteException

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

import fr.m6.m6replay.loader.usecase.GetInstallReferrerUrlUseCase

import io.reactivex.rxjava3.core.MaybeEmitter

/**
 * Stores the install referrer URL and emits it through [callback] once the service is set up.
 *
 * @property client Service client
 * @property referrerUseCase Use case providing the context for the campaign preferences
 * @property emitter Receives the referrer URL, the completion or the error
 */

class InstallReferrerCallback(
  private val client: InstallReferrerClient,
  private val referrerUseCase: GetInstallReferrerUrlUseCase,
  private val emitter: MaybeEmitter<String>,
) : InstallReferrerStateListener {
  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    // Any response other than OK fails with InstallReferrerException carrying that code.
    when (responseCode) {
      InstallReferrerClient.InstallReferrerResponse.OK -> try {
        val referrerUrl: String? = client.installReferrer.installReferrer
        val sharedPreferences = referrerUseCase.context.getSharedPreferences("CampaignTrackPreferences", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("ReferrerUrl", referrerUrl)
        // Set to true after every OK setup, even when the URL is null.
        editor.putBoolean("CheckRequest", true)
        editor.apply()

        // A null URL is still stored, but completes the emitter without a value.
        referrerUrl?.let { emitter.onSuccess(it) } ?: emitter.onComplete()
      } catch (throwable: RemoteException) {
        emitter.onError(throwable)
      }
      else -> emitter.onError(GetInstallReferrerUrlUseCase.InstallReferrerException(responseCode))
    }
  }

  /**
   * Disconnection is ignored, so the emitter gets no signal here.
   */
  override fun onInstallReferrerServiceDisconnected() {
  }
}
