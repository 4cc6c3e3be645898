/*
 * Turns a failure into the alert shown in place of a layout, with title, message and actions taken
 * from string resources. A missing-connection error gets connection texts and, when the caller
 * asks, a second action that leads to downloads. Any other error gets generic texts. Every variant
 * carries the retry action, whose label and accessibility description come from the resource
 * manager.
 */
package com.obnomex.component.layout.presentation

import fr.m6.m6replay.feature.layout.model.NoConnectivityException

import entitylayout.AlertModel
import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager

import javax.inject.Inject

import provider.UrlProvider

import hu.welnovik.android.rtlmost.R

/**
 * The code below reads the manager's context and layout configuration, so the instance bound for
 * this interface must be the Android implementation.
 */
class AlertModelFactory @Inject constructor(
    private val entityLayoutResourceManager: EntityLayoutResourceManager,
) {
    fun createAlertModel(
        error: Throwable,
        shouldAddGoToDownloadsActionOnNoConnectivity: Boolean,
        retryUrlProvider: UrlProvider?,
        goToDownloadsUrlProvider: UrlProvider?
    ): AlertModel {
        // Only this type check selects the connection texts; any other Throwable, for example an
        // IllegalStateException, falls through to the generic alert.
        val isNoConnectivityError = error is NoConnectivityException
        return when {
            // This branch must stay ahead of the plain connectivity branch, which would otherwise
            // match first and drop the downloads action.
            isNoConnectivityError && shouldAddGoToDownloadsActionOnNoConnectivity -> {
                // Texts are read from the Android implementation's context and layout configuration
                val resourceManager = entityLayoutResourceManager as AndroidEntityLayoutResourceManager
                // The message embeds the configured downloads section title, and the downloads
                // label doubles as its own content description; either provider may be null and is
                // passed through unchanged.
                AlertModel(
                    title = resourceManager.context.getString(R.string.all_noConnectionError_title),
                    message = resourceManager.context.getString(
                        R.string.all_goToDownloadsError_message,
                        resourceManager.layoutConfig.downloadsSectionTitle
                    ),
                    primaryActionText = resourceManager.getRetryText(),
                    primaryAction = retryUrlProvider,
                    primaryActionContentDescription = resourceManager.getRetryContentDescription(),
                    secondaryActionText = resourceManager.context.getString(R.string.all_goToDownloadsError_action),
                    secondaryAction = goToDownloadsUrlProvider,
                    secondaryActionContentDescription = resourceManager.context.getString(R.string.all_goToDownloadsError_action),
                )
            }
            // Reached when connectivity is missing but the caller asked for no downloads action,
            // so only retry is offered.
            isNoConnectivityError -> {
                val resourceManager = entityLayoutResourceManager as AndroidEntityLayoutResourceManager
                AlertModel(
                    title = resourceManager.context.getString(R.string.all_noConnectionError_title),
                    message = resourceManager.context.getString(R.string.all_noConnectionError_message),
                    primaryActionText = resourceManager.getRetryText(),
                    primaryAction = retryUrlProvider,
                    primaryActionContentDescription = resourceManager.getRetryContentDescription(),
                )
            }
            else -> {
                val resourceManager = entityLayoutResourceManager as AndroidEntityLayoutResourceManager
                AlertModel(
                    title = resourceManager.context.getString(R.string.all_genericError_title),
                    message = resourceManager.context.getString(R.string.all_genericError_message),
                    primaryActionText = resourceManager.getRetryText(),
                    primaryAction = retryUrlProvider,
                    primaryActionContentDescription = resourceManager.getRetryContentDescription(),
                )
            }
        }
    }
}
