/*
 * Styles a CallToActionView as a download button. It stacks an indeterminate spinner and a
 * seekable progress animation with a download icon, shows or hides them by alpha according to the
 * current DownloadState, and pushes that state to the view as extra drawable state. The icon loads
 * asynchronously and is tinted per state. bindView attaches or swaps the view, and bindAction maps
 * a card's download action onto state, progress, description and visibility. State is kept across
 * view changes.
 */
package app.widget2

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.SeekableAnimatedVectorDrawable
import app.cards.CardAction
import app.cards.DownloadState as CardDownloadState
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.ColorResources as ColorIds
import app.ui.ThreadHandlers
import app.ui.decoratedtext.DownloadState
import fr.m6.tornado.atoms.resolveAttribute
import fr.m6.tornado.atoms.resolveDrawableAttribute
import com.obnomex.tornado.molecule.CallToActionView
import java.lang.ref.WeakReference

class CallToActionStyler(
    private val context: Context
) {
    /**
     * Holds the view's own decoration, captured in bindView. When it is set, the progress layers
     * go into the decoration; otherwise they go into the icon.
     */
    private var iconDecoration: Drawable? = null
    private var callToAction: CallToActionView? = null
    private var icon: Drawable? = null
    private var state = defaultState
    private val indeterminateDrawable: AnimatedVectorDrawableCompat
    private val progressDrawable: SeekableAnimatedVectorDrawable
    /**
     * Tints the loaded drawable per DownloadState, using the override color for each state set.
     * States whose lookup returns the -1 default are left out, and a null drawable clears the
     * icon.
     */
    private val iconListener = { drawable: Drawable? ->
        val tintDrawable = drawable?.let {
            val tintColors = ContextCompat.getColorStateList(context, ColorIds.downloadcalltoaction_tint_override)!!
            val tintStates = DownloadState.values().mapNotNullTo(ArrayList()) { downloadState ->
                tintColors.getColorForState(downloadState.state, -1)
                    .takeIf { color -> color != -1 }
                    ?.let { color -> downloadState.state to color }
            }
            TintStateDrawable(it, tintStates)
        }

        icon = tintDrawable

        callToAction?.let {
            applyIcon(it, icon)
        }
    }

    init {
        // The spinner is mutated so that starting and stopping it does not affect other drawables
        // loaded from the same resource.
        indeterminateDrawable = AnimatedVectorDrawableCompat.create(context, context.theme.resolveAttribute(AttrIds.avd_downloadindeterminateprogress)!!.resourceId)!!.apply { mutate() }

        progressDrawable = SeekableAnimatedVectorDrawable.create(context, context.theme.resolveAttribute(AttrIds.avd_downloadprogress)!!.resourceId)!!

        setDrawableVisible(indeterminateDrawable, state.showIndeterminateProgress)
        if (state.showIndeterminateProgress) {
            indeterminateDrawable.start()
        } else {
            indeterminateDrawable.stop()
        }

        setDrawableVisible(progressDrawable, state.showSeekableProgress)

        // The icon is resolved on the background handler; the listener is only weakly held
        val iconRef = WeakReference(iconListener)
        ThreadHandlers.backgroundHandler.post {
            val drawable = context.resolveDrawableAttribute(AttrIds.sld_download)
            // Delivery returns to the main handler. If the listener has already been collected,
            // the drawable is dropped.
            ThreadHandlers.mainHandler.post { iconRef.get()?.invoke(drawable) }
        }
    }

    fun bindView(callToAction: CallToActionView?) {
        // The decoration is re-read only for a different view. Rebinding the same view keeps the
        // first capture rather than the LayerDrawable that applyIcon put there.
        if (callToAction != this.callToAction) {
            iconDecoration = callToAction?.iconDecoration
        }

        this.callToAction = callToAction
        callToAction?.also { applyIcon(it, icon) }

        applyState(state)

        this.callToAction?.apply {
            additionalState = state.state
            refreshDrawableState()
        }
    }

    /**
     * Maps the card's download state (null: the default state) onto the view's state, moves the
     * seekable progress to the action's progress (a percentage) and pushes the state to the bound
     * view as bindView does.
     */
    fun bindAction(downloadAction: CardAction.Download?) {
        val actionState = downloadAction?.state
        state = when (actionState) {
            null -> defaultState
            CardDownloadState.Idle, CardDownloadState.Canceled -> DownloadState.DOWNLOADABLE
            is CardDownloadState.Downloading -> DownloadState.DOWNLOADING
            is CardDownloadState.Paused -> DownloadState.PAUSED
            CardDownloadState.Completed -> DownloadState.DOWNLOADED
            is CardDownloadState.Error -> DownloadState.ERROR
        }
        val progress = when (actionState) {
            is CardDownloadState.Downloading -> actionState.progress
            is CardDownloadState.Paused -> actionState.progress
            is CardDownloadState.Error -> actionState.progress
            else -> null
        }
        if (progress != null) {
            // Worked example: with a 1000 ms animation and progress 40, the seek position is 1000
            // * 40 / 100 = 400 ms.
            progressDrawable.currentPlayTime = progressDrawable.totalDuration * progress / 100
        }

        applyState(state)

        this.callToAction?.apply {
            additionalState = state.state
            refreshDrawableState()
            contentDescription = downloadAction?.contentDescription
            // The view that the presenter's reset hid shows while it holds a download action.
            visibility = if (downloadAction == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * With a decoration, the decoration, spinner and progress become the new decoration and the
     * plain icon is set. Without one, the spinner, progress and icon stack into the icon slot.
     * Nothing happens until the icon has loaded.
     */
    private fun applyIcon(callToAction: CallToActionView, icon: Drawable?) {
        iconDecoration?.let { iconDecoration ->
            icon?.let { icon ->
                callToAction.iconDecoration = LayerDrawable(arrayOf(iconDecoration, indeterminateDrawable, progressDrawable))
                callToAction.icon = icon
            }
        } ?: icon?.let { icon ->
            callToAction.icon = LayeredDrawable(LayerDrawable(arrayOf(indeterminateDrawable, progressDrawable, icon)))
        }
    }

    private fun applyState(state: DownloadState) {
        setDrawableVisible(indeterminateDrawable, state.showIndeterminateProgress)
        if (state.showIndeterminateProgress) {
            indeterminateDrawable.start()
        } else {
            indeterminateDrawable.stop()
        }

        setDrawableVisible(progressDrawable, state.showSeekableProgress)

        // The decoration shows only while neither progress layer does.
        iconDecoration?.let { setDrawableVisible(it, !state.showIndeterminateProgress && !state.showSeekableProgress) }
    }

    private fun setDrawableVisible(drawable: Drawable, visible: Boolean) {
        drawable.alpha = if (visible) 0xff else 0x00
    }

    companion object {
        /**
         * Used before any action is bound and whenever bindAction receives null.
         */
        private val defaultState = DownloadState.DOWNLOADABLE
    }
}
