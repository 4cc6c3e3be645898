/*
 * Outcome of a splash task: success, whether children may run, and an optional payload.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

data class SplashTaskResult(
    val succeeded: Boolean,
    val canExecuteChildrenTasks: Boolean,
    val payload: Payload? = null
)
