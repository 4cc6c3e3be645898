/*
 * Binds layout items onto a TornadoTemplate view. bindItem either fills the template from an Item,
 * reading optional fields through trait interfaces and picking the extra texts by item subtype, or
 * resets it when the item is null. It also starts a coroutine job per template and keeps it in the
 * jobs map, so rebinding a template cancels the job still running for it. bindPayloads applies
 * partial download updates to an already bound template without a full rebind.
 */
package com.obnomex.component.layout.presentation.binder

import android.content.Context
import com.obnomex.component.bundle.models.ServiceIconType
import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.ClassicItem
import com.obnomex.component.layout.domain.core.model.Item
import layoutext.getDisplayTitle
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.feature.offline.presentation.mobile.binder.DefaultTemplateDownloadActionFactory
import itemhelpers.hasDownloadAction
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import downloads.DownloadPayload
import images.clearImage
import images.loadImage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.obnomex.utils.coroutines.DispatcherProvider
import factory.DownloadActionFactory
import traits.HasDescription
import traits.HasExtraTitle
import traits.HasImage
import traits.HasProgressBar
import traits.HasSecondaryImage
import hu.welnovik.android.rtlmost.R
import initializer.ClientInitializer
import tornado.BookmarkActionViewState
import tornado.IconActionViewState
import tornado.TornadoTemplate
import binding.TemplateBinder

