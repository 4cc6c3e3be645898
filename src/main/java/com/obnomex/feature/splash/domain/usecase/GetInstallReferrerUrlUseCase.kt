/*
 * Gets the install referrer URL from the Play install referrer service once and keeps it in
 * private shared preferences, so later calls read it from there. Single.using owns the client: it
 * is built per subscription and its connection is ended when the Single finishes. The callback
 * listener is bridged to a Maybe, which is then turned into the returned Single.
 */
package com.obnomex.feature.splash.domain.usecase

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GetInstallReferrerUrlUseCase @Inject internal constructor(
    val context: Context
) {

    /**
     * Emits the install referrer URL: the stored one once it has been requested, else the one the
     * Play Store gives (stored for next time), with the connection closed after and a 5 s timeout.
     * Fails with NoSuchElementException when there is no URL.
     */
    operator fun invoke(): Single<String> {
        val preferences = context.getSharedPreferences("CampaignTrackPreferences", Context.MODE_PRIVATE)
        // The flag is saved together with the URL, so it is set even when the service gave none;
        // the stored null then makes the Maybe empty and toSingle fails.
        if (preferences.getBoolean("CheckRequest", false)) {
            return Maybe.fromCallable<String> { preferences.getString("ReferrerUrl", null) }.toSingle()
        }
        return Single.using({ InstallReferrerClient.newBuilder(context).build() }, { client ->
            Maybe.create<String> { emitter ->
                client.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // A non-OK setup code fails the Single; nothing is stored, so the next
                        // call asks the service again.
                        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                            emitter.onError(InstallReferrerException(responseCode))
                            return
                        }
                        try {
                            val referrerUrl: String? = client.installReferrer.installReferrer
                            // apply() writes in the background, and the saved flag stops later
                            // calls from reaching the service.
                            preferences.edit().putString("ReferrerUrl", referrerUrl).putBoolean("CheckRequest", true).apply()
                            referrerUrl?.let { emitter.onSuccess(it) } ?: emitter.onComplete()
                        } catch (throwable: RemoteException) {
                            emitter.onError(throwable)
                        }
                    }

                    // Left empty, so if no setup result follows a disconnect, only the 5 s timeout
                    // ends the Single.
                    override fun onInstallReferrerServiceDisconnected() {
                    }
                })
            }.toSingle()
        }, { client -> client.endConnection() }).timeout(5, TimeUnit.SECONDS)
    }

    /**
     * Carries the non-OK response code in its message.
     */
    class InstallReferrerException(code: Int) : Exception("InstallReferrerClient error $code occurred")

    companion object {
        internal const val DEFAULT_CODE = 0
    }
}
