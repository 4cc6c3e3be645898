/*
 * Tells whether the navigation carried by a NavigationInfo has an entry for the downloads target.
 */
package app.glue

import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.offline.download.IsDownloadToGoEnabledObservableUseCase
import app.lambda.NavigationInfo

class DownloadToGoEnabledPredicate(
    private val downloadToGoUseCase: IsDownloadToGoEnabledObservableUseCase,
    private val downloadsTarget: Target.App.Downloads,
) : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean {
        // Input that is not a NavigationInfo throws here instead of returning false.
        val navigation = (value as NavigationInfo).navigation
        val navigationEntry =
            downloadToGoUseCase.findNavigationEntryUseCase(navigation, downloadsTarget)
        // Any entry found counts as enabled. A null lookup result means disabled.
        return navigationEntry != null
    }
}
