/*
 * Toothpick module that binds DownloadRepository to NoOpNotificationCenterSolution as a singleton
 * in the scope it is installed in.
 */
package notification.inject

import com.obnomex.notificationcenter.noop.NoOpNotificationCenterSolution
import app.download2.DownloadRepository
import toothpick.config.Module

class NotificationCenterModule : Module() {
    init {
        bind(DownloadRepository::class.java).to(NoOpNotificationCenterSolution::class.java).singleton()
    }
}
