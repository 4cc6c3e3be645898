/*
 * Declares the steps the cast dialog can switch to, shared by the dialog and its child screens. A
 * child calls these to move the dialog to another step, open the content in the app, navigate
 * elsewhere or close.
 */
package com.obnomex.feature.cast.presentation.dialog

import com.obnomex.component.layout.model.Target
import com.obnomex.feature.cast.domain.dialog.Content
import com.obnomex.feature.cast.domain.dialog.DisplayableContent

/**
 * Implemented by CastDialog, CastDialogChild.
 */
interface CastDialogContract {
    fun showCastDevices(deviceName: String, content: DisplayableContent)
    fun showParentalCode(displayableContent: DisplayableContent, originalTarget: Target)
    /**
     * Takes the content to load again when the user retries.
     */
    fun showGenericError(retryContent: Content)
    fun showGeolocationError()
    fun showContentRating(fromTitle: String, untilTitle: String)
    fun showNorreMexError()
    fun showContentRatingAdvisory(displayableContent: DisplayableContent, originalTarget: Target)
    fun showContentDetails(displayableContent: DisplayableContent)
    fun showAdvertisingConsent(displayableContent: DisplayableContent, originalTarget: Target)
    fun showLiveError(displayableContent: DisplayableContent)
    fun showNotCastable(displayableContent: DisplayableContent)
    fun openUri(content: DisplayableContent)
    fun navigateToTarget(newTarget: Target)
    /**
     * Closes the hosting dialog; the details child calls it after a successful load.
     */
    fun dismissParent()
}
