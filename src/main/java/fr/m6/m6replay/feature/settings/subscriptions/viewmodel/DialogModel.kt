/*
 * Holds a dialog's tag, optional code, and texts; every text defaults to null.
 */
package fr.m6.m6replay.feature.settings.subscriptions.viewmodel

data class DialogModel(
    val tag: String,
    val code: String?,
    val title: String? = null,
    val message: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null
)
