/*
 * Exposes update-prompt settings from the CheckUpdateUseCase config through the MediaFileInfo
 * properties. Each value is read from the config again on every access.
 */
package app.splash

import android.net.Uri
import app.ui2.MediaFileInfo
import fr.m6.m6replay.feature.splash.domain.usecase.CheckUpdateUseCase

class SplashUpdateConfig(
    private val useCase: CheckUpdateUseCase
) : MediaFileInfo {

    /**
     * Property names differ from the config keys. For example, size returns updateMinimumVersion
     * and mimeType returns updateBlockedTitle.
     */
    override val name: String get() = useCase.config.getString("updateTitle")
    override val size: Long get() = useCase.config.getLong("updateMinimumVersion")
    override val modifiedTime: Long get() = useCase.config.getLong("updateLatestVersion")
    override val uri: Uri get() = Uri.parse(useCase.config.get("updateStoreUrl"))
    override val count: Int get() = useCase.config.getInt("updateMinimumOsVersionToUpdate")
    override val priority: Int get() = useCase.config.getInt("updateFrequency")
    override val path: String get() = useCase.config.getString("updateBlockedMessage")
    override val mimeType: String get() = useCase.config.getString("updateBlockedTitle")
    override val checksum: String get() = useCase.config.getString("updateMessage")
}
