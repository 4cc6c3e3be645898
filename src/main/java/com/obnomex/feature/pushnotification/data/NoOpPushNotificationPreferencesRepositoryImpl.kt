/*
 * Stands in for the push preferences store: push always reads as disabled, the last request time
 * reads as 0, saves are discarded and updates complete at once.
 */
package com.obnomex.feature.pushnotification.data

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository

class NoOpPushNotificationPreferencesRepositoryImpl @Inject constructor(): PushNotificationPreferencesRepository {

    override fun isPushEnabled(): Single<Boolean> = Single.just(false)

    override fun getLastPermissionRequestTime(): Long  = 0L

    override fun saveLastPermissionRequestTime(timeMillis: Long){}

    override fun updatePreferences(enabled: Boolean): Completable = Completable.complete()
}
