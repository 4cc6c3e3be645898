/*
 * Decides at startup whether to show a notification permission form. It asks the config, passing
 * the push state, the push preferences and the current time in seconds, and maps the answer to a
 * form action. The check runs lazily inside a Single, so it runs again on each subscription.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import config.Config

import io.reactivex.Single

import javax.inject.Inject

import task.Task

import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import com.obnomex.feature.pushnotification.domain.PushStateManager

import app.timing.ClockRepository

/**
 * Task to ask for the notification permission at application startup if asked.
 */
class NotificationPermissionTask @Inject constructor(
    private val config: Config,
    private val preferencesRepository: PushNotificationPreferencesRepository,
    private val pushStateManager: PushStateManager,
    private val clockRepository: ClockRepository
) : Task {

    override fun execute(): Single<FormAction> = Single.fromCallable {
        if (config.hasNotificationPermission(pushStateManager, preferencesRepository, clockRepository.currentTimeInSeconds())) {
            FormAction.DeleteForm
        } else {
            FormAction.ShowForm(NotificationPermissionForm())
        }
    }
}
