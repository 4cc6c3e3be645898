/*
 * Fills a list cell template from a LocalProgramItem. The title, extra title, details, first image
 * (through the offline image URL) and click listener are set at once, while the service icon is
 * set in a coroutine on the main thread. One job per template is kept, so a rebind cancels the
 * icon work of the item it replaces.
 */
package com.obnomex.shared.mobile.feature.offline.programs.presentation

import com.obnomex.shared.mobile.feature.offline.download.OfflineImagesContentProvider
import com.obnomex.tornado.drawable.IconsHelper
import com.obnomex.utils.coroutines.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import localprogram.LocalProgramItem
import tornadoactions.ItemActions
import binding.TornadoTemplateBinder
import tornadocallbacks.BindingCallback
import fr.m6.tornado.template.TornadoTemplate

class LocalProgramTemplateBinder @Inject constructor(
    private val templateServiceIconTypeConfig: TemplateServiceIconTypeConfig,
    private val iconsHelper: IconsHelper,
    dispatcherProvider: DispatcherProvider
) : TornadoTemplateBinder {

    /**
     * SupervisorJob keeps one failed icon job from cancelling the scope for all other cells.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val bindingJobs = mutableMapOf<TornadoTemplate, Job>()

    override fun bind(
        item: Any?,
        tornadoTemplate: TornadoTemplate,
        onCellClickListener: ItemActions,
        onCellLongClickListener: BindingCallback,
        onVisibleCallback: BindingCallback,
        onScrollTrigger: ItemActions,
        onScrollToEndTrigger: ItemActions,
        onSnappedTrigger: ItemActions
    ) {
        // A null item clears the template; an item of any type other than LocalProgramItem makes
        // this cast throw.
        val tornadoLocalProgramItem = item as LocalProgramItem?
        // A template may be rebound: stop the work started for its previous item
        bindingJobs[tornadoTemplate]?.cancel()
        if (tornadoLocalProgramItem == null) {
            tornadoTemplate.clear()
        } else {
            val iconType = templateServiceIconTypeConfig.serviceIconTypeFor(tornadoTemplate)

            tornadoTemplate.titleText = tornadoLocalProgramItem.title
            tornadoTemplate.extraTitleText = tornadoLocalProgramItem.extraTitle

            tornadoTemplate.bindDetails(tornadoLocalProgramItem.details)

            val job = coroutineScope.launch(SupervisorJob()) {
                tornadoTemplate.setServiceIcon(iconsHelper, iconType, tornadoLocalProgramItem)
            }
            bindingJobs[tornadoTemplate] = job
            // Removes the entry only if it still holds this job: after a rebind the map already
            // holds the newer job, and the cancelled old job finishing later must not drop it.
            job.invokeOnCompletion { if (bindingJobs[tornadoTemplate] === job) bindingJobs.remove(tornadoTemplate) }

            // Only the first image is shown; with no images, both the url passed to the provider
            // and the caption are null.
            val image = tornadoLocalProgramItem.images.firstOrNull()

            tornadoTemplate.setImage(
                imageUrl = OfflineImagesContentProvider.createOfflineSupportImageUrl(tornadoTemplate.view.context, image?.url),
                contentDescription = image?.caption,
            )
            tornadoTemplate.setClickListener(onCellClickListener)
        }
    }

    override fun bindPayloads(tornadoTemplate: TornadoTemplate, payloads: List<Any>) = Unit
}
