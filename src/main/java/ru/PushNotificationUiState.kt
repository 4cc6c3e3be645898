package ru

/**
 * What the push notification management screen shows: the form for a signed-in user, or a message.
 */
sealed class PushNotificationUiState

object ConnectedState : PushNotificationUiState()

data class ErrorState(val message: String) : PushNotificationUiState()
