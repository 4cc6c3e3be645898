/*
 * Builds the alert shown when a load fails, taking its title, message, button labels and content
 * descriptions from EntityLayoutResourceManager according to the error kind and the retry flag.
 * Every variant binds the given primary listener to a retry button, and only one variant adds a
 * second button.
 */
package fr.m6.m6replay.feature.layout.presentation

import app.layout3.AlertModel
import fr.m6.m6replay.feature.layout.model.NoConnectivityException
import javax.inject.Inject
import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager

class AlertModelFactory @Inject constructor(
    private val entityLayoutResourceManager: EntityLayoutResourceManager
) {
    /**
     * There are three outcomes. A NoConnectivityException with withRetry gives the no-connection
     * title, the go-to-downloads message and a downloads button bound to secondaryActionListener.
     * The same error without withRetry gives the plain no-connection message and ignores
     * secondaryActionListener. Any other Throwable gives the generic title and message.
     */
    fun createAlertModel(
        error: Throwable,
        withRetry: Boolean,
        primaryActionListener: () -> Unit,
        secondaryActionListener: () -> Unit
    ): AlertModel {

        // The test is by type, so subclasses of NoConnectivityException take this branch too.
        return if(error is NoConnectivityException){

            if(withRetry){
                AlertModel(
                    title = entityLayoutResourceManager.noConnectionErrorTitle,
                    message = entityLayoutResourceManager.goToDownloadsErrorMessage,
                    primaryAction = entityLayoutResourceManager.retry,
                    primaryActionListener = primaryActionListener,
                    primaryActionContentDescription = entityLayoutResourceManager.retryContentDescription,
                    secondaryAction =  entityLayoutResourceManager.goToDownloadsErrorAction,
                    secondaryActionListener = secondaryActionListener,
                    secondaryActionContentDescription = entityLayoutResourceManager.goToDownloadsErrorAction
                )

            }else{

                AlertModel(
                    title = entityLayoutResourceManager.noConnectionErrorTitle,
                    message = entityLayoutResourceManager.noConnectionErrorMessage,
                    primaryAction = entityLayoutResourceManager.retry,
                    primaryActionListener = primaryActionListener,
                    primaryActionContentDescription = entityLayoutResourceManager.retryContentDescription
                )
            }

        }else{
            AlertModel(
                title = entityLayoutResourceManager.genericErrorTitle,
                message = entityLayoutResourceManager.genericErrorMessage,
                primaryAction = entityLayoutResourceManager.retry,
                primaryActionListener = primaryActionListener,
                primaryActionContentDescription = entityLayoutResourceManager.retryContentDescription
            )
        }
    }

}
