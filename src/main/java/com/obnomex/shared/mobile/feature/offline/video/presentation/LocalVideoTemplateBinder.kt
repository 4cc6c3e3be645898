/*
 * Fills a TornadoTemplate from a LocalVideo, then applies download updates to it later. When the
 * item is null, bind clears the template. Otherwise bind sets the title, extra title, description,
 * first image, click action, one download action and the callback. bindPayloads picks the
 * DownloadPayload entries and pushes their reset, progress and state values into the action built
 * for each payload's video id. A job map shared by all calls on one binder instance lets a rebind
 * cancel whatever the earlier bind of the same template launched.
 */
package com.obnomex.shared.mobile.feature.offline.video.presentation

import actions.ClickAction
import fr.m6.tornado.template.binder.TemplateBinder
import callback.TemplateCallback
import collections.firstItemOrNull
import collections.itemsOf
import com.obnomex.feature.offline.presentation.mobile.binder.DefaultTemplateDownloadActionFactory
import com.obnomex.shared.mobile.feature.offline.download.OfflineImagesContentProvider
import com.obnomex.tornado.drawable.IconsHelper
import contexts.combine
import com.obnomex.utils.coroutines.DispatcherProvider
import dispatch.MainDispatcherHolder
import icons.serviceIconTypeFor
import javax.inject.Inject
import kotlinx.coroutines.Job as Task
import jobs.newSupervisorJob
import launching.launchTask
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import localvideo.DownloadPayload
import fr.m6.m6replay.feature.offline.model.LocalVideo
import layoutbinder.TemplateDownloadActionFactory
import scopes.scopeOf
import fr.m6.tornado.template.TornadoTemplate

class LocalVideoTemplateBinder @Inject constructor(
    private val templateServiceIconTypeConfig: TemplateServiceIconTypeConfig,
    private val iconsHelper: IconsHelper,
    private val downloadActionFactory: TemplateDownloadActionFactory,
    dispatcherProvider: DispatcherProvider
) : TemplateBinder {

    private val coroutineScope = scopeOf(combine(MainDispatcherHolder.dispatcher, newSupervisorJob()))
    /**
     * Holds one job per template. An entry is removed when its job completes, but only if no newer
     * job for that template has replaced it.
     */
    private val jobsByTemplate = linkedMapOf<TornadoTemplate, Task>()

    override fun bind(
        item: Any?,
        tornadoTemplate: TornadoTemplate,
        clickAction: ClickAction?,
        callback: TemplateCallback?,
        secondaryCallback: TemplateCallback?,
        primaryAction: ClickAction?,
        secondaryAction: ClickAction?,
        tertiaryAction: ClickAction?
    ) {
        // The cast accepts only a LocalVideo or null, and any other item throws. The next line
        // cancels the job from this template's earlier bind before either branch runs, so neither
        // a cleared template nor a rebound one keeps that work running.
        val localVideo = item as LocalVideo?
        jobsByTemplate[tornadoTemplate]?.cancel(null)
        if (localVideo == null) {
            tornadoTemplate.clear()
        } else {
            val serviceIconType = templateServiceIconTypeConfig.serviceIconTypeFor(tornadoTemplate)
            tornadoTemplate.setTitleText(localVideo.title)
            tornadoTemplate.setExtraTitleText(localVideo.extraTitle)
            tornadoTemplate.setDescriptionText(localVideo.description)

            val job = coroutineScope.launchTask(newSupervisorJob()) {

            }
            jobsByTemplate[tornadoTemplate] = job
            // Forget the job of this template once it has finished.
            job.invokeOnCompletion {
                // The identity check keeps a late completion from deleting a newer entry. For
                // example, bind starts job1, then a rebind cancels job1 and stores job2. When job1
                // completes, it finds job2 in the map and leaves it there.
                if (jobsByTemplate[tornadoTemplate] === job) jobsByTemplate.remove(tornadoTemplate)
            }

            // Only the first image is used. With no images, both the key and the format are null,
            // and the content provider is asked for a URI with a null key.
            val image = localVideo.images.firstItemOrNull()
            tornadoTemplate.setImage(
                OfflineImagesContentProvider.imageUri(
                    tornadoTemplate.getView().context,
                    image?.key
                ), image?.format
            )

            tornadoTemplate.setClickAction(clickAction)

            // Action slots are positional: the first two stay empty, and only the third holds the
            // download action for this video's id.
            tornadoTemplate.setActions(
                itemsOf(
                    null,
                    null,
                    (downloadActionFactory as DefaultTemplateDownloadActionFactory).createAction(localVideo.id)
                )
            )
            tornadoTemplate.setCallback(callback)
        }
    }

    /**
     * Entries that are not a DownloadPayload are ignored. For each payload, a reset is applied
     * first, then every progress value in list order, then every state value in list order.
     */
    override fun bindPayloads(tornadoTemplate: TornadoTemplate, payloads: List<Any?>) {
        payloads.filterIsInstance<DownloadPayload>().forEach {
            val downloadAction =
                (downloadActionFactory as DefaultTemplateDownloadActionFactory).createAction(it.videoId)
            val progress = it.progress
            if (progress.reset) tornadoTemplate.resetAction(downloadAction)
            progress.progressValues.forEach { value -> tornadoTemplate.setActionProgress(downloadAction, value) }
            progress.stateValues.forEach { value -> tornadoTemplate.setActionState(downloadAction, value) }
        }
    }
}
