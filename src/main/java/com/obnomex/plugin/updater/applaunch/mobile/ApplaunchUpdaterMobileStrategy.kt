/*
 * Implements an update strategy that hands the availability check to an injected use case and,
 * when starting an update, shows a dialog chosen by the update mode. Optional and Mandatory use
 * the same "updateTitle"/"updateMessage" config texts and differ only in whether the dialog closes
 * the app. Blocking uses its own "updateBlocked…" texts and does not close the app. All three
 * dialogs get the store URI from the resource provider.
 */
package com.obnomex.plugin.updater.applaunch.mobile

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.obnomex.feature.updater.`UpdateAvailabilityStatus$Available$Mode` as Mode
import com.obnomex.plugin.updater.applaunch.ApplaunchUpdaterResourceProvider
import com.obnomex.plugin.updater.applaunch.GetApplaunchUpdateAvailabilityUseCase

import updater.UpdateAvailable
import updater.UpdateAvailabilityResult
import updater.UpdaterStrategy

import dialog.UpdateDialogs

import javax.inject.Inject

class ApplaunchUpdaterMobileStrategy @Inject constructor(
    private val resourceProvider: ApplaunchUpdaterResourceProvider,
    private val getApplaunchUpdateReason: GetApplaunchUpdateAvailabilityUseCase
) : UpdaterStrategy {

    /**
     * The use case's result is returned as is, and nothing here catches its exceptions.
     */
    override suspend fun checkUpdateAvailability(): UpdateAvailabilityResult = getApplaunchUpdateReason()

    override suspend fun startUpdate(activity: FragmentActivity, fragmentManager: FragmentManager, updateAvailable: UpdateAvailable) {
        // The when is used as an expression with no else branch, so a new Mode value will not
        // compile until it gets its own dialog branch here.
        val updateDialog = when (updateAvailable.mode) {
            Mode.Optional -> UpdateDialogs.factory.create(
                title = resourceProvider.config.getString("updateTitle"),
                message = resourceProvider.config.getString("updateMessage"),
                updateStoreUri = resourceProvider.getUpdateStoreUri(),
                shouldCloseApp = false
            )
            Mode.Mandatory -> UpdateDialogs.factory.create(
                title = resourceProvider.config.getString("updateTitle"),
                message = resourceProvider.config.getString("updateMessage"),
                updateStoreUri = resourceProvider.getUpdateStoreUri(),
                shouldCloseApp = true
            )
            Mode.Blocking -> UpdateDialogs.factory.create(
                title = resourceProvider.config.getString("updateBlockedTitle"),
                message = resourceProvider.config.getString("updateBlockedMessage"),
                updateStoreUri = resourceProvider.getUpdateStoreUri(),
                shouldCloseApp = false
            )
        }
        // The dialog is added under a fixed tag through the fragment manager the caller passes in.
        updateDialog.show(fragmentManager, "TAG_UPDATER_DIALOG")
    }
}
