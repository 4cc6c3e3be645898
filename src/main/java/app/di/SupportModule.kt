package app.di

import fr.m6.m6replay.push.FcmTokenManager
import fr.m6.m6replay.push.PushManager
import fr.m6.m6replay.push.PushManagerImpl
import fr.m6.m6replay.push.data.repository.PushNotificationPreferencesRepositoryImpl
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import com.obnomex.feature.pushnotification.data.PushNotificationManagementResourceProviderImpl
import com.obnomex.feature.pushnotification.data.PushNotificationPermissionResourcesProviderImpl
import com.obnomex.feature.pushnotification.data.PushStateManagerImpl
import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionFlow
import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionResourcesProvider
import com.obnomex.feature.pushnotification.domain.PushStateManager
import com.obnomex.feature.pushnotification.presentation.PushNotificationPermissionFlowImpl
import push.TokenManager
import resource.PushNotificationManagementResourceProvider
import toothpick.config.Module

/**
 * Push support: the Application fetches the push token through TokenManager at start, and the
 * token is kept by the one PushManager.
 */
class SupportModule : Module() {
    init {
        bind(TokenManager::class.java).to(FcmTokenManager::class.java)
        bind(PushManager::class.java).toInstance(PushManagerImpl.SingletonHolder.sInstance)
        bind(PushNotificationManagementResourceProvider::class.java).to(PushNotificationManagementResourceProviderImpl::class.java)
        bind(PushNotificationPreferencesRepository::class.java).to(PushNotificationPreferencesRepositoryImpl::class.java)
        // The push permission: its state (one, kept in step with the system), its screen and texts.
        bind(PushStateManager::class.java).to(PushStateManagerImpl::class.java).singleton()
        bind(PushNotificationPermissionFlow::class.java).to(PushNotificationPermissionFlowImpl::class.java)
        bind(PushNotificationPermissionResourcesProvider::class.java).to(PushNotificationPermissionResourcesProviderImpl::class.java)
        // Where the pushes that the app receives go: Airship, the push solution the Application hands the push settings to
        bind(push.PushSolution::class.java).to(fr.m6.m6replay.push.airship.AirshipPushSolution::class.java)
        // The contact key that the Marketing Cloud push solution registers
        bind(com.obnomex.plugin.salesforce.push.SalesforceContactKeyRetriever::class.java).to(com.obnomex.plugin.salesforce.push.UserStoreSalesforceContactKeyRetriever::class.java)
    }
}