class TemplateBinderImpl @Inject constructor(
    private val templateServiceIconTypeConfig: TemplateServiceIconTypeConfig,
    private val iconsHelper: IconsHelper,
    private val downloadActionFactory: DownloadActionFactory,
    dispatcherProvider: DispatcherProvider
) : TemplateBinder {
    /**
     * Coroutines run on the main dispatcher, and the SupervisorJob keeps one failed child from
     * cancelling the scope or its other children.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds at most one binding job per template, and an entry is removed once its own job
     * completes.
     */
    private val jobs: MutableMap<TornadoTemplate, Job> = mutableMapOf()

    override fun bindPayloads(
        tornadoTemplate: TornadoTemplate,
        payloads: MutableList<Any>
    ) {
        // Payloads that are not DownloadPayload are skipped. For each download payload, one view
        // state is built and reused for the action and for every listed icon and caption index.
        payloads.forEach { payload ->
            if (payload is DownloadPayload) {
                // The injected factory must be a DefaultTemplateDownloadActionFactory, because any
                // other implementation makes this cast throw ClassCastException.
                val downloadActionViewState = (downloadActionFactory as DefaultTemplateDownloadActionFactory).buildActionState(payload.id)
                with(payload.changes) {
                    if (showAction) tornadoTemplate.showDownloadAction(downloadActionViewState)
                    iconIndexes.forEach { tornadoTemplate.updateIconStatus(downloadActionViewState, it) }
                    captionIndexes.forEach { tornadoTemplate.updateCaptionStatus(downloadActionViewState, it) }
                }
            }
        }
    }

    override fun bindItem(
        item: Any?,
        adapterPosition: Int?,
        tornadoTemplate: TornadoTemplate,
        clientInitializer: ClientInitializer?,
        onClick: (() -> Unit)?,
        onLongClick: (() -> Unit)?,
        playActionInitializer: ClientInitializer?,
        bookmarkActionInitializer: ClientInitializer?,
        downloadActionInitializer: ClientInitializer?
    ) {
        // A non-null item that is not an Item throws ClassCastException here, while null leads to
        // the reset branch below.
        val typedItem = item as Item?

        // A template may be rebound before its previous binding job has finished
        jobs[tornadoTemplate]?.cancel()

        if (typedItem != null) {
            // The icon types are resolved once per bind, before launch, and the launched block
            // captures them.
            val iconServicesTypes = templateServiceIconTypeConfig.serviceIconTypeFor(tornadoTemplate)
            val job = scope.launch(SupervisorJob()) {
                ItemBindingBlock(iconServicesTypes, typedItem)
            }
            jobs[tornadoTemplate] = job
            // Cancelling job A on a rebind still runs A's completion handler. The identity check
            // stops that handler from removing job B, which now sits under the same template.
            job.invokeOnCompletion { if (jobs[tornadoTemplate] === job) jobs.remove(tornadoTemplate) }
            tornadoTemplate.setTitleText(typedItem.getDisplayTitle())
            tornadoTemplate.setDescriptionText((typedItem as? HasDescription)?.description)
            tornadoTemplate.setExtraTitleText((typedItem as? HasExtraTitle)?.extraTitle)
            tornadoTemplate.mainImage?.loadImage(url = (typedItem as? HasImage)?.image)
            tornadoTemplate.secondaryImage?.loadImage(url = (typedItem as? HasSecondaryImage)?.secondaryImage)

            tornadoTemplate.setClientInitializer(clientInitializer)
            // Play and bookmark actions are offered only when typedItem.hasDownloadAction() holds; passing null
            // otherwise clears any action left from a previous item.
            tornadoTemplate.setPrimaryAction(primaryAction = if (typedItem.hasDownloadAction()) playActionInitializer else null)
            tornadoTemplate.setSecondaryAction(bookmarkAction = if (typedItem.hasDownloadAction()) bookmarkActionInitializer else null)
            tornadoTemplate.setThirdAction(downloadAction = downloadActionInitializer)

            tornadoTemplate.setPrimaryClickListener(onClick = onClick)
            tornadoTemplate.setSecondaryClickListener(onClick = onLongClick)

            // Items without HasProgressBar, or with a null bar, show 0. With a max of 100,
            // progressValue reads as a percentage, so 40 fills 40 of 100.
            val progress = (typedItem as? HasProgressBar)?.progressBar?.progressValue ?: 0

            tornadoTemplate.setProgress(value = progress, maxValue = 100)

            // Only ClassicItem carries the extra texts and logo; VideoItem clears them and keeps
            // just the common fields.
            when (typedItem) {
                is ClassicItem -> {
                    tornadoTemplate.setItemTitle(itemTitle = typedItem.itemTitle)
                    tornadoTemplate.setDetailsText(detailsText = typedItem.detailsText)
                    tornadoTemplate.setExtraDetailsText(extraDetailsText = typedItem.extraDetailsText)
                    tornadoTemplate.setHighlightText(highlightText = typedItem.highlightText)
                    tornadoTemplate.setExtraHighlightText(extraHighlightText = typedItem.extraHighlightText)
                    tornadoTemplate.setIncentiveText(incentiveText = typedItem.incentiveText)
                    tornadoTemplate.logo?.loadImage(url = typedItem.logo)
                }
                is VideoItem -> {
                    tornadoTemplate.setItemTitle(itemTitle = null)
                    tornadoTemplate.setDetailsText(detailsText = null)
                    tornadoTemplate.setExtraDetailsText(extraDetailsText = null)
                    tornadoTemplate.setHighlightText(highlightText = null)
                    tornadoTemplate.setExtraHighlightText(extraHighlightText = null)
                    tornadoTemplate.setIncentiveText(incentiveText = null)
                    tornadoTemplate.logo?.clearImage()
                }
                else -> Unit
            }
        } else {
            // A null item starts no new job, because any earlier one was cancelled above. The logo
            // and both images are cleared, and then the template's own clear() runs.
            tornadoTemplate.mainImage?.clearImage()
            tornadoTemplate.secondaryImage?.clearImage()
            tornadoTemplate.logo?.clearImage()

            tornadoTemplate.clear()
        }
    }

    /**
     * Returns null at once for a null, Target.Unknown or Target.App.Unknown target. Bookmark
     * targets get a BookmarkActionViewState, and App, Layout, Lock and Url targets get an
     * IconActionViewState whose icon is loaded for the given service icon type. Download targets
     * are handed to the download action factory by id.
     */
    private suspend fun buildTargetAction(
        action: Action,
        context: Context,
        serviceIconType: ServiceIconType
    ): Any? {
        val target = action.target.takeIf { it != null && it !is Target.Unknown && it !is Target.App.Unknown } ?: return null
        val txt = action.label
        // Only bookmark targets get a resource description here, chosen by state: the remove text
        // when already bookmarked and the add text otherwise. Icon targets use the icon's caption
        // instead.
        val cd = when(target) {
            is Target.App.Bookmark -> target.state.let {
                if (it.isBookmarked) context.getString(R.string.bookmark_buttonRemove_cd)
                else context.getString(R.string.bookmark_buttonAdd_cd)
            }
            else -> null
        }

        // The Bookmark branch is listed before the broader Target.App branch, so bookmark targets
        // get their own view state with the bookmarked flag.
        return when (target) {
            is Target.App.Bookmark -> BookmarkActionViewState(
                txt = txt,
                cd = cd,
                isBookmarked = target.state.isBookmarked
            )
            is Target.App,
            is Target.Layout,
            is Target.Lock,
            is Target.Url -> IconActionViewState(
                txt = txt,
                icon = iconsHelper.loadIcon(context, action.icon, serviceIconType),
                cd = action.icon?.caption
            )
            is Target.Download -> downloadActionFactory.buildActionState(target.id)
            is Target.Unknown -> null
        }
    }
}
