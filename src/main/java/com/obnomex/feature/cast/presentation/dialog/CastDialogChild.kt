/*
 * Base fragment for the steps shown inside CastDialog. It implements the same contract as the
 * dialog and forwards every call to its parent fragment, when that parent implements the contract;
 * otherwise the call does nothing. onCreate injects castController from the fragment scope and
 * creates a CastStateLiveData from the context. The forwarding methods are final, so subclasses
 * can trigger the parent's transitions but cannot change them.
 */
package com.obnomex.feature.cast.presentation.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.cast.CastController
import com.obnomex.feature.cast.domain.dialog.Content
import com.obnomex.feature.cast.domain.dialog.DisplayableContent
import javax.inject.Inject
import com.obnomex.utils.toothpick.openFragmentScope
import toothpick.Toothpick
import fr.m6.m6replay.feature.cast.CastStateLiveData
import com.obnomex.feature.cast.presentation.dialog.CastDialogContract

open class CastDialogChild : Fragment(), CastDialogContract {

    /**
     * This field is filled by CastDialogChild__MemberInjector when Toothpick.inject runs in
     * onCreate.
     */
    @Inject
    lateinit var castController: CastController
    /**
     * This is assigned in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var castStateLiveData: LiveData<Int?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Toothpick.inject(this, openFragmentScope(this))
        // requireContext succeeds here because onCreate runs after the fragment is attached.
        castStateLiveData = CastStateLiveData(requireContext())
    }

    /**
     * This returns null when the fragment is not nested in a contract parent, such as one added
     * directly to an activity; every forwarded call is then a no-op.
     */
    fun getParentCallback(): CastDialogContract? {
        return parentFragment as? CastDialogContract
    }

    final override fun showGenericError(retryContent: Content) {
        getParentCallback()?.showGenericError(retryContent)
    }

    final override fun showGeolocationError() {
        getParentCallback()?.showGeolocationError()
    }

    final override fun showContentRating(fromTitle: String, untilTitle: String) {
        getParentCallback()?.showContentRating(fromTitle, untilTitle)
    }

    final override fun showNorreMexError() {
        getParentCallback()?.showNorreMexError()
    }

    final override fun showContentRatingAdvisory(displayableContent: DisplayableContent, originalTarget: Target) {
        getParentCallback()?.showContentRatingAdvisory(displayableContent, originalTarget)
    }

    final override fun showCastDevices(deviceName: String, content: DisplayableContent) {
        getParentCallback()?.showCastDevices(deviceName, content)
    }

    final override fun showContentDetails(displayableContent: DisplayableContent) {
        getParentCallback()?.showContentDetails(displayableContent)
    }

    final override fun showAdvertisingConsent(displayableContent: DisplayableContent, originalTarget: Target) {
        getParentCallback()?.showAdvertisingConsent(displayableContent, originalTarget)
    }

    final override fun showParentalCode(displayableContent: DisplayableContent, originalTarget: Target) {
        getParentCallback()?.showParentalCode(displayableContent, originalTarget)
    }

    final override fun showLiveError(displayableContent: DisplayableContent) {
        getParentCallback()?.showLiveError(displayableContent)
    }

    final override fun showNotCastable(displayableContent: DisplayableContent) {
        getParentCallback()?.showNotCastable(displayableContent)
    }

    /**
     * Dismissal is routed through the parent, because only CastDialog can dismiss the dialog that
     * contains this child.
     */
    final override fun dismissParent() {
        getParentCallback()?.dismissParent()
    }

    final override fun navigateToTarget(newTarget: Target) {
        getParentCallback()?.navigateToTarget(newTarget)
    }

    final override fun openUri(content: DisplayableContent) {
        getParentCallback()?.openUri(content)
    }
}
