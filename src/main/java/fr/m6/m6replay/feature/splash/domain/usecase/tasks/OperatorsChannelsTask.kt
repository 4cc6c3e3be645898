/*
 * Downloads and parses operators_channels.json from the BundleProvider URI and registers the
 * parsed channels with Service, inside a Single.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import fr.m6.m6replay.model.Service
import app.parser.OperatorsChannelsParser
import fr.m6.m6replay.provider.BundleProvider
import fr.m6.m6replay.provider.DataProvider
import io.reactivex.rxjava3.core.Single
import splash.SplashTask
import splash.SplashTaskResult

class OperatorsChannelsTask(
    private val context: Context
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return Single.fromCallable {
            // Exceptions are swallowed and a null parse skips registration, so the task reports
            // success and allows children in every case.
            try {
                DataProvider.downloadAndParse(
                    context,
                    BundleProvider.buildBundleUri("json/operators_channels.json"),
                    OperatorsChannelsParser()
                )?.let {
                    Service.registerOperatorsChannels(it)
                }
            } catch (err: Exception) {
            }

            SplashTaskResult(true, true)
        }
    }
}
