/*
 * Reports the app's device uuid as the session identity.
 */
package fr.m6.m6replay.feature.heartbeat

import fr.m6.m6replay.manager.AppManager

class DeviceUserIdStrategy : SessionInfoStrategy {

    override fun getSessionInfo(): SessionInfo = SessionInfo.DeviceSessionInfo(AppManager.getInstance().uuid)
}
