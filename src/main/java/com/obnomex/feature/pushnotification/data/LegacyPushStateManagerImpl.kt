/*
 * Keeps the push-enabled flag in a BehaviorSubject seeded from the preferences repository, and on
 * each change saves, tags and emits it, in that order.
 */
package com.obnomex.feature.pushnotification.data

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Inject

import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan
import com.obnomex.feature.pushnotification.domain.PushStateManager

class LegacyPushStateManagerImpl @Inject constructor(
    private val notificationPreferencesRepository: PushNotificationPreferencesRepository,
    private val taggingPlan: PushNotificationTaggingPlan
) : PushStateManager {

    /**
     * The seed is read with blockingGet, so building this object blocks its thread until the
     * repository answers.
     */
    private val pushStateSubject =
        BehaviorSubject.createDefault(notificationPreferencesRepository.isPushEnabled().blockingGet())

    override fun isPushNotificationPermissionGranted(): Boolean =
        pushStateSubject.value ?: notificationPreferencesRepository.isPushEnabled().blockingGet()

    override fun getEnabledState(): Observable<Boolean> = pushStateSubject

    override fun setPushNotificationEnabled(enabled: Boolean) {
        // Saving first means subscribers see only a value that was stored; if the save fails,
        // blockingAwait throws and neither the tag nor the emission happens.
        notificationPreferencesRepository.updatePreferences(enabled).blockingAwait()
        taggingPlan.tagPushNotificationEnabled(enabled)
        pushStateSubject.onNext(enabled)
    }
}
