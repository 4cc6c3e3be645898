package app.di

import fr.m6.m6replay.push.FcmTokenManager
import fr.m6.m6replay.push.PushManager
import fr.m6.m6replay.push.PushManagerImpl
import push.TokenManager
import toothpick.config.Module

/**
 * Push support: the Application fetches the push token through TokenManager at start, and the
 * token is kept by the one PushManager.
 */
class SupportModule : Module() {
    init {
        bind(TokenManager::class.java).to(FcmTokenManager::class.java)
        bind(PushManager::class.java).toInstance(PushManagerImpl.SingletonHolder.sInstance)
    }
}
