/*
 * Downloads and parses themes.json from the BundleProvider URI, registers the parsed themes with
 * Service and reports the outcome as a splash task result.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import fr.m6.m6replay.model.Service
import app.parser.ThemeMapParser
import fr.m6.m6replay.provider.BundleProvider
import fr.m6.m6replay.provider.DataProvider
import io.reactivex.rxjava3.core.Single
import splash.SplashTask
import splash.SplashTaskResult

class ThemesTask(
    private val context: Context
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return Single.fromCallable {
            try {
                DataProvider.downloadAndParse(
                    context,
                    BundleProvider.buildBundleUri("json/themes.json"),
                    ThemeMapParser()
                )?.let {
                    Service.registerThemes(it)
                    // A null parse gives false, the same as a thrown exception.
                    true
                } ?: false
            } catch (err: Exception) {
                false
            }
        }.map { succeeded ->
            SplashTaskResult(
                succeeded,
                succeeded
            )
        }
    }
}
